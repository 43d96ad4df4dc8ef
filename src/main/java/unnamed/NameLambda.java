/*
 * The block handed to a NamedRunner, chosen by kind. Kind 18 (AppHelpersKt.runNamed) carries no
 * work of its own: the run under the name is the point, so it returns unit.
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
