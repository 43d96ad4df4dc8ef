/*
 * Sync state that SessionRepository clears with the session: a map `c`, three slots `f`, `h`, `i`
 * and a generation counter `j`, all guarded by the instance's own lock.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class lk1 {
    public final Map<Object, Object> c = new LinkedHashMap<>();
    public Object f;
    public Object h;
    public Object i;
    /**
     * Bumped on every reset, so a holder of an older value can tell the state was cleared.
     */
    public int j;

    public lk1(Context context) {
    }
}
