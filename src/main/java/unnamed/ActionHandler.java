/*
 * No-argument callbacks of the main screen that move between sections, close a dialog or seed a
 * remembered state, chosen by `kind`. Navigation kinds write a section name into the saved
 * section holder; kinds 18 and 20 clear a dialog flag; kind 21 is the initializer of the
 * remembered signed-in flag and returns a new state holder.
 */
package unnamed;

public final class ActionHandler implements Callback0 {
    public final byte kind;
    // The section-name holder for navigation kinds, the dialog flag for 18 and 20, the UI state
    // for 21.
    public final StateHolder state;

    public ActionHandler(StateHolder state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 11:
                // Back from the settings hub.
                return navigate(Section.Dashboard);
            case 12:
                return navigate(Section.Settings);
            case 13:
                return navigate(Section.Info);
            case 14:
                return navigate(Section.AboutUs);
            case 15:
            case 16:
            case 17:
                // Back from the settings page, the info pages and the update page.
                return navigate(Section.Menu);
            case 18:
            case 20:
                // Dismisses the verified dialog (18) or the VPN-unavailable dialog (20).
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 19:
                // The welcome screen's next button.
                return navigate(Section.Onboarding);
            case 21:
                // The signed-in flag as it was when the screen was first composed.
                return StateHelpers.stateOf(Boolean.valueOf(((UserState) state.getValue()).signedIn));
            case 22:
                return navigate(Section.Servers);
            case 23:
                return navigate(Section.Menu);
            case 24:
                // Back from the server list.
                return navigate(Section.Dashboard);
            case 25:
                // The settings hub's way to the update page.
                return navigate(Section.Update);
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }

    private Object navigate(Section target) {
        state.setValue(target.name());
        return kotlin.Unit.INSTANCE;
    }
}
