/*
 * Counts the connect requests that came from outside the app (a launching intent) and are not yet
 * handled. It is snapshot state, so a composition that read h() recomposes when it changes:
 * MainScreen uses the count as the key of its connect effect and 0 means nothing is pending.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class ConnectRequest {
    private final MutableIntState pending = SnapshotIntStateKt.mutableIntStateOf(0);

    /** The number of unhandled requests. */
    public int h() {
        return pending.getIntValue();
    }

    /** Records one more request. */
    public void raise() {
        pending.setIntValue(pending.getIntValue() + 1);
    }

    /** Marks every pending request handled. */
    public void handled() {
        pending.setIntValue(0);
    }
}
