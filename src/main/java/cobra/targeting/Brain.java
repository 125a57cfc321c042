/*
 * Tracks every enemy the radar reports, turns each scan into a field position, and records a Wave
 * whenever an enemy's energy falls by a bullet's cost between two of its scans. Events arrive
 * through onScannedRobot, onBulletHit and onRobotDeath. update then picks the nearest active,
 * scanned enemy as target, and updateGun leads that target from its last scan. updateGun needs
 * update to have chosen the target first, and the mechs read target and aim.
 */
package cobra.targeting;

import java.util.Vector;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

/**
 *  Keeps what is known of each enemy, sees their shots, picks
 *  the target and works out the gun's aim.
 **/

public class Brain
{
    AdvancedRobot robot;

    /**
     * One Enemy per robot name; Enemy.index is its place here.
     */
    Vector enemies;

    /**
     * The nearest active enemy, null while there is none.
     */
    public Enemy target;

    /**
     * The gun's heading, in degrees, from the last updateGun.
     */
    public double aim;

    Predictor predictor;

    public Brain ( AdvancedRobot robot )
    {
        this.robot = robot;

        enemies = new Vector();
        target = null;
        aim = 0.0;
        predictor = new Predictor();
    }

    /**
     * A linear search by name. An unknown name gets a new Enemy appended, with index equal to the
     * list size before adding, so each index always matches its position. Nothing is ever removed,
     * so a dead robot's name still returns its old record, and a hit or death event for an
     * unscanned name creates a record with no scan.
     */
    Enemy enemy ( String name )
    {
        for ( int i=0; enemies.size() > i; i++ )
            {
                Enemy enemy = (Enemy)enemies.elementAt ( i );

                if ( enemy.name.equals ( name ) )
                    {
                        return enemy;
                    }
            }

        Enemy enemy = new Enemy ( enemies.size(), name );

        enemies.addElement ( enemy );

        return enemy;
    }

    public void onScannedRobot ( ScannedRobotEvent event )
    {
        Enemy enemy = enemy ( event.getName() );

        // Absolute bearing in degrees, with 0 along +y and 90 along +x, so sin gives the x offset
        // and cos the y offset: from (400, 300) at heading 0, bearing 0 and distance 200, this
        // gives (400, 500).
        double bearing = robot.getHeading() + event.getBearing();
        double x = robot.getX() + event.getDistance() * Math.sin ( Math.toRadians ( bearing ) );
        double y = robot.getY() + event.getDistance() * Math.cos ( Math.toRadians ( bearing ) );

        // An energy drop between two scans that a bullet could cost, 0.1 to 3, is a shot. The
        // margin keeps drops such as 100 - 99.9, a little under 0.1 in doubles.
        double drop = enemy.lastEnergy - event.getEnergy();

        if ( drop > 0.1 - 1e-9 && 3.0 + 1e-9 > drop )
            {
                // The wave starts at the enemy, and its bearing is reversed to point from the
                // shooter back at us: a bearing of 0 is stored as 180.
                enemy.waves.addElement ( new Wave ( x, y, drop, Physics.bulletSpeed ( drop ),
                                                    Physics.normalizeAbsolute ( bearing + 180.0 ),
                                                    event.getDistance(), event.getTime() ) );
            }

        enemy.lastScan = new ScanData ( x, y, event.getHeading(), event.getVelocity(),
                                        event.getDistance(), event.getEnergy() );
        // updateGun measures the scan's age from this timestamp.
        enemy.lastScan.timestamp = event.getTime();

        // Stored only after the drop check, so the next scan is compared with this one.
        enemy.lastEnergy = event.getEnergy();
        // update uses this distance to choose the target, and Gun uses it for power and the aim
        // tolerance.
        enemy.distanceToMe = event.getDistance();
        enemy.scanCount++;
    }

    /**
     * The enemy's energy after our hit, so that drop is not taken for a shot.
     */
    public void onBulletHit ( BulletHitEvent event )
    {
        enemy ( event.getName() ).lastEnergy = event.getEnergy();
    }

    public void onRobotDeath ( RobotDeathEvent event )
    {
        // The record stays in enemies; update skips it from now on.
        enemy ( event.getName() ).active = false;
    }

    public void update()
    {
        // Cleared first, so with no active, scanned enemy the target stays null; ties keep the
        // earlier-listed enemy, because only a strictly nearer one replaces it.
        target = null;

        for ( int i=0; enemies.size() > i; i++ )
            {
                Enemy enemy = (Enemy)enemies.elementAt ( i );

                // The lastScan check skips records made only by hit or death events, since the
                // gun, radar and movement read target.lastScan.
                if ( enemy.active && enemy.lastScan != null
                     && ( target == null || target.distanceToMe > enemy.distanceToMe ) )
                    {
                        target = enemy;
                    }
            }
    }

    /**
     * Aims where the target will be when a bullet of firePower, fired once the gun is cool,
     * reaches it.
     */
    public void updateGun ( double firePower, double heat )
    {
        if ( target == null )
            {
                return;
            }

        ScanData scan = target.lastScan;

        // The delay is the turns until a bullet leaves: the scan's age plus the cooling turns,
        // rounded up; a scan 2 turns old with heat 0.25 and cooling 0.1 gives 2 + ceil(2.5) = 5.
        long delay = robot.getTime() - scan.timestamp
                     + (long)Math.ceil ( heat / robot.getGunCoolingRate() );

        predictor.predictAim ( robot.getX(), robot.getY(), scan.x, scan.y, scan.heading,
                               scan.velocity, firePower, 0.0, delay );

        aim = predictor.headingDeg;
    }
}
