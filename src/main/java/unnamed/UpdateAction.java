/*
 * The update page's update action over the view model; the argument is the UpdateInfo.
 */
package unnamed;

public final class UpdateAction implements MultiArgCallback {
    public final NetworkMonitorViewModel viewModel;

    public UpdateAction(NetworkMonitorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object update) {
        // Needs the view model's update action.
        throw new UnsupportedOperationException("gap");
    }
}
