/*
 * Assembles a Robocode AdvancedRobot from three mechs (movement, radar and gun), a Brain, and a
 * Controller that acts as the driver, all built in the constructor. run prints the component
 * classes, sets the colors and independent gun and radar turning, activates the driver and then
 * each mech, and loops forever. Each pass updates the driver and every mech, swaps in any
 * replacement they offer, passes the gun's fire power and heat to the brain, and then calls
 * execute. Every event callback is forwarded unchanged to the current driver.
 */
package drm;

import cobra.targeting.Brain;
import cobra.targeting.Driver;
import cobra.targeting.Gun;
import cobra.targeting.Mech;
import cobra.targeting.Movement;
import cobra.targeting.Radar;
import drm.control.Controller;

import java.awt.Color;

import robocode.AdvancedRobot;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;
import robocode.WinEvent;

/**
 *  Robot assembled from a driver, a brain and three mechs
 *  (movement, radar and gun).  The driver receives all events.
 **/

public class CobraBora extends AdvancedRobot
{
    AdvancedRobot robot;

    Driver driver;

    /**
     * These are slot indices into mechs; updateComponents casts the M_GUN slot to Gun, so that
     * slot must hold a Gun.
     */
    final static int M_MOVEMENT = 0;
    final static int M_RADAR = 1;
    final static int M_GUN = 2;

    Mech[] mechs;

    Brain brain;

    public void run()
    {
        setUpRobot();

        while (true)
            {
                updateComponents();
                // execute sends the queued set* commands and waits for the next tick; without it
                // the loop would never advance the game.
                execute();
            }
    }

    void setUpRobot()
    {

        //
        // Print out components
        //

        out.println ( "Brain  name : " + brain.getClass().toString() );
        out.println ( "Driver name : " + driver.getClass().toString() );

        out.println ( "Mech 0 name : " + mechs[M_MOVEMENT].getClass().toString() );
        out.println ( "Mech 1 name : " + mechs[M_RADAR].getClass().toString() );
        out.println ( "Mech 2 name : " + mechs[M_GUN].getClass().toString() );

        setColors ( Color.green, Color.black, Color.white );

        // Without these flags the gun and radar would turn with the body, and the radar with the
        // gun, so aiming and scanning could not be set independently.
        setAdjustGunForRobotTurn(true);
        setAdjustRadarForGunTurn(true);
        setAdjustRadarForRobotTurn(true);

        driver.activate();

        for ( int i=0; mechs.length > i; i++ )
            {
                mechs[i].activate();
            }
    }

    void updateComponents()
    {
        //
        // Give the components an update for this turn.
        //

        driver.update();

        // A non-null result replaces the driver once it has been activated; the new driver is not
        // updated until the next pass.
        Driver newDriver = driver.checkReplacement();

        if ( newDriver != null )
            {
                newDriver.activate();

                out.println ( "[Changed] Driver name : " + newDriver.getClass().toString() );

                driver = newDriver;
            }

        for ( int i=0; mechs.length > i; i++ )
            {
                mechs[i].update();

                // A replacement keeps the same slot index, so index-based lookups such as M_GUN
                // still find the right role.
                Mech newMech = mechs[i].checkReplacement();

                if ( newMech != null )
                    {
                        newMech.activate();

                        out.println ( "[Changed] Mech " + i +  " name : "
                                      + newMech.getClass().toString() );

                        mechs[i] = newMech;
                    }
            }

        //
        // Pass the gun's fire power and heat to the brain.
        //
        Gun gun = (Gun)mechs[M_GUN];

        // This runs after all mech updates, so the brain sees the gun state from this pass,
        // including a gun that was just swapped in.
        brain.updateGun ( gun.firePower(), gun.heat() );
    }

    public void onBulletHit(BulletHitEvent event)
    {
        // Each handler reads the driver field when the event arrives, so a driver swapped in by
        // updateComponents receives later events.
        driver.handle ( event );
    }

    public void onBulletHitBullet(BulletHitBulletEvent event)
    {
        driver.handle ( event );
    }

    public void onBulletMissed(BulletMissedEvent event)
    {
        driver.handle ( event );
    }

    public void onDeath(DeathEvent event)
    {
        driver.handle ( event );
    }

    public void onHitByBullet(HitByBulletEvent event)
    {
        driver.handle ( event );
    }

    public void onHitRobot(HitRobotEvent event)
    {
        driver.handle ( event );
    }

    public void onHitWall(HitWallEvent event)
    {
        driver.handle ( event );
    }

    public void onRobotDeath(RobotDeathEvent event)
    {
        driver.handle ( event );
    }

    public void onScannedRobot(ScannedRobotEvent event)
    {
        driver.handle ( event );
    }

    public void onWin(WinEvent event)
    {
        driver.handle ( event );
    }

    private final void initFields()
    {
        this.mechs = new Mech[3];
        this.brain = null;
    }

    public CobraBora() // constructor
    {
        initFields();

        robot = this;

        //
        // Create the movement, radar and gun mechs.
        //

        mechs[M_MOVEMENT] = new Movement ( this );
        mechs[M_RADAR] = new Radar ( this );
        mechs[M_GUN] = new Gun ( this );

        //
        // Create the brain, then the driver that
        // is given the mechs and the brain.
        //

        brain = new Brain ( this );

        driver = new Controller ( this, mechs, brain );
    }
}
