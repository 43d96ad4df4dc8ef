/*
 * No-argument callbacks over the view model, chosen by `kind`, plus one over the network helper
 * (built without a kind). Kind 5 refreshes the server list, kind 6 is the account form's second
 * action, kinds 7 and 8 are the settings hub's two actions, kind 10 dismisses the panel-message
 * dialog. The network-helper callback dismisses the VPN-error dialog by clearing the error.
 */
package unnamed;

public final class ActionCallback implements Callback0 {
    // -1 for the network-helper callback.
    public final byte kind;
    public final NetworkMonitorViewModel viewModel;
    public final NetworkHelper networkHelper;

    public ActionCallback(NetworkMonitorViewModel viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.networkHelper = null;
    }

    public ActionCallback(NetworkHelper networkHelper) {
        this.kind = -1;
        this.viewModel = null;
        this.networkHelper = networkHelper;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case -1:
                networkHelper.clearError();
                return kotlin.Unit.INSTANCE;
            case 5:
                viewModel.refreshServers();
                return kotlin.Unit.INSTANCE;
            case 6:
            case 7:
            case 8:
                // Each needs a view-model action that does not exist yet.
                throw new UnsupportedOperationException("gap");
            case 10:
                viewModel.dismissDialog();
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
