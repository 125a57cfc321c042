/*
 * A mutable pair of doubles with public x and y; the constructor with no arguments starts at (0,
 * 0).
 */
package cobra.targeting;

public class Point {

    public double x;
    public double y;

    public void set(final double newX, final double newY) {
        x = newX;
        y = newY;
    }

    public Point() {
        set(0.0, 0.0);
    }

    public Point(final double newX, final double newY) {
        set(newX, newY);
    }
}
