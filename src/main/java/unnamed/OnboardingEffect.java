/*
 * Body of the main screen's effect keyed on the UI state's loaded flag: once the state is loaded
 * it routes the screen by the onboarding and sign-in state and asks for notifications. Before the
 * state is loaded there is nothing to route. Only the sections before sign-in are routed (by
 * PreferenceReader's rules), so a restored section stays. A user who was signed out when the
 * screen started and now has a user name sees the verified dialog.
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
        if (section == Section.Welcome || section == Section.Onboarding || section == Section.SignIn || section == Section.Verify) {
            Object target = ((StateHolder) new PreferenceReader(preferences, uiState, (byte) 15).invoke()).getValue();
            sectionName.setValue(target);
            if (Section.Dashboard.name().equals(target) && !(Boolean) onboardingState.getValue()) {
                showVerified.setValue(true);
            }
        }
        onFinished.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
