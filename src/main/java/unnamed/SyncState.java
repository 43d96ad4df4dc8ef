/*
 * Sync state cleared with the session; resets counts resets, so an older holder can tell.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SyncState {
    public final Map<Object, Object> c = new LinkedHashMap<>();
    public Object f;
    public Object h;
    public Object i;
    public int resets;

    public SyncState(Context context) {
    }
}
