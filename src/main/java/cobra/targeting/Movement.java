/*
 * Orbits the target by driving 100 at right angles to its bearing each turn. It reverses on each
 * new enemy wave, or when that course would reach a wall. direction carries over between turns,
 * and lastWave remembers the wave it last reacted to, so each wave flips direction once.
 */
package cobra.targeting;

import robocode.AdvancedRobot;

/**
 *  Moves across the target's bearing, and turns the other way
 *  when the target fires or the wall is near.
 **/

public class Movement extends Mech
{
    /**
     * 1 or -1: which way across the bearing.
     */
    int direction;

    Wave lastWave;

    public Movement ( AdvancedRobot robot )
    {
        super ( robot );

        direction = 1;
        lastWave = null;
    }

    public void update()
    {
        Enemy target = brain.target;

        if ( target == null )
            {
                return;
            }

        // A reference comparison, so the flip happens once per new wave, and also when the target
        // changes to one whose latest wave differs.
        if ( target.latestWave() != lastWave )
            {
                lastWave = target.latestWave();
                direction = -direction;
            }

        double bearing = Physics.absoluteBearing ( robot.getX(), robot.getY(),
                                                  target.lastScan.x, target.lastScan.y );

        // Only the current way is checked; after a flip the new way is taken without a second wall
        // check.
        if ( Physics.willHitWall ( bearing + 90 * direction, 100.0, robot ) )
            {
                direction = -direction;
            }

        double turn = Physics.normalizeRelative ( bearing + 90 * direction - robot.getHeading() );
        double distance = 100.0;

        // Driving back needs the smaller turn.
        if ( Math.abs ( turn ) > 90.0 )
            {
                // A turn of 120 becomes -60 with distance -100, so the robot backs along the same
                // line.
                turn = Physics.normalizeRelative ( turn + 180.0 );
                distance = -distance;
            }

        robot.setTurnRight ( turn );
        robot.setAhead ( distance );
    }
}
