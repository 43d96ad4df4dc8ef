/*
 * A JSON store in a SharedPreferences file (j reads, p writes), or with only a context the NotificationManager c.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class pd1 {
    private static final String KEY = "json";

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

    public synchronized void p(JSONObject value) {
        preferences.edit().putString(KEY, value.toString()).commit();
    }
}
