/*
 * Stand-in (Compose runtime): an int state over a real MutableIntState.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class ActionState {
    public final MutableIntState state;

    public ActionState(MutableIntState state) {
        this.state = state;
    }

    public ActionState(int initial) {
        this(SnapshotIntStateKt.mutableIntStateOf(initial));
    }

    public int getIntValue() {
        return state.getIntValue();
    }

    public void setIntValue(int value) {
        state.setIntValue(value);
    }
}
