/*
 * Runs whole battles in a Robocode engine rooted at the working directory, then checks the results
 * and the robot's printed output. fight registers a listener for one battle, runs it to the end
 * before returning, and leaves the sorted results and the drm.CobraBora console text in fields.
 * The engine is static and shared by every test, and it is closed once after all of them.
 */
package drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;

/**
 * Battles in the real Robocode engine, with drm.CobraBora* loaded as Robocode loads it.
 */
public class BattleTest
{
    static final RobocodeEngine engine = new RobocodeEngine ( new File ( "." ) );

    BattleResults[] results;

    StringBuilder console = new StringBuilder();

    void fight ( int rounds, String robots )
    {
        BattleAdaptor listener = new BattleAdaptor()
            {
                public void onBattleCompleted ( BattleCompletedEvent event )
                {
                    // Sorted by rank, so results[0] is the overall winner.
                    results = event.getSortedResults();
                }

                public void onTurnEnded ( TurnEndedEvent event )
                {
                    for ( IRobotSnapshot robot : event.getTurnSnapshot().getRobots() )
                        {
                            // The prefix match finds the robot whatever follows drm.CobraBora in
                            // its name.
                            if ( robot.getName().startsWith ( "drm.CobraBora" ) )
                                {
                                    // Each turn's output is appended, so the text gathers every
                                    // round.
                                    console.append ( robot.getOutputStreamSnapshot() );
                                }
                        }
                }
            };

        engine.addBattleListener ( listener );
        engine.runBattle ( new BattleSpecification ( rounds, new BattlefieldSpecification ( 800, 600 ),
                                                     engine.getLocalRepository ( robots ) ), true );
        // Removing the listener stops it from firing in the next test's battle on the shared
        // engine.
        engine.removeBattleListener ( listener );
    }

    BattleResults cobraBora()
    {
        for ( BattleResults result : results )
            {
                if ( result.getTeamLeaderName().startsWith ( "drm.CobraBora" ) )
                    {
                        return result;
                    }
            }
        // A missing robot fails with a message instead of a null result.
        throw new AssertionError ( "drm.CobraBora* did not fight" );
    }

    @AfterClass
    public static void close()
    {
        engine.close();
    }

    @Test
    public void duelAgainstWallsIsWonWithBulletDamage()
    {
        fight ( 5, "drm.CobraBora*,sample.Walls" );

        assertEquals ( 2, results.length );
        // The robot must win at least 3 of the 5 rounds, and its gun must land hits.
        assertTrue ( cobraBora().getFirsts() >= 3 );
        assertTrue ( cobraBora().getBulletDamage() > 0 );

        String text = console.toString();
        // The robot's printed setup must show the Controller driving Movement, Radar and Gun in
        // slots 0 to 2.
        assertTrue ( text, text.contains ( "Brain  name : class cobra.targeting.Brain" ) );
        assertTrue ( text, text.contains ( "Driver name : class drm.control.Controller" ) );
        assertTrue ( text, text.contains ( "Mech 0 name : class cobra.targeting.Movement" ) );
        assertTrue ( text, text.contains ( "Mech 1 name : class cobra.targeting.Radar" ) );
        assertTrue ( text, text.contains ( "Mech 2 name : class cobra.targeting.Gun" ) );
    }

    @Test
    public void meleeAgainstThreeSamplesIsRankedFirst()
    {
        fight ( 5, "drm.CobraBora*,sample.Walls,sample.SpinBot,sample.Crazy" );

        // Four robots give four result rows, and the robot must rank first overall.
        assertEquals ( 4, results.length );
        assertTrue ( results[0].getTeamLeaderName().startsWith ( "drm.CobraBora" ) );
    }
}
