/*
 * A two-way converter between an animated value and its animation vector.
 */
package unnamed;

public final class iw1 {
    public final Callback1 a;
    public final Callback1 b;

    public iw1(Callback1 toVector, Callback1 fromVector) {
        this.a = toVector;
        this.b = fromVector;
    }
}
