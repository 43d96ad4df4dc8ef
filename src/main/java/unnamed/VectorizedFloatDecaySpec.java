/*
 * A per-component decay over animation vectors; its buffers are reused, so keep copies.
 */
package unnamed;

public final class ny1 {
    public final FloatDecay a;
    /** Value, velocity and target buffers. */
    public ya b;
    public ya c;
    public ya d;
    /** End velocities are clamped to plus or minus this. */
    public final float e;

    public ny1(FloatDecay floatDecay) {
        this.a = floatDecay;
        this.e = floatDecay.absVelocityThreshold;
    }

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
