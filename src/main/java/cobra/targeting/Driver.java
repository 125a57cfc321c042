/*
 * Declares what a controller must provide: activation, a per-turn update and handling of any robot
 * event; checkReplacement defaults to null, which keeps the current driver.
 */
package cobra.targeting;

import robocode.Event;

/**
 *  Receives all of the robot's events and is updated every turn
 *  before the mechs.
 **/

public abstract class Driver
{
    public abstract void activate();

    public abstract void update();

    public abstract void handle ( Event event );

    /**
     * A non-null result replaces the driver.
     */
    public Driver checkReplacement()
    {
        return null;
    }
}
