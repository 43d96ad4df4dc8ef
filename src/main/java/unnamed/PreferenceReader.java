/*
 * Initializer of the saved section name (kind 15): the first section to show.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.text.StringsKt;

/**
 * For kind 15, picks the first section from the onboarding flag and the current user state and
 * returns it as a new state holding the section's name; any other kind throws.
 */
public final class PreferenceReader implements Callback0 {
    public static final String ONBOARDING_DONE_KEY = "rapidrabbit-onboarding";

    public final byte kind;
    public final SharedPreferences preferences;
    public final StateHolder uiState;

    public PreferenceReader(SharedPreferences preferences, StateHolder uiState, byte kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.uiState = uiState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 15: {
                UserState user = (UserState) uiState.getValue();
                Section first;
                // Checks run in order: onboarding not done gives Welcome even when signed in, then
                // signed out gives SignIn, then a null or blank username gives Account; a
                // signed-in user named "  " gets Account.
                if (!preferences.getBoolean(ONBOARDING_DONE_KEY, false)) {
                    first = Section.Welcome;
                } else if (!user.signedIn) {
                    first = Section.SignIn;
                } else if (user.username == null || StringsKt.isBlank(user.username)) {
                    first = Section.Account;
                } else {
                    first = Section.Dashboard;
                }
                // Stores the name string, not the enum, like the values OnboardingEffect writes to
                // sectionName.
                return StateHelpers.stateOf(first.name());
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
