/*
 * Reads "serverOrdering" into a ServerFilter; a malformed entry throws (no filter kept).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerFilterJson {
    private ServerFilterJson() {
    }

    /**
     * A missing or non-array "features" or "serverIds" yields an empty list, and a missing
     * "active" reads as false. A feature entry that is not an object with an id makes
     * getJSONObject or getString throw. Example: {"active":true,"serverIds":["a"]} gives a filter
     * that allows only key a.
     */
    public static ServerFilter parse(JSONObject json) throws JSONException {
        List<ServerFeature> features = new ArrayList<>();
        JSONArray featureArray = json.optJSONArray("features");
        if (featureArray != null) {
            for (int index = 0; index < featureArray.length(); index++) {
                features.add(new ServerFeature(featureArray.getJSONObject(index).getString("id")));
            }
        }
        List<String> serverIds = new ArrayList<>();
        JSONArray idArray = json.optJSONArray("serverIds");
        if (idArray != null) {
            for (int index = 0; index < idArray.length(); index++) {
                serverIds.add(idArray.getString(index));
            }
        }
        return new ServerFilter(json.optBoolean("active"), features, serverIds);
    }
}
