/*
 * Each turn it turns the gun toward brain.aim by the shortest way and fires once the gun is cool
 * and the remaining turn is within the target's angular half-width. Power falls with distance and
 * is kept for firePower.
 */
package cobra.targeting;

import robocode.AdvancedRobot;

/**
 *  Turns to the brain's aim and fires when cool and on aim.
 **/

public class Gun extends Mech
{
    double power;

    public Gun ( AdvancedRobot robot )
    {
        super ( robot );

        power = 0.0;
    }

    public void update()
    {
        Enemy target = brain.target;

        if ( target == null )
            {
                return;
            }

        // 400 over the distance, capped at 3: at 200 away this gives 2, and at 133 or closer it
        // gives 3.
        power = Math.min ( 3.0, 400.0 / target.distanceToMe );

        double turn = Physics.normalizeRelative ( brain.aim - robot.getGunHeading() );

        // The turn is only queued, so the check below uses the gap before this turn's gun
        // movement.
        robot.setTurnGunRight ( turn );

        // Nearly on aim: the rest of the turn is within the target's half-width.
        if ( robot.getGunHeat() == 0.0
             && Math.toDegrees ( Math.atan ( 18.0 / target.distanceToMe ) ) > Math.abs ( turn ) )
            {
                robot.setFire ( power );
            }
    }

    public double firePower()
    {
        return power;
    }

    public double heat()
    {
        return robot.getGunHeat();
    }
}
