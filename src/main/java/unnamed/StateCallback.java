/*
 * Main screen callbacks by kind: 8 onboarding next (finishes on the last page), 9 account.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class StateCallback implements Callback0 {
    public static final int ONBOARDING_PAGES = 3;

    /**
     * Selects the branch in invoke: 8 advances onboarding, 9 opens Account, and any other value
     * throws.
     */
    public final byte kind;
    public final ActionState page;
    public final SharedPreferences preferences;
    public final StateHolder sectionName;

    public StateCallback(ActionState page, SharedPreferences preferences, StateHolder sectionName, byte kind) {
        this.kind = kind;
        this.page = page;
        this.preferences = preferences;
        this.sectionName = sectionName;
    }

    /**
     * Leaves page and preferences null, so only kind 9, which touches nothing but sectionName, can
     * use an instance built here.
     */
    public StateCallback(StateHolder uiState, Context context, StateHolder sectionName, byte kind) {
        this.kind = kind;
        this.page = null;
        this.preferences = null;
        this.sectionName = sectionName;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 8: {
                int current = page.getIntValue();
                // With three pages, indexes 0 and 1 advance to 1 and 2. On index 2 the flow
                // finishes instead, and the page index stays at 2.
                if (current < ONBOARDING_PAGES - 1) {
                    page.setIntValue(current + 1);
                } else {
                    PreferenceAction.finishOnboarding(preferences, sectionName);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9:
                // The section is stored by its enum name, not by the enum value.
                sectionName.setValue(Section.Account.name());
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
