/*
 * A two-way converter between an animated value and its animation vector.
 */
package unnamed;

public final class iw1 {
    /**
     * Value to vector (`ya`).
     */
    public final Callback1 a;
    /**
     * Vector (`ya`) to value.
     */
    public final Callback1 b;

    public iw1(Callback1 toVector, Callback1 fromVector) {
        this.a = toVector;
        this.b = fromVector;
    }
}
