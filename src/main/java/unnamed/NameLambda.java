/*
 * The block handed to a NamedRunner; kind 18 has no work of its own.
 */
package unnamed;

public final class NameLambda implements Callback1 {
    public final byte kind;

    public NameLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        if (kind == 18) {
            return kotlin.Unit.INSTANCE;
        }
        throw new IllegalStateException("Unknown kind " + kind);
    }
}
