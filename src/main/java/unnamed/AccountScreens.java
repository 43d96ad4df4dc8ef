/*
 * The account section: the profile form (onSave gets trimmed name and email) and sign-out.
 */
package unnamed;

import com.rapidrabbit.app.R;

import java.util.regex.Pattern;

public final class AccountScreens {
    private static final Pattern USERNAME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9._-]{2,23}$");
    private static final Pattern EMAIL = Pattern.compile("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$");

    private AccountScreens() {
    }

    public static void AccountScreen(UserState state, Callback2 onSave, Callback0 other, UiComposer composer, int changed) {
        StateHolder username = (StateHolder) SaveableHelpers.rememberSaved(new Object[0],
                () -> StateHelpers.stateOf(state.username == null ? "" : state.username), composer, 0);
        StateHolder email = (StateHolder) SaveableHelpers.rememberSaved(new Object[0], () -> StateHelpers.stateOf(""), composer, 0);
        StateHolder attempted = (StateHolder) SaveableHelpers.rememberSaved(new Object[0], () -> StateHelpers.stateOf(false), composer, 0);
        Callback0 finish = () -> {
            attempted.setValue(true);
            String name = ((String) username.getValue()).strip();
            String mail = (String) email.getValue();
            if (USERNAME.matcher(name).matches() && (mail.isBlank() || mail.length() <= 254 && EMAIL.matcher(mail.strip()).matches())) {
                onSave.invoke(name, mail.strip());
            }
            return kotlin.Unit.INSTANCE;
        };
        UiNodeCompanion.startUiNode(composer, ColumnPolicies.create(new SpacedArrangement(0F, new SpacingAligner((byte) 0)),
                LayoutConstants.START, composer, 0),
                FormComponents.paddingAll(Scrolling.verticalScroll(Sizing.FILL_MAX_SIZE, Scrolling.rememberScrollState(composer)), 24F));
        Texts.text(ComposeSupport.stringResource(R.string.account_title, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                ((TypeScale) composer.consume(TypographyLocals.LOCAL)).title, composer, 0, 0, 131070);
        Layouts.spacer(composer, Sizing.height(ModifierRoot.INSTANCE, 18F));
        new ComposeScreenLambda(state, username, finish, email, attempted).invoke(ColumnContentScope.INSTANCE, composer, 0);
        Layouts.spacer(composer, Sizing.height(ModifierRoot.INSTANCE, 12F));
        FormComponents.emitButton(composer, true, ComposeSupport.stringResource(R.string.sign_out, composer), other, false, 0L,
                AppTheme.colors(composer).accent);
        composer.end(true);
    }
}
