/*
 * Two helpers that share one class, as SessionRepository builds them: with a name, a JSON store
 * kept as one string in the SharedPreferences file of that name (`j()` reads it, `p(JSONObject)` writes
 * it); with only a context, a holder of the NotificationManager in `c`.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class pd1 {
    private static final String KEY = "json";

    /**
     * The NotificationManager in the notifications constructor; null in the store constructor.
     */
    public final NotificationManager c;
    private final SharedPreferences preferences;

    public pd1(Context context, String name) {
        this.c = null;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public pd1(Context context) {
        this.c = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.preferences = null;
    }

    /**
     * Returns a fresh copy of the stored object; nothing stored, or text that does not parse,
     * reads as an empty object.
     */
    public synchronized JSONObject j() {
        String raw = preferences.getString(KEY, null);
        if (raw == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(raw);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Replaces the stored object; the write is committed before this returns.
     */
    public synchronized void p(JSONObject value) {
        preferences.edit().putString(KEY, value.toString()).commit();
    }
}
