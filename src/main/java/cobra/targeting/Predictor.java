package cobra.targeting;

/**
 * Linear aiming assumes the target keeps its heading and speed. It solves for the time at which a
 * bullet from ownPosition reaches the target.
 */
public class Predictor {

    // Constants
    static final double fullCircle = 360.0;
    // Input values
    public Point predictedPoint;
    public double headingDeg;
    protected Point ownPosition, enemyPosition;
    public double enemyHeading, enemyVelocity, bulletPower, maxEscapeAngle, distance;
    // Local values
    protected double flightTime, angularVelocityRad;
    protected Point scratchPoint;

    /**
     * Headings are in degrees, 0 toward +y, clockwise. Each call overwrites predictedPoint,
     * headingDeg, distance and maxEscapeAngle.
     */
    public void predictAim(final double xb,
                           final double yb,  // location of the bot firing
                           final double xt,
                           final double yt, // location of the target
                           final double tHeading,  // heading of the target
                           final double vt, // velocity of the target
                           final double bPower,  // power of the bullet being fired
                           final double angularVelocity_deg_per_sec,  // angular velocity in degrees per second
                           final long deltatime)  // delta time between now and the shot
    {
        this.angularVelocityRad = Math.toRadians(angularVelocity_deg_per_sec); // set it

        // Store the parameters
        this.ownPosition.set(xb, yb);
        this.enemyPosition.set(xt, yt);
        this.enemyHeading = tHeading;
        this.enemyVelocity = vt;
        this.bulletPower = bPower;

        // The solver below starts from guesses of 10 and 20 ticks, with a tolerance of 0.01.
        // Call the iterative solver
        this.flightTime = solveFlightTime(10.0, 20.0, 0.01);
        // Use the flight time to find the intercept point
        this.predictedPoint = predictPosition(flightTime + deltatime);
        // Calculate bearing to the predictedPoint (tentative intercept heading)
        double dX = this.predictedPoint.x - this.ownPosition.x;
        double dY = this.predictedPoint.y - this.ownPosition.y;
        this.distance = Math.sqrt(dX * dX + dY * dY);
        // atan2(dX, dY) gives 0 for straight toward +y and 90 for +x, with a range of (-180, 180].
        this.headingDeg = Math.toDegrees(Math.atan2(dX, dY));
        this.maxEscapeAngle = Math.toDegrees(Math.atan(fullCircle / this.distance));
    }

    /**
     * Straight-line extrapolation. It returns scratchPoint itself, so predictedPoint shares it and
     * the next call overwrites it; copy the point if you keep it.
     */
    protected Point predictPosition(final double time) {
        // Use the enemy position and velocity information to arrive at the enemy position at some time in the future
        scratchPoint.x = this.enemyPosition.x + this.enemyVelocity * time * Math.sin(Math.toRadians(this.enemyHeading));
        scratchPoint.y = this.enemyPosition.y + this.enemyVelocity * time * Math.cos(Math.toRadians(this.enemyHeading));
        return scratchPoint;
    }

    // Used by solveFlightTime to refine its choice of flight time
    private final double interceptError(final double time) {
        double vb = 20.0 - 3 * this.bulletPower;
        Point targetPosition = predictPosition(time);

        double dX = targetPosition.x - this.ownPosition.x;
        double dY = targetPosition.y - this.ownPosition.y;

        return Math.sqrt(dX * dX + dY * dY) - (vb * time);
    }

    /**
     * Secant method with at most 15 iterations. If both errors are equal, the loop stops and
     * returns the current guess. The result is not checked to be positive.
     */
    private final double solveFlightTime(final double t0, final double t1, final double accuracy) {
        // X is the time at which the error in distance found by interceptError is zero.
        // we're maximally (with the iteration count) attempting to find such a time.
        //
        // we take sample points as we iterate to refine our guess as to when the error is zero.
        // when the difference between the last sample point of X and the X guessed this time is below accuracy,
        // we are done.
        double X = t1;
        double lastX = t0;
        double fX;
        double lastfX;
        double nextX;
        int iterationCount = 0;
        int MaxIterations = 15;

        // initial error at time lastX
        lastfX = interceptError(lastX);

        while ((Math.abs(X - lastX) >= accuracy)
               && (iterationCount < MaxIterations)) {

            iterationCount++;

            // error at time X
            fX = interceptError(X);

            // stop when the errors are equal, which would divide by zero.
            if ((fX - lastfX) == 0.0) {
                break;
            }
            // secant step: X - (errorAtX*lastDiffX)/(errorAtX - errorAtLastX).
            nextX = X - (X - lastX) * fX / (fX - lastfX);

            lastX = X;
            X = nextX;
            lastfX = fX;
        }

        return X;
    }

    /**
     * scratchPoint must exist before the first predictPosition call.
     */
    private final void initFields() {
        predictedPoint = new Point(0.0,
                                   0.0);
        ownPosition = new Point();
        enemyPosition = new Point();
        scratchPoint = new Point();
    }

    public Predictor() {
        initFields();
    }
}
