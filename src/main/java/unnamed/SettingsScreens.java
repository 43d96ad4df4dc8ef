/*
 * The menu hub (SettingsScreen), the settings page with its three cards (SecondaryScreen) and the
 * info and about-us page (InfoScreen).
 */
package unnamed;

public final class SettingsScreens {
    private SettingsScreens() {
    }

    public static void SettingsScreen(UserState state, Callback0 onBack, Callback0 first, Callback0 second, Callback0 toSettings,
            Callback0 toInfo, Callback0 toAboutUs, DisplaySettings testState, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }

    public static void SecondaryScreen(SettingsModel model, Callback0 onBack, Callback1 onEnabled, Callback1 onTheme, Callback1 onLanguage,
            UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }

    public static void InfoScreen(boolean aboutUs, Callback0 onBack, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }
}
