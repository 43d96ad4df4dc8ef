/*
 * A text field's onValueChange writing its state (kind 1 username, 2 email).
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
