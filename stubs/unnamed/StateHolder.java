/*
 * Stand-in (Compose runtime): a state over a real State; collectState's are read-only.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class StateHolder implements ReadableState {
    public final State state;

    public StateHolder(State state) {
        this.state = state;
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    public void setValue(Object value) {
        if (!(state instanceof MutableState)) {
            throw new UnsupportedOperationException("This state is read-only");
        }
        ((MutableState) state).setValue(value);
    }
}
