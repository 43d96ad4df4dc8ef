/*
 * The main screen's back handler; Welcome and Dashboard are roots.
 */
package unnamed;

public final class BackAction implements Callback0 {
    public final Section section;
    public final NetworkMonitorViewModel viewModel;
    public final ActionState onboardingPage;
    public final StateHolder sectionName;
    public final StateHolder uiState;

    public BackAction(Section section, NetworkMonitorViewModel viewModel, ActionState onboardingPage, StateHolder sectionName,
            StateHolder uiState) {
        this.section = section;
        this.viewModel = viewModel;
        this.onboardingPage = onboardingPage;
        this.sectionName = sectionName;
        this.uiState = uiState;
    }

    @Override
    public Object invoke() {
        Section target;
        switch (section) {
            case Onboarding: {
                int page = onboardingPage.getIntValue();
                if (page > 0) {
                    onboardingPage.setIntValue(page - 1);
                    return kotlin.Unit.INSTANCE;
                }
                target = Section.Welcome;
                break;
            }
            case SignIn:
                target = Section.Welcome;
                break;
            case Verify:
                // Back to the phone step: the phone awaiting its code is dropped.
                viewModel.restartSignIn();
                target = Section.SignIn;
                break;
            case Account:
                target = ((UserState) uiState.getValue()).signedIn ? Section.Dashboard : Section.SignIn;
                break;
            case Servers:
            case Menu:
                target = Section.Dashboard;
                break;
            case Settings:
            case Info:
            case AboutUs:
            case Update:
                target = Section.Menu;
                break;
            default:
                return kotlin.Unit.INSTANCE;
        }
        sectionName.setValue(target.name());
        return kotlin.Unit.INSTANCE;
    }
}
