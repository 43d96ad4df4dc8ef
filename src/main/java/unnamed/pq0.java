/*
 * JSON readers for the session snapshot: optional strings, the server list ("locations") and the
 * update offer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class pq0 {
    private pq0() {
    }

    /**
     * The string under `key`, or null when the key is absent or holds JSON null.
     */
    public static String X(String key, JSONObject json) {
        if (json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    /**
     * One Host per object in the array; entries that are not objects or have no id are skipped.
     */
    public static List<Host> T(JSONArray locations) {
        List<Host> hosts = new ArrayList<>();
        for (int index = 0; index < locations.length(); index++) {
            JSONObject location = locations.optJSONObject(index);
            if (location == null) {
                continue;
            }
            String id = X("id", location);
            if (id == null) {
                continue;
            }
            hosts.add(new Host(
                    id,
                    location.optString("name"),
                    X("subtitle", location),
                    X("protocol", location),
                    X("address", location)
            ));
        }
        return hosts;
    }

    /**
     * The update offer; `required` comes from the snapshot's `requiredForVersion`, not from here.
     */
    public static UpdateInfo q(JSONObject update, boolean required) {
        return new UpdateInfo(
                update.optString("id"), X("url", update), X("text", update), required);
    }
}
