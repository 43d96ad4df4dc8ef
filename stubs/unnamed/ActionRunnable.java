/*
 * A Runnable chosen by kind, for posting work to a Handler. Kind 1 runs a Callback0.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final Callback0 action;
    public final byte kind;

    public ActionRunnable(Callback0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            action.invoke();
            return;
        }
        throw new IllegalStateException("Unknown kind " + kind);
    }
}
