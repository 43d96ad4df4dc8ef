/*
 * Initializer of the saved section name (kind 15). It picks the first section from the
 * onboarding flag in the onboarding preferences and from the current UI state: Welcome on a fresh
 * install, SignIn when onboarded but signed out, Account when signed in without a user name, and
 * Dashboard otherwise. The flag's key is defined here and shared by the callbacks that set it.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.text.StringsKt;

public final class PreferenceReader implements Callback0 {
    /**
     * Key of the boolean "onboarding finished" flag. The preferences file MainScreen opens has the
     * same name.
     */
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
                if (!preferences.getBoolean(ONBOARDING_DONE_KEY, false)) {
                    first = Section.Welcome;
                } else if (!user.signedIn) {
                    first = Section.SignIn;
                } else if (user.username == null || StringsKt.isBlank(user.username)) {
                    // Signed in, but the profile has no user name yet.
                    first = Section.Account;
                } else {
                    first = Section.Dashboard;
                }
                return StateHelpers.stateOf(first.name());
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
