/*
 * Submit callback of the two sign-in steps (Callback2 taking the step's two inputs). It hands them
 * to the view model's sign-in action.
 */
package unnamed;

public final class UiStateCallback implements Callback2 {
    public final NetworkMonitorViewModel viewModel;

    public UiStateCallback(NetworkMonitorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Needs the view model's sign-in action.
        throw new UnsupportedOperationException("gap");
    }
}
