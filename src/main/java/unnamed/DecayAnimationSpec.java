/*
 * A decay animation spec: the float decay every vector component follows.
 */
package unnamed;

public final class ov {
    public final FloatDecay a;

    public ov(FloatDecay floatDecay) {
        this.a = floatDecay;
    }
}
