/*
 * A per-component decay over animation vectors; its buffers are reused, so keep copies.
 */
package unnamed;

public final class VectorizedFloatDecaySpec {
    public final FloatDecay floatDecaySpec;
    /** Value, velocity and target buffers. */
    public AnimationVector valueVector;
    public AnimationVector velocityVector;
    public AnimationVector targetVector;
    /** End velocities are clamped to plus or minus this. */
    public final float absVelocityThreshold;

    public VectorizedFloatDecaySpec(FloatDecay floatDecay) {
        this.floatDecaySpec = floatDecay;
        this.absVelocityThreshold = floatDecay.absVelocityThreshold;
    }

    public AnimationVector getVelocityFromNanos(long playTime, AnimationVector initial, AnimationVector initialVelocity) {
        if (velocityVector == null) {
            velocityVector = initial.newVector();
        }
        int size = velocityVector.getSize();
        for (int index = 0; index < size; index++) {
            velocityVector.set(floatDecaySpec.velocityAt(initialVelocity.get(index), playTime), index);
        }
        return velocityVector;
    }
}
