/*
 * The update page's update action: check for a newer snapshot.
 */
package unnamed;

public final class UpdateAction implements MultiArgCallback {
    public final NetworkMonitorViewModel viewModel;

    public UpdateAction(NetworkMonitorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object update) {
        viewModel.checkUpdate();
        return kotlin.Unit.INSTANCE;
    }
}
