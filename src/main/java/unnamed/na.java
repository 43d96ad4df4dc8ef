/*
 * An animation over values of any type, read at a play time in nanoseconds: its value, velocity
 * vector, target and duration. SessionRepository's animation constructor implements it as a decay.
 */
package unnamed;

public interface na {
    /**
     * Whether the animation never ends; a decay always ends.
     */
    boolean a();

    /**
     * The value at the play time.
     */
    Object b(long playTime);

    /**
     * The duration in nanoseconds.
     */
    long c();

    /**
     * The converter between the value type and its vector.
     */
    iw1 d();

    /**
     * The value the animation ends at.
     */
    Object e();

    /**
     * The velocity vector at the play time.
     */
    ya f(long playTime);

    /**
     * The animation has finished once the play time reaches its duration.
     */
    default boolean g(long playTime) {
        return playTime >= c();
    }
}
