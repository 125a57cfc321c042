/*
 * Keeps the tracking state for one opponent: identity, a vector of waves, a history vector, the
 * latest scan and per-enemy counters and flags. Both constructors reset every field through
 * initFields. They then seed waves with a placeholder Wave built from UNSET_VALUE, so latestWave
 * has an element to return before any real wave is recorded.
 */
package cobra.targeting;

import java.util.Vector;

public class Enemy {

    public static final double UNSET_VALUE = -99999.0;
    public int index;
    public String name;
    public Vector waves;
    public Vector history;
    public ScanData lastScan;
    public boolean active,
            flagged;
    public int scanCount;
    public double lastEnergy;
    public Enemy parent;
    public double offsetX;
    public double lateralSpeed;
    public double distanceToMe;
    public int ticksSinceScan;
    public boolean hitWall;
    public double gunHeat;
    public double bulletPowerSum;

    public void setIdentity(final int newIndex, final String newName) {
        index = newIndex;
        name = newName;
    }

    public Wave latestWave() {
        // Vector.lastElement throws NoSuchElementException on an empty vector; the constructor's
        // placeholder prevents that as long as waves is not cleared.
        return (Wave) waves.lastElement();
    }

    private final void initFields() {
        waves = new Vector();
        history = new Vector();
        lastScan = null;
        active = true;
        flagged = false;
        scanCount = 0;
        lastEnergy = 0.0;
        parent = null;
        offsetX = 0.0;
        lateralSpeed = 0.0;
        distanceToMe = 0.0;
        ticksSinceScan = 0;
        hitWall = false;
        gunHeat = 0.0;
        bulletPowerSum = 0.0;
    }

    public Enemy() {
        initFields();
        index = 0;
        name = null;

        // Kick off the vector with an invalid wave.
        // Placeholder so latestWave always has something to return. All its fields hold
        // UNSET_VALUE.
        waves.addElement(new Wave(UNSET_VALUE, UNSET_VALUE, UNSET_VALUE, UNSET_VALUE, UNSET_VALUE, UNSET_VALUE, 0));
    }

    public Enemy(final int newIndex, final String newName) {
        // Runs the no-argument constructor first, so the placeholder wave exists before the
        // identity is set.
        this();
        setIdentity(newIndex, newName);
    }
}
