/*
 * The onboarding skip callback: marks onboarding finished and goes to sign-in.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Runs the static finishOnboarding with the held preferences and section-name state, which saves
 * the flag and shows SignIn.
 */
public final class PreferenceAction implements Callback0 {
    public final SharedPreferences preferences;
    public final StateHolder sectionName;

    public PreferenceAction(SharedPreferences preferences, StateHolder sectionName) {
        this.preferences = preferences;
        this.sectionName = sectionName;
    }

    @Override
    public Object invoke() {
        finishOnboarding(preferences, sectionName);
        return kotlin.Unit.INSTANCE;
    }

    static void finishOnboarding(SharedPreferences preferences, StateHolder sectionName) {
        // apply() writes asynchronously; since this is PreferenceReader's key, its next choice of
        // start section no longer returns Welcome.
        preferences.edit().putBoolean(PreferenceReader.ONBOARDING_DONE_KEY, true).apply();
        sectionName.setValue(Section.SignIn.name());
    }
}
