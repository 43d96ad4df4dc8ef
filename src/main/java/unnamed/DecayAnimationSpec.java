/*
 * A decay animation spec: the float decay every vector component follows.
 */
package unnamed;

public final class DecayAnimationSpec {
    public final FloatDecay floatDecaySpec;

    public DecayAnimationSpec(FloatDecay floatDecay) {
        this.floatDecaySpec = floatDecay;
    }
}
