/*
 * Sign-in submit (phone, then code); moves to Verify once the code is sent.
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
        // The phone step arrives with a null code. Only then does the completion move the section
        // to Verify. A code submit leaves the section unchanged here.
        viewModel.signIn((String) phone, (String) code, () -> {
            if (code == null) {
                sectionName.setValue(Section.Verify.name());
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
