/*
 * An animation over any value type at a play time in ns; SessionRepository's is a decay.
 */
package unnamed;

public interface na {
    /** Whether the animation never ends. */
    boolean a();

    /** The value at the play time. */
    Object b(long playTime);

    /** The duration in nanoseconds. */
    long c();

    iw1 d();

    /** The target value. */
    Object e();

    /** The velocity at the play time. */
    ya f(long playTime);

    default boolean g(long playTime) {
        return playTime >= c();
    }
}
