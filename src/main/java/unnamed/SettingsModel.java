/*
 * The app settings: the first card's switch, language ("" = system) and theme.
 */
package unnamed;

import java.util.Objects;

public final class SettingsModel {
    public final boolean enabled;
    public final String language;
    public final ThemeMode theme;

    public SettingsModel(boolean enabled, String language, ThemeMode theme) {
        this.enabled = enabled;
        this.language = language;
        this.theme = theme;
    }

    /**
     * Equality covers all three fields, comparing theme by identity. MutableStateFlow skips a
     * value equal to its current one, so setting an unchanged model does not reach collectors.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SettingsModel)) {
            return false;
        }
        SettingsModel model = (SettingsModel) other;
        return enabled == model.enabled && Objects.equals(language, model.language) && theme == model.theme;
    }

    /**
     * Hashes the same three fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(enabled, language, theme);
    }
}
