/*
 * Checks the angle, velocity and wall rules the mechs rely on, using a stub robot at (400, 40) on
 * an 800 by 600 field.
 */
package cobra.targeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import robocode.AdvancedRobot;

import org.junit.Test;

public class PhysicsTest
{
    // A robot at (400, 40) on an 800 x 600 field.
    AdvancedRobot robot = new AdvancedRobot()
        {
            public double getX() { return 400.0; }
            public double getY() { return 40.0; }
            public double getBattleFieldWidth() { return 800.0; }
            public double getBattleFieldHeight() { return 600.0; }
        };

    @Test
    public void rulesTheRobotsJobsRestOn()
    {
        // Relative angles land in [-180, 180): both 180 and -180 give -180, and 190 gives -170.
        assertEquals ( -180.0, Physics.normalizeRelative ( 180.0 ), 0.0 );
        assertEquals ( -180.0, Physics.normalizeRelative ( -180.0 ), 0.0 );
        assertEquals ( -170.0, Physics.normalizeRelative ( 190.0 ), 0.0 );
        // Absolute angles land in [0, 360): 360 gives 0, and -30 gives 330.
        assertEquals ( 0.0, Physics.normalizeAbsolute ( 360.0 ), 0.0 );
        assertEquals ( 330.0, Physics.normalizeAbsolute ( -30.0 ), 0.0 );

        // Bearing 0 points along +y and 90 along +x, the same convention Brain uses when it takes
        // sin for x.
        assertEquals ( 0.0, Physics.absoluteBearing ( 0.0, 0.0, 0.0, 1.0 ), 1e-9 );
        assertEquals ( 90.0, Physics.absoluteBearing ( 0.0, 0.0, 1.0, 0.0 ), 1e-9 );

        // Speeding up adds 1, up to 8; slowing down takes away 2 and stops at 0 without crossing
        // it, mirrored for negative speeds.
        assertEquals ( 8.0, Physics.nextVelocity ( 7.5, true ), 0.0 );
        assertEquals ( 3.0, Physics.nextVelocity ( 5.0, false ), 0.0 );
        assertEquals ( 0.0, Physics.nextVelocity ( 1.0, false ), 0.0 );
        assertEquals ( 0.0, Physics.nextVelocity ( 0.0, false ), 0.0 );
        assertEquals ( -8.0, Physics.nextVelocity ( -7.5, true ), 0.0 );
        assertEquals ( 0.0, Physics.nextVelocity ( -1.0, false ), 0.0 );

        // The sum of the current speed and each braked speed: 8 + 6 + 4 + 2 = 20, and -3 + -1 =
        // -4.
        assertEquals ( 20.0, Physics.totalTravel ( 8.0 ), 0.0 );
        assertEquals ( -4.0, Physics.totalTravel ( -3.0 ), 0.0 );
        assertEquals ( 0.0, Physics.totalTravel ( 0.0 ), 0.0 );

        // Toward the bottom wall, 30 ahead ends inside the margin; away from it, it does not.
        assertTrue ( Physics.willHitWall ( 180.0, 30.0, robot ) );
        // Moving 30 toward the bottom ends at y 10, a hit; moving 30 the other way ends at y 70,
        // clear.
        assertFalse ( Physics.willHitWall ( 0.0, 30.0, robot ) );
        // Moving east, 300 ends at x 700, 100 from the wall and clear; 390 ends at x 790, 10 from
        // the wall and a hit.
        assertFalse ( Physics.willHitWall ( 90.0, 300.0, robot ) );
        assertTrue ( Physics.willHitWall ( 90.0, 390.0, robot ) );
    }
}
