/*
 * JSON readers for the session snapshot: optional strings, servers, update offer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class pq0 {
    private pq0() {
    }

    public static String X(String key, JSONObject json) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public static List<Host> T(JSONArray locations) {
        List<Host> hosts = new ArrayList<>();
        for (int index = 0; index < locations.length(); index++) {
            JSONObject location = locations.optJSONObject(index);
            if (location == null) {
                continue;
            }
            String id = X("id", location);
            String address = X("address", location);
            // A server without an address can be neither pinged nor connected to.
            if (id == null || address == null) {
                continue;
            }
            hosts.add(new Host(
                    id,
                    location.optString("name"),
                    X("subtitle", location),
                    X("protocol", location),
                    address
            ));
        }
        return hosts;
    }

    public static UpdateInfo q(JSONObject update, boolean required) {
        return new UpdateInfo(
                update.optString("id"), update.optString("url"), X("text", update), required);
    }
}
