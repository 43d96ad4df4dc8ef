/*
 * A text field's onValueChange: writes the new value into the state it was built with (kind 1
 * the username, kind 2 the email of the profile form).
 */
package unnamed;

import kotlin.Unit;

public final class StateUpdater implements Callback1 {
    public final StateHolder state;
    public final byte kind;

    public StateUpdater(StateHolder state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 1:
            case 2:
                state.setValue(value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("StateUpdater kind " + kind);
        }
    }
}
