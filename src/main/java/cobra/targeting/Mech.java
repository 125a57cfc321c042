/*
 * The base for the parts driven each turn. Each part keeps the robot and reads a shared Brain
 * through brain, which stays null until the driver assigns it.
 */
package cobra.targeting;

import robocode.AdvancedRobot;

/**
 *  A part of the robot (movement, radar or gun).  The driver
 *  hands it the brain before it is activated.
 **/

public abstract class Mech
{
    protected AdvancedRobot robot;

    public Brain brain;

    public Mech ( AdvancedRobot robot )
    {
        this.robot = robot;
    }

    /**
     * Does nothing by default; Radar overrides it to start its endless sweep.
     */
    public void activate()
    {
    }

    /**
     * Queues this turn's actions; the robot's execute() commits them.
     */
    public abstract void update();

    /**
     * A non-null result replaces this mech in its slot.
     */
    public Mech checkReplacement()
    {
        return null;
    }
}
