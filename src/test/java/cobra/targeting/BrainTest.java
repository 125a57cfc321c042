/*
 * Drives a Brain through a Controller with no mechs, using a stub robot fixed at (400, 300),
 * facing +y, with a settable clock. The tests check shot detection, target choice and gun lead.
 * send stamps each event with the current time and then advances it, so consecutive scans are one
 * turn apart.
 */
package cobra.targeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import drm.control.Controller;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.Event;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

import org.junit.Test;

/**
 * The brain as the robot joins it: events reach it through the Controller.
 */
public class BrainTest
{
    // Our robot stands at (400, 300), facing +y.
    long time = 0;

    AdvancedRobot robot = new AdvancedRobot()
        {
            public double getX() { return 400.0; }
            public double getY() { return 300.0; }
            public double getHeading() { return 0.0; }
            public long getTime() { return time; }
            public double getGunCoolingRate() { return 0.1; }
        };

    Brain brain = new Brain ( robot );

    /**
     * With an empty mech array, activate does nothing; only handle and update matter here.
     */
    Controller controller = new Controller ( robot, new Mech[0], brain );

    void send ( Event event )
    {
        event.setTime ( time++ );
        controller.handle ( event );
    }

    void scan ( String name, double energy, double bearing, double distance )
    {
        // The event takes radians.
        send ( new ScannedRobotEvent ( name, energy, Math.toRadians ( bearing ), distance,
                                       Math.toRadians ( 90.0 ), 8.0, false ) );
    }

    @Test
    public void energyDropBetweenScansOf01To3IsAShot()
    {
        scan ( "a", 100.0, 0.0, 200.0 );
        Enemy a = brain.enemy ( "a" );
        // This scan's drop is 0 and adds no wave, so the count of one was already set by the first
        // scan.
        scan ( "a", 100.0, 0.0, 200.0 );
        assertEquals ( 1, a.waves.size() );

        scan ( "a", 99.9, 0.0, 200.0 );
        assertEquals ( 2, a.waves.size() );
        // A drop of exactly 3, the largest bullet, still counts.
        scan ( "a", 96.9, 0.0, 200.0 );
        assertEquals ( 3, a.waves.size() );

        Wave wave = a.latestWave();
        // Scanned 200 straight ahead of (400, 300), at (400, 500); power 3 gives speed 20 - 3 * 3
        // = 11, and bearing 0 reverses to 180.
        assertEquals ( 400.0, wave.x, 1e-9 );
        assertEquals ( 500.0, wave.y, 1e-9 );
        assertEquals ( 11.0, wave.speed, 1e-9 );
        assertEquals ( 180.0, wave.bearing, 1e-9 );

        // Our bullet's hit is not a shot, nor is a drop larger than any bullet.
        send ( new BulletHitEvent ( "a", 90.0, null ) );
        // The hit set lastEnergy to 90, so this scan's drop is 0.
        scan ( "a", 90.0, 0.0, 200.0 );
        // A drop of 10 is above 3, so no wave is added.
        scan ( "a", 80.0, 0.0, 200.0 );
        assertEquals ( 3, a.waves.size() );
    }

    @Test
    public void targetIsTheNearestActiveEnemy()
    {
        // Bearings of 90 and -90 put the enemies on opposite sides, at 300 and 150.
        scan ( "far", 100.0, 90.0, 300.0 );
        scan ( "near", 100.0, -90.0, 150.0 );
        controller.update();
        assertSame ( brain.enemy ( "near" ), brain.target );

        // Death keeps the record but clears active, so the farther enemy takes over.
        send ( new RobotDeathEvent ( "near" ) );
        controller.update();
        assertSame ( brain.enemy ( "far" ), brain.target );

        send ( new RobotDeathEvent ( "far" ) );
        controller.update();
        assertNull ( brain.target );
    }

    @Test
    public void gunLeadsTheTargetByTheScansAgeAndTheTurnsUntilCool()
    {
        scan ( "a", 100.0, 0.0, 200.0 );
        controller.update();
        time = 3;
        // The scan came at time 0 and the clock reads 3; heat 1 at cooling 0.1 needs 10 turns, so
        // the expected delay is 13 from the scanned (400, 500), heading 90 and speed 8.
        brain.updateGun ( 2.0, 1.0 );

        Predictor expected = new Predictor();
        expected.predictAim ( 400.0, 300.0, 400.0, 500.0, 90.0, 8.0, 2.0, 0.0, 13 );
        assertEquals ( expected.headingDeg, brain.aim, 1e-9 );
    }

    @Test
    public void predictorAimsStraightAtAStandingTargetAndLeadsAMovingOne()
    {
        Predictor predictor = new Predictor();

        // A standing target at (100, 100) seen from the origin gets a straight aim of 45 degrees.
        predictor.predictAim ( 0.0, 0.0, 100.0, 100.0, 0.0, 0.0, 3.0, 0.0, 0 );
        assertEquals ( 45.0, predictor.headingDeg, 1e-9 );

        // A target moving along +x at 8 is expected to keep y = 200, to advance 8 per turn of
        // flight, and to be met where the bullet's travel equals the predicted distance, within
        // 0.01.
        predictor.predictAim ( 0.0, 0.0, 0.0, 200.0, 90.0, 8.0, 2.0, 0.0, 0 );
        assertEquals ( 200.0, predictor.predictedPoint.y, 1e-9 );
        assertEquals ( 8.0 * predictor.flightTime, predictor.predictedPoint.x, 1e-9 );
        assertEquals ( Physics.bulletSpeed ( 2.0 ) * predictor.flightTime, predictor.distance, 0.01 );
        assertEquals ( Math.toDegrees ( Math.atan2 ( predictor.predictedPoint.x, 200.0 ) ), predictor.headingDeg, 1e-9 );
    }
}
