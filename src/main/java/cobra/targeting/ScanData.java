/*
 * Holds one scanned enemy sample together with the previous coordinates, a timestamp, a tick count
 * and a Point. The no-argument constructor marks every measured field, plus lastX and lastY, with
 * Enemy.UNSET_VALUE. The six-value constructor fills the measured fields and copies the new
 * coordinates into lastX and lastY.
 */
package cobra.targeting;

public class ScanData {

    public double x;
    public double y;
    public double heading;
    public double velocity;
    public double distanceTravelled;
    public double energy;
    public double lastX;
    public double lastY;
    public long timestamp;
    public Point position;
    public long ticks;

    /**
     * Leaves lastX, lastY, timestamp, position and ticks untouched, so they keep whatever values
     * they held before the call.
     */
    public void setSample(final double newX, final double newY,
                          final double newHeading, final double newVelocity,
                          final double newDistance, final double newEnergy) {
        x = newX;
        y = newY;
        heading = newHeading;
        velocity = newVelocity;
        distanceTravelled = newDistance;
        energy = newEnergy;
    }

    private final void initFields() {
        position = new Point();
    }

    /**
     * Unset sample: every measured field is Enemy.UNSET_VALUE, so check for it before use.
     */
    public ScanData() {
        initFields();

        x = Enemy.UNSET_VALUE;
        y = Enemy.UNSET_VALUE;
        heading = Enemy.UNSET_VALUE;
        velocity = Enemy.UNSET_VALUE;
        distanceTravelled = Enemy.UNSET_VALUE;
        energy = Enemy.UNSET_VALUE;

        lastX = Enemy.UNSET_VALUE;
        lastY = Enemy.UNSET_VALUE;

        timestamp = 0;
        position.x = 0.0;

        position.y = 0.0;
        ticks = 0;
    }

    public ScanData(final double newX, final double newY,
                    final double newHeading, final double newVelocity,
                    final double newDistance, final double newEnergy) {
        initFields();
        setSample(newX, newY, newHeading, newVelocity, newDistance, newEnergy);

        // Setting lastX and lastY to the current point means the first sample shows zero
        // displacement.
        lastX = newX;
        lastY = newY;
        timestamp = 0;
        position.x = 0.0;
        position.y = 0.0;
        ticks = 0;
    }
}
