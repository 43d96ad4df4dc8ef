/*
 * The main screen's back handler. Onboarding steps back one page, or to Welcome from the first
 * page; the sign-in steps go back to Welcome; the account form goes to SignIn when signed out and
 * to the Dashboard otherwise; the server list and the settings hub go to the Dashboard; the
 * pages under the hub (the update page too) go back to it. Back is disabled on Welcome and
 * Dashboard, so nothing happens there.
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
            case Verify:
                target = Section.Welcome;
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
                // Welcome and Dashboard are roots.
                return kotlin.Unit.INSTANCE;
        }
        sectionName.setValue(target.name());
        return kotlin.Unit.INSTANCE;
    }
}
