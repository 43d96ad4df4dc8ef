/*
 * Body of the screen-lifetime effect the main screen runs with the view model and the context
 * (kind 20). Called with null when the screen enters; it returns the Callback0 to run when the
 * screen leaves, or null. What it keeps running belongs to the network-monitoring work.
 */
package unnamed;

import android.content.Context;

public final class PingRunner implements Callback1 {
    public final byte kind;
    public final NetworkMonitorViewModel viewModel;
    public final Context context;

    public PingRunner(NetworkMonitorViewModel viewModel, Context context, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object invoke(Object ignored) {
        switch (kind) {
            case 20:
                throw new UnsupportedOperationException("gap");
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
