/*
 * The app settings SecondaryHelper keeps: the switch of the first settings card, the app language
 * ("" follows the system, otherwise "en" or "fa") and the theme.
 */
package unnamed;

import java.util.Objects;

public final class SettingsModel {
    public final boolean enabled;
    public final String language;
    public final wb theme;

    public SettingsModel(boolean enabled, String language, wb theme) {
        this.enabled = enabled;
        this.language = language;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsModel)) {
            return false;
        }
        SettingsModel model = (SettingsModel) other;
        return enabled == model.enabled && Objects.equals(language, model.language) && theme == model.theme;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, language, theme);
    }
}
