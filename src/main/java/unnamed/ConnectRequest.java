/*
 * Unhandled outside connect requests as snapshot state; MainScreen's connect effect keys on pendingCount().
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class ConnectRequest {
    private final MutableIntState pending = SnapshotIntStateKt.mutableIntStateOf(0);

    public int pendingCount() {
        return pending.getIntValue();
    }

    public void raise() {
        pending.setIntValue(pending.getIntValue() + 1);
    }

    public void handled() {
        pending.setIntValue(0);
    }
}
