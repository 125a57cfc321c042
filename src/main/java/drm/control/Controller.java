/*
 * Connects a Brain to the mechs. activate gives each mech the shared brain, update makes the brain
 * choose its target, and handle routes scan, bullet-hit and death events to it while ignoring
 * every other event. It keeps only these references and never returns a replacement.
 */
package drm.control;

import cobra.targeting.Brain;
import cobra.targeting.Driver;
import cobra.targeting.Mech;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.Event;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

/**
 *  Driver that hands the brain to the mechs and feeds it the
 *  events it needs.
 **/

public class Controller extends Driver
{
    AdvancedRobot robot;

    Mech[] mechs;

    Brain brain;

    public Controller ( AdvancedRobot robot, Mech[] mechs, Brain brain )
    {
        this.robot = robot;
        this.mechs = mechs;
        this.brain = brain;
    }

    public void activate()
    {
        // Must run before any mech's update reads brain, which is null until this assignment.
        for ( int i=0; mechs.length > i; i++ )
            {
                mechs[i].brain = brain;
            }
    }

    public void update()
    {
        brain.update();
    }

    public void handle ( Event event )
    {
        if ( event instanceof ScannedRobotEvent )
            {
                brain.onScannedRobot ( (ScannedRobotEvent)event );
            }
        else if ( event instanceof BulletHitEvent )
            {
                brain.onBulletHit ( (BulletHitEvent)event );
            }
        else if ( event instanceof RobotDeathEvent )
            {
                brain.onRobotDeath ( (RobotDeathEvent)event );
            }
    }
}
