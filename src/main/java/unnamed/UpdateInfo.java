/*
 * An update offered by the snapshot: id, URL, text and whether it is required.
 */
package unnamed;

import java.util.Objects;

public final class UpdateInfo {
    public final String id;
    public final String url;
    public final String text;
    public final boolean required;

    public UpdateInfo(String id, String url, String text, boolean required) {
        this.id = id;
        this.url = url;
        this.text = text;
        this.required = required;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UpdateInfo)) {
            return false;
        }
        UpdateInfo info = (UpdateInfo) other;
        // All four fields are compared with null-safe equality. Two parses of the same offer are
        // therefore equal, and UserState's generated equals relies on that.
        return required == info.required && Objects.equals(id, info.id) && Objects.equals(url, info.url)
                && Objects.equals(text, info.text);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal offers always have equal
        // hashes.
        return Objects.hash(id, url, text, required);
    }
}
