/*
 * A decay over animation vectors: every component follows the same float decay on its own. The
 * value, velocity and target buffers are created on first use with the initial vector's shape and
 * reused, so a caller that keeps a result copies it.
 */
package unnamed;

public final class ny1 {
    public final FloatDecay a;
    /**
     * Value buffer.
     */
    public ya b;
    /**
     * Velocity buffer.
     */
    public ya c;
    /**
     * Target buffer.
     */
    public ya d;
    /**
     * The float decay's absolute velocity threshold: end velocities are clamped to plus or minus
     * this.
     */
    public final float e;

    public ny1(FloatDecay floatDecay) {
        this.a = floatDecay;
        this.e = floatDecay.absVelocityThreshold;
    }

    /**
     * The velocity vector at the play time, written into the shared velocity buffer.
     */
    public ya a(long playTime, ya initial, ya initialVelocity) {
        if (c == null) {
            c = initial.c();
        }
        int size = c.b();
        for (int index = 0; index < size; index++) {
            c.e(a.velocityAt(initialVelocity.a(index), playTime), index);
        }
        return c;
    }
}
