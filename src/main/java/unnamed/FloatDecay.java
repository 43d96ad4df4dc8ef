/*
 * An exponential decay of one float: the velocity falls by e^(friction * seconds), where the
 * friction is -4.2 times the friction multiplier, and the motion counts as ended once the speed
 * falls to the absolute velocity threshold. The usual values are multiplier 1 and threshold 0.1.
 * Play times are in nanoseconds.
 */
package unnamed;

public final class FloatDecay {
    private static final float BASE_FRICTION = -4.2f;

    /**
     * The speed at which the motion counts as ended; always positive.
     */
    public final float absVelocityThreshold;
    /**
     * The decay rate per second; always negative.
     */
    private final float friction;

    public FloatDecay(float frictionMultiplier, float absVelocityThreshold) {
        if (!(frictionMultiplier > 0f) || !(absVelocityThreshold > 0f)) {
            throw new IllegalArgumentException("friction multiplier and velocity threshold must be positive");
        }
        this.friction = BASE_FRICTION * frictionMultiplier;
        this.absVelocityThreshold = absVelocityThreshold;
    }

    /**
     * The time in nanoseconds until the speed falls to the threshold. A start speed at or below
     * the threshold gives 0, so the motion has ended at once.
     */
    public long g(float velocity) {
        float speed = Math.abs(velocity);
        if (speed <= absVelocityThreshold) {
            return 0L;
        }
        return (long) (Math.log(absVelocityThreshold / speed) / friction * 1e9);
    }

    /**
     * Where the motion ends: the value at the moment the speed falls to the threshold. A start
     * speed at or below the threshold ends where it starts.
     */
    public float i(float value, float velocity) {
        if (Math.abs(velocity) <= absVelocityThreshold) {
            return value;
        }
        return value - (velocity - Math.signum(velocity) * absVelocityThreshold) / friction;
    }

    /**
     * The value at the play time: value + (velocity / friction) * (e^(friction * seconds) - 1).
     */
    public float n(float value, float velocity, long playTimeNanos) {
        double seconds = playTimeNanos / 1e9;
        return (float) (value + velocity / friction * (Math.exp(friction * seconds) - 1.0));
    }

    /**
     * The velocity at the play time: velocity * e^(friction * seconds).
     */
    public float velocityAt(float velocity, long playTimeNanos) {
        double seconds = playTimeNanos / 1e9;
        return (float) (velocity * Math.exp(friction * seconds));
    }
}
