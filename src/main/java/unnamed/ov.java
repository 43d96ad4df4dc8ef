/*
 * A decay animation spec for values of any type: it carries the float decay that every vector
 * component follows.
 */
package unnamed;

public final class ov {
    public final FloatDecay a;

    public ov(FloatDecay floatDecay) {
        this.a = floatDecay;
    }
}
