/*
 * An exponential decay of one float (friction -4.2 x multiplier); times in nanoseconds.
 */
package unnamed;

/**
 * Models velocity as v·e^(friction·t), where friction is -4.2 times the multiplier. From this
 * curve it derives the position, velocity, resting target and duration of a fling.
 */
public final class FloatDecay {
    private static final float BASE_FRICTION = -4.2f;

    public final float absVelocityThreshold;
    private final float friction;

    public FloatDecay(float frictionMultiplier, float absVelocityThreshold) {
        // The negated comparisons also reject NaN, not only zero and negative values.
        if (!(frictionMultiplier > 0f) || !(absVelocityThreshold > 0f)) {
            throw new IllegalArgumentException("friction multiplier and velocity threshold must be positive");
        }
        this.friction = BASE_FRICTION * frictionMultiplier;
        this.absVelocityThreshold = absVelocityThreshold;
    }

    public long getDurationNanos(float velocity) {
        float speed = Math.abs(velocity);
        if (speed <= absVelocityThreshold) {
            return 0L;
        }
        // Solves threshold = speed·e^(friction·t) for t. Example: multiplier 1, threshold 0.1 and
        // velocity 1000 give ln(1e-4) = -9.21, divided by -4.2 about 2.19 s, returned as about
        // 2,193,000,000 ns.
        return (long) (Math.log(absVelocityThreshold / speed) / friction * 1e9);
    }

    public float getTargetValue(float value, float velocity) {
        if (Math.abs(velocity) <= absVelocityThreshold) {
            return value;
        }
        // The distance runs until speed falls to the threshold, not to zero. Example: value 0,
        // velocity 1000, threshold 0.1 and friction -4.2 give 0 - 999.9 / -4.2 ≈ 238.07.
        return value - (velocity - Math.signum(velocity) * absVelocityThreshold) / friction;
    }

    public float getValueFromNanos(float value, float velocity, long playTimeNanos) {
        double seconds = playTimeNanos / 1e9;
        // This is the integral of the velocity curve from 0 to t, so at t = 0 it returns value
        // unchanged.
        return (float) (value + velocity / friction * (Math.exp(friction * seconds) - 1.0));
    }

    public float velocityAt(float velocity, long playTimeNanos) {
        double seconds = playTimeNanos / 1e9;
        return (float) (velocity * Math.exp(friction * seconds));
    }
}
