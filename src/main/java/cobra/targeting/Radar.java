/*
 * With one opponent and a scan from this very turn, it turns the radar by twice the offset to the
 * target. Otherwise it restarts the endless right sweep, which is also what activation does.
 */
package cobra.targeting;

import robocode.AdvancedRobot;

/**
 *  Sweeps without end; in a duel it holds the beam on the target.
 **/

public class Radar extends Mech
{
    public Radar ( AdvancedRobot robot )
    {
        super ( robot );
    }

    public void activate()
    {
        robot.setTurnRadarRight ( Double.POSITIVE_INFINITY );
    }

    public void update()
    {
        Enemy target = brain.target;

        // Needing a scan from this turn means one missed scan falls back to the sweep until the
        // target is seen again.
        if ( target != null && robot.getOthers() == 1 && target.lastScan.timestamp == robot.getTime() )
            {
                // Twice the offset carries the beam past the target, so it sweeps over it again.
                double offset = Physics.normalizeRelative (
                    Physics.absoluteBearing ( robot.getX(), robot.getY(), target.lastScan.x, target.lastScan.y )
                    - robot.getRadarHeading() );

                // At an offset of 10 it turns 20, ending 10 past the target.
                robot.setTurnRadarRight ( 2 * offset );
            }
        else
            {
                activate();
            }
    }
}
