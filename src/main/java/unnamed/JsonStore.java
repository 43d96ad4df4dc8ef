/*
 * A JSON store in a SharedPreferences file, or with only a context the holder of the NotificationManager.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor sets one of the two fields and leaves the other null. The named one opens a
 * private SharedPreferences file, and the context-only one fetches the notification service. read
 * and write use the preferences under the single key "json", so they require the named
 * constructor.
 */
public final class JsonStore {
    private static final String KEY = "json";

    public final NotificationManager notificationManager;
    private final SharedPreferences preferences;

    public JsonStore(Context context, String name) {
        this.notificationManager = null;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public JsonStore(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.preferences = null;
    }

    public synchronized JSONObject read() {
        String raw = preferences.getString(KEY, null);
        // A missing value and unparsable data both read as an empty object, so a corrupt store
        // behaves like a new one until the next write replaces it.
        if (raw == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(raw);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public synchronized void write(JSONObject value) {
        // commit stores the value synchronously before returning, and both methods lock the same
        // instance, so a later read in this process sees what was written.
        preferences.edit().putString(KEY, value.toString()).commit();
    }
}
