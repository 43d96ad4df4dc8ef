/*
 * Body of the main screen's effect keyed on the UI state's loaded flag: once the state is loaded
 * it routes the screen by the onboarding and sign-in state and asks for notifications. Before the
 * state is loaded there is nothing to route. The routing belongs to the sign-in work.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;

public final class OnboardingEffect implements Callback2 {
    public final Callback0 onFinished;
    public final SharedPreferences preferences;
    public final SettingsRepository settingsRepository;
    public final Section section;
    public final StateHolder uiState;
    public final StateHolder onboardingState;
    public final StateHolder showVerified;
    public final StateHolder sectionName;

    public OnboardingEffect(Callback0 onFinished, SharedPreferences preferences, SettingsRepository settingsRepository, Section section,
            StateHolder uiState, StateHolder onboardingState, StateHolder showVerified, StateHolder sectionName,
            Continuation<?> continuation) {
        this.onFinished = onFinished;
        this.preferences = preferences;
        this.settingsRepository = settingsRepository;
        this.section = section;
        this.uiState = uiState;
        this.onboardingState = onboardingState;
        this.showVerified = showVerified;
        this.sectionName = sectionName;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (!((UserState) uiState.getValue()).loaded) {
            return kotlin.Unit.INSTANCE;
        }
        throw new UnsupportedOperationException("gap");
    }
}
