/*
 * A plain record of one enemy shot: where it came from, its power and speed, the bearing and
 * distance to this robot, and the turn the energy drop was seen.
 */
package cobra.targeting;

/**
 * A bullet an enemy fired, seen from its energy drop.
 */
public class Wave {

    // Where it was fired from
    public double x;
    public double y;
    /**
     * The energy drop, which Brain only accepts between 0.1 and 3.
     */
    public double power;
    public double speed;
    // From the shooter to this robot when it was fired
    public double bearing;
    /**
     * The distance between the robots at the scan that showed the drop.
     */
    public double distance;
    /**
     * The time of the scan that showed the drop.
     */
    public long time;

    public Wave(final double newX, final double newY,
                final double newPower, final double newSpeed,
                final double newBearing, final double newDistance, final long newTime) {
        x = newX;
        y = newY;
        power = newPower;
        speed = newSpeed;
        bearing = newBearing;
        distance = newDistance;
        time = newTime;
    }
}
