/*
 * JSON readers for the session snapshot: optional strings, servers, update offer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SnapshotJson {
    private SnapshotJson() {
    }

    /**
     * Gives null both when the key is missing and when it holds JSON null, so callers can tell an
     * absent value from an empty string.
     */
    public static String stringOrNull(String key, JSONObject json) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public static List<Host> parseHosts(JSONArray locations) {
        List<Host> hosts = new ArrayList<>();
        for (int index = 0; index < locations.length(); index++) {
            // optJSONObject yields null for entries that are not objects, so a malformed entry is
            // skipped and the rest of the list still parses.
            JSONObject location = locations.optJSONObject(index);
            if (location == null) {
                continue;
            }
            String id = stringOrNull("id", location);
            String address = stringOrNull("address", location);
            // A server without an address can be neither pinged nor connected to.
            if (id == null || address == null) {
                continue;
            }
            // The name falls back to optString's empty string, while subtitle and protocol stay
            // null when missing.
            hosts.add(new Host(
                    id,
                    location.optString("name"),
                    stringOrNull("subtitle", location),
                    stringOrNull("protocol", location),
                    address
            ));
        }
        return hosts;
    }

    /**
     * Whether the update is required comes from the caller, not from this object; a missing id or
     * url becomes an empty string.
     */
    public static UpdateInfo parseUpdate(JSONObject update, boolean required) {
        return new UpdateInfo(
                update.optString("id"), update.optString("url"), stringOrNull("text", update), required);
    }
}
