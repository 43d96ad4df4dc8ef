/*
 * Main screen callbacks by kind: navigation, dialog dismissal (18, 20), signed-in flag init (21).
 */
package unnamed;

public final class ActionHandler implements Callback0 {
    public final byte kind;
    public final StateHolder state;

    public ActionHandler(StateHolder state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 11:
            case 24:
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
            case 23:
                return navigate(Section.Menu);
            case 18:
            case 20:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 19:
                return navigate(Section.Onboarding);
            case 21:
                return StateHelpers.stateOf(((UserState) state.getValue()).signedIn);
            case 22:
                return navigate(Section.Servers);
            case 25:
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
