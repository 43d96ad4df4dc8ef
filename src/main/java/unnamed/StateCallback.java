/*
 * Two no-argument callbacks of the main screen, chosen by `kind`. Kind 8 is the onboarding
 * screen's next button: it turns to the next page, and on the last page finishes onboarding like
 * the skip button. Kind 9 is the dashboard's account button and opens the account section.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class StateCallback implements Callback0 {
    /** Number of onboarding pages; page indexes run from 0 to ONBOARDING_PAGES - 1. */
    public static final int ONBOARDING_PAGES = 3;

    public final byte kind;
    // Kind 8.
    public final ActionState page;
    public final SharedPreferences preferences;
    // Kind 9.
    public final StateHolder uiState;
    public final Context context;
    // Both kinds.
    public final StateHolder sectionName;

    public StateCallback(ActionState page, SharedPreferences preferences, StateHolder sectionName, byte kind) {
        this.kind = kind;
        this.page = page;
        this.preferences = preferences;
        this.uiState = null;
        this.context = null;
        this.sectionName = sectionName;
    }

    public StateCallback(StateHolder uiState, Context context, StateHolder sectionName, byte kind) {
        this.kind = kind;
        this.page = null;
        this.preferences = null;
        this.uiState = uiState;
        this.context = context;
        this.sectionName = sectionName;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 8: {
                int current = page.getIntValue();
                if (current < ONBOARDING_PAGES - 1) {
                    page.setIntValue(current + 1);
                } else {
                    PreferenceAction.finishOnboarding(preferences, sectionName);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9:
                sectionName.setValue(Section.Account.name());
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
