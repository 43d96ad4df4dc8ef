/*
 * The app settings per application, in SharedPreferences and a flow the screens collect.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SecondaryHelper {
    public static final Instances<SecondaryHelper> instances = new Instances<>(SecondaryHelper::new);

    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_THEME = "theme";

    private final SharedPreferences prefs;
    private final MutableStateFlow<SettingsModel> mutableState;
    public final StateFlow<SettingsModel> state;

    /**
     * The constructor is private, so instances come only through the instances holder. The flow
     * starts from whatever the preferences file holds at that moment.
     */
    private SecondaryHelper(Context context) {
        prefs = context.getSharedPreferences("rapidrabbit-settings", Context.MODE_PRIVATE);
        mutableState = StateFlowKt.MutableStateFlow(read(prefs));
        state = mutableState;
    }

    /**
     * A theme name that matches no ThemeMode constant, or no stored name at all, leaves System.
     * With nothing stored, the model is (false, "", System).
     */
    private static SettingsModel read(SharedPreferences prefs) {
        ThemeMode theme = ThemeMode.System;
        String themeName = prefs.getString(KEY_THEME, null);
        for (ThemeMode value : ThemeMode.values()) {
            if (value.name().equals(themeName)) {
                theme = value;
            }
        }
        return new SettingsModel(prefs.getBoolean(KEY_ENABLED, false), prefs.getString(KEY_LANGUAGE, ""), theme);
    }

    /**
     * Each setter writes its preference with apply, which updates the in-memory preferences at
     * once and writes to disk later. It then copies the current model with one field replaced.
     * synchronized keeps the three read-copy-set sequences from overwriting each other's change.
     */
    public synchronized void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
        SettingsModel current = mutableState.getValue();
        mutableState.setValue(new SettingsModel(enabled, current.language, current.theme));
    }

    public synchronized void setTheme(ThemeMode theme) {
        prefs.edit().putString(KEY_THEME, theme.name()).apply();
        SettingsModel current = mutableState.getValue();
        mutableState.setValue(new SettingsModel(current.enabled, current.language, theme));
    }

    public synchronized void setLanguage(String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
        SettingsModel current = mutableState.getValue();
        mutableState.setValue(new SettingsModel(current.enabled, language, current.theme));
    }
}
