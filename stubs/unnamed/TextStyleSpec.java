/*
 * Stand-in for Compose UI's TextStyle: size in sp and boldness.
 */
package unnamed;

import java.util.Objects;

public final class TextStyleSpec {
    public final float fontSizeSp;
    public final boolean bold;

    public TextStyleSpec(float fontSizeSp, boolean bold) {
        this.fontSizeSp = fontSizeSp;
        this.bold = bold;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextStyleSpec && ((TextStyleSpec) o).fontSizeSp == fontSizeSp && ((TextStyleSpec) o).bold == bold;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fontSizeSp, bold);
    }
}
