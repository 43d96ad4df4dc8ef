/*
 * Body of the main screen's effect keyed on the UI state's loaded flag. Once the state is loaded
 * it routes the sections before sign-in by PreferenceReader's rules (a restored section stays) and
 * asks for notifications; a user who was signed out when the screen started and lands on the
 * Dashboard sees the verified dialog. Signed out, a section that needs a session gives way to SignIn.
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
        UserState user = (UserState) uiState.getValue();
        if (!user.loaded) {
            if (!user.signedIn && section.ordinal() > Section.Verify.ordinal()) {
                sectionName.setValue(Section.SignIn.name());
            }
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
