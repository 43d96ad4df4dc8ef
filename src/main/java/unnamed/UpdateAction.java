/*
 * The update page's update action over the view model: check for a newer snapshot. The argument
 * is the UpdateInfo shown, or null.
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
