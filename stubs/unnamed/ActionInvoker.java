/*
 * Keyboard action handler (kind 0: the email field's Done): calls the action.
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker implements Callback1 {
    public final Callback0 action;
    public final byte kind;

    public ActionInvoker(Callback0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        switch (kind) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActionInvoker kind " + kind);
        }
    }
}
