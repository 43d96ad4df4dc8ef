/*
 * One-argument callbacks over the view model, chosen by `kind`. Kind 0 is the body of the main
 * screen's disposable effect: it registers the view model's network callback and returns the
 * Callback0 that unregisters it. Kind 1 is the dashboard's dismiss for an optional update
 * (argument: the UpdateInfo).
 */
package unnamed;

public final class ViewModelAction implements Callback1 {
    public final byte kind;
    public final NetworkMonitorViewModel viewModel;

    public ViewModelAction(NetworkMonitorViewModel viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return viewModel.monitorNetwork();
            case 1:
                viewModel.dismissUpdate((UpdateInfo) argument);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
