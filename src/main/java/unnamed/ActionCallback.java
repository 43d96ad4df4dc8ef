/*
 * No-argument callbacks over the view model, chosen by `kind`, plus one over the network helper
 * (built without a kind). Kind 5 refreshes the server list, kind 6 is the account form's second
 * action, kind 7 starts the connection test, kind 8 signs out, kind 10 dismisses the panel-message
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
            case 7:
                viewModel.startTest();
                return kotlin.Unit.INSTANCE;
            case 6:
            case 8:
                // Sign out (the account form's and the menu's); MainScreen then routes to SignIn.
                viewModel.signOut();
                return kotlin.Unit.INSTANCE;
            case 10:
                viewModel.dismissDialog();
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
