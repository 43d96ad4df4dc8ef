/*
 * The block handed to a NamedRunner, chosen by kind. Kind 18 is the only one used (by
 * AppHelpersKt.runNamed); what it does is not known yet.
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
            throw new UnsupportedOperationException("gap");
        }
        throw new IllegalStateException("Unknown kind " + kind);
    }
}
