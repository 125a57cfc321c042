/*
 * Collects stateless helpers for battlefield geometry and for Robocode's movement, bullet and
 * energy rules, with angles in degrees, 0 pointing up the y axis and growing clockwise. The
 * bearing helpers wrap their results with normalizeRelative or normalizeAbsolute. The movement
 * helpers model a gain of 1 per tick when accelerating and a loss of 2 when braking. The wall
 * checks project a point along a heading and compare it with the field edges, and the last two
 * also apply the 20-unit wallMargin.
 */
package cobra.targeting;

import robocode.Robot;

// Static class to control physics calculations for the battlefield

public class Physics {

    /**
     * Loops by whole turns into the range [-180, 180); for example 190 becomes -170 and 180
     * becomes -180.
     */
    public static double normalizeRelative(double deg)
    {
        while (deg >= 180.0)
            deg -= 360.0;

        while (deg < -180.0)
            deg += 360.0;

        return (deg);
    }

    /**
     * Loops by whole turns into [0, 360); for example -30 becomes 330 and 360 becomes 0.
     */
    public static double normalizeAbsolute(double deg)
    {
        while (deg >= 360.0)
            deg -= 360.0;

        while (deg < 0.0)
            deg += 360.0;

        return (deg);
    }

    /**
     * atan2 takes the x difference first, which gives a compass-style bearing: a target straight
     * up the y axis yields 0 and one directly to the right yields 90.
     */
    public static double absoluteBearing( double x, double y, double dx, double dy)
    {
        return normalizeAbsolute(Math.toDegrees(
                                     Math.atan2( dx - x, dy - y)));
    }

    /**
     * Subtracts the given heading and wraps the result, so a target at bearing 350 seen from
     * heading 10 gives 340, which wraps to -20.
     */
    public static double relativeBearing( double heading, double x, double y, double dx, double dy)
    {
        return normalizeRelative(Math.toDegrees(
                                     Math.atan2( dx - x, dy - y)) - heading);
    }

    public static double distanceBetween( double x, double y, double dx, double dy)
    {
        return Math.sqrt( (dx - x) * (dx - x) + (dy - y) * (dy - y) );
    }

    public static double gunHeat ( double Power )
    {
        return 3 * Power;
    }

    public static double bulletDamage ( double Power )
    {
        // Powers above 1 add 2 for each unit beyond 1: power 3 gives 12 + 4 = 16, while power 0.5
        // gives 2.
        if ( Power > 1.0 )
            {
                return 4 * Power + 2 * (Power - 1.0);
            }
        else
            {
                return 4 * Power;
            }
    }

    public static double energyRecovery ( double Energy )
    {
        // Linear in two pieces split at 4: an argument of 2 gives 0.6, and 10 gives 2.01.
        if ( Energy <= 4 )
            {
                return (Energy / 4 + 0.1);
            }
        else
            {
                return ((Energy - 4) / 6.0 + 1.01);
            }
    }

    public static double bulletSpeed ( double Power )
    {
        // Higher power means a slower bullet: power 3 gives 11, and power 0.1 gives 19.7.
        return 20.0 - 3 * Power;
    }

    public static double maxTurnRate ( double Velocity )
    {
        // Turning slows with speed: at velocity 8 in either direction the limit is 4, and at rest
        // it is 10.
        return 10.0 - 0.75 * Math.abs( Velocity );
    }

    public static double maxBulletSpeed()
    {
        return 20.0;
    }

    public static double wallSmoothAngle()
    {
        return 45.0;
    }

    /**
     * Speed rises by 1, up to 8 in either direction, and drops by 2 toward 0. From rest without
     * accelerating it stays at 0.
     */
    public static double nextVelocity ( double curSpeed, boolean Accelerate )
    {
        if ( curSpeed >= 0.0 )
            {
                if ( Accelerate )
                    {
                        return Math.min( curSpeed + 1.0, 8.0 );
                    }
                else if ( curSpeed > 0.0 )
                    {
                        return Math.max( curSpeed - 2, 0.0);
                    }
                else
                    {
                        return 0.0;
                    }
            }
        else
            {
                if ( Accelerate )
                    {
                        return Math.max( curSpeed - 1.0, -8.0 );
                    }
                else
                    {
                        return Math.min( curSpeed + 2, 0.0 );
                    }
            }
    }

    public static double stoppingDistance( double velocity )
    {
        return Math.abs( velocity ) / 2;
    }


    //////////// Combat Additions ////////////////

    public static double dangerFactor()
    {
        return 0.6;
    }

    public static double fireDistanceFactor( double power )
    {
        return 1.0 + (power / 5);
    }

    /**
     * Sums the speeds of a braking sequence that sheds 2 per tick until the sign flips, keeping
     * the sign of the input: 8 gives 8+6+4+2 = 20, 5 gives 5+3+1 = 9, -3 gives -4, and 0 gives 0.
     */
    public static double totalTravel( double velocity )
    {
        double ret = 0.0;

        if ( velocity > 0.0 )
            {
                while ( velocity > 0.0 )
                    {
                        ret += velocity;
                        velocity -= 2;
                    }
            }
        else if ( velocity < 0.0 )
            {
                while ( velocity < 0.0 )
                    {
                        ret += velocity;
                        velocity += 2;
                    }
            }

        return ret;
    }

    //////////// BattleField Helper ////////////

    public static boolean isOutOfBounds( double x, double y, Robot robot )
    {
        boolean ret = false;

        // Points exactly on an edge still count as inside the field.
        if ( x < 0.0 || x > robot.getBattleFieldWidth() || y < 0.0 || y > robot.getBattleFieldHeight() )
            {
                ret = true;
            }

        return ret;
    }

    public static boolean willHitWall( double heading, double distance, Robot robot )
    {
        boolean ret = false;

        // Projects from the robot's current position; using sin for x and cos for y matches the
        // heading convention in which 0 points up.
        double x = robot.getX() + distance * Math.sin ( Math.toRadians ( heading ) );
        double y = robot.getY() + distance * Math.cos ( Math.toRadians ( heading ) );

        if ( x < 0.0 + Physics.wallMargin() || x > robot.getBattleFieldWidth() - Physics.wallMargin() ||
                y < 0.0 + Physics.wallMargin() || y > robot.getBattleFieldHeight() - Physics.wallMargin() )
            {
                ret = true;
            }

        return ret;
    }

    public static boolean wouldHitWall( double xx, double yy, double heading, double distance, Robot robot )
    {
        boolean ret = false;

        // The same test as willHitWall, but projected from the supplied point instead of the
        // robot's position.
        double x = xx + distance * Math.sin ( Math.toRadians ( heading ) );
        double y = yy + distance * Math.cos ( Math.toRadians ( heading ) );

        if ( x < 0.0 + Physics.wallMargin() || x > robot.getBattleFieldWidth() - Physics.wallMargin() ||
                y < 0.0 + Physics.wallMargin() || y > robot.getBattleFieldHeight() - Physics.wallMargin() )
            {
                ret = true;
            }

        return ret;
    }

    public static double wallMargin()
    {
        return 20.0;
    }
}
