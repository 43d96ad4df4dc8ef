/*
 * Submit callback of the two sign-in steps (Callback2 taking the phone and the code, null on the
 * first step). It hands them to the view model's sign-in action and moves the section on to
 * Verify once the code has been sent; after the code, MainScreen routes on the loaded state.
 */
package unnamed;

import kotlin.Unit;

public final class UiStateCallback implements Callback2 {
    public final NetworkMonitorViewModel viewModel;
    public final StateHolder sectionName;

    public UiStateCallback(NetworkMonitorViewModel viewModel, StateHolder sectionName) {
        this.viewModel = viewModel;
        this.sectionName = sectionName;
    }

    @Override
    public Object invoke(Object phone, Object code) {
        viewModel.signIn((String) phone, (String) code, () -> {
            if (code == null) {
                sectionName.setValue(Section.Verify.name());
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
