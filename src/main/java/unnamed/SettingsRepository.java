/*
 * The chosen server per application, in SharedPreferences; PingResult.EMPTY is none.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SettingsRepository {
    public static final Instances<SettingsRepository> instances = new Instances<>(SettingsRepository::new);

    private static final String KEY_HOST_KEY = "hostKey";
    private static final String KEY_HOST_NAME = "hostName";

    private final SharedPreferences prefs;
    private final MutableStateFlow<PingResult> mutableSelection;
    public final StateFlow<PingResult> selection;

    /**
     * A stored name without a key still gives PingResult.EMPTY; a key without a name gives a
     * result whose name is null.
     */
    private SettingsRepository(Context context) {
        prefs = context.getSharedPreferences("rapidrabbit-selection", Context.MODE_PRIVATE);
        String key = prefs.getString(KEY_HOST_KEY, null);
        mutableSelection = StateFlowKt.MutableStateFlow(key == null ? PingResult.EMPTY : new PingResult(key, prefs.getString(KEY_HOST_NAME, null)));
        selection = mutableSelection;
    }

    /**
     * A null key stores null, which SharedPreferences treats as removing the entry, and publishes
     * PingResult.EMPTY. So select(null, x) ends like clear, except that the name entry stays
     * stored.
     */
    public synchronized void select(String key, String name) {
        prefs.edit().putString(KEY_HOST_KEY, key).putString(KEY_HOST_NAME, name).apply();
        mutableSelection.setValue(key == null ? PingResult.EMPTY : new PingResult(key, name));
    }

    /**
     * Both entries are removed, so a later start also reads no selection. It is synchronized with
     * select, so the stored pair and the flow follow the same order of calls.
     */
    public synchronized void clear() {
        prefs.edit().remove(KEY_HOST_KEY).remove(KEY_HOST_NAME).apply();
        mutableSelection.setValue(PingResult.EMPTY);
    }
}
