/*
 * Body of the main screen's effect keyed on the UI state's loaded flag, which turns on when a
 * session is signed in and off when it is cleared. Loaded: it asks for notifications and takes a
 * user still on the sign-in steps to the Account form (no user name yet) or the Dashboard. Signed
 * out: a section that needs a session gives way to SignIn.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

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
        Section next = null;
        if (user.loaded) {
            onFinished.invoke();
            if (section == Section.SignIn || section == Section.Verify) {
                next = user.username == null || StringsKt.isBlank(user.username) ? Section.Account : Section.Dashboard;
            }
        } else if (!user.signedIn && section.ordinal() > Section.Verify.ordinal()) {
            next = Section.SignIn;
        }
        if (next != null) {
            sectionName.setValue(next.name());
        }
        return kotlin.Unit.INSTANCE;
    }
}
