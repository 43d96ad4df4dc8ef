/*
 * The account section: the profile form shown after sign-in (verified phone, username, optional
 * email, finish button). onSave receives the trimmed username and email.
 */
package unnamed;

public final class AccountScreens {
    private AccountScreens() {
    }

    public static void AccountScreen(UserState state, Callback2 onSave, Callback0 other, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }
}
