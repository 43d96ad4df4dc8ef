/*
 * Account form save (kind 5): saves the profile, then shows the verified dialog.
 */
package unnamed;

public final class ViewModelStateCallback implements Callback2 {
    public final byte kind;
    public final NetworkMonitorViewModel viewModel;
    public final StateHolder sectionName;
    public final StateHolder showVerified;

    public ViewModelStateCallback(NetworkMonitorViewModel viewModel, StateHolder sectionName, StateHolder showVerified, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.sectionName = sectionName;
        this.showVerified = showVerified;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Only kind 5 is handled; any other kind throws.
        switch (kind) {
            case 5:
                // The two string arguments pass through unchanged. When the lambda runs, it sets
                // the verified flag first, then moves to the Dashboard, stored by enum name.
                viewModel.saveProfile((String) first, (String) second, () -> {
                    showVerified.setValue(true);
                    sectionName.setValue(Section.Dashboard.name());
                    return kotlin.Unit.INSTANCE;
                });
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
