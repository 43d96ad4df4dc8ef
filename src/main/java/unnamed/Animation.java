/*
 * An animation over any value type at a play time in ns; SessionRepository's is a decay.
 */
package unnamed;

public interface Animation {
    /** Whether the animation never ends. */
    boolean isInfinite();

    /** The value at the play time. */
    Object getValueFromNanos(long playTime);

    /** The duration in nanoseconds. */
    long getDurationNanos();

    TwoWayConverter getTypeConverter();

    /** The target value. */
    Object getTargetValue();

    /** The velocity at the play time. */
    AnimationVector getVelocityVectorFromNanos(long playTime);

    default boolean isFinishedFromNanos(long playTime) {
        return playTime >= getDurationNanos();
    }
}
