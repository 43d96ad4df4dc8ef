/*
 * A two-way converter between an animated value and its animation vector.
 */
package unnamed;

public final class TwoWayConverter {
    public final Callback1 convertToVector;
    public final Callback1 convertFromVector;

    public TwoWayConverter(Callback1 toVector, Callback1 fromVector) {
        this.convertToVector = toVector;
        this.convertFromVector = fromVector;
    }
}
