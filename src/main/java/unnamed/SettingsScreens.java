/*
 * The menu hub, the settings page and the info and about pages.
 */
package unnamed;

import android.content.Context;

import com.rapidrabbit.app.R;

public final class SettingsScreens {
    private SettingsScreens() {
    }

    /**
     * Fills one page between openPage and closePage: the account name and plan, the connection
     * test with its run button, then the links. first runs the test, and second is wired to the
     * sign-out link.
     */
    public static void SettingsScreen(UserState state, Callback0 onBack, Callback0 first, Callback0 second, Callback0 toSettings,
            Callback0 toInfo, Callback0 toAboutUs, Callback0 toUpdate, DisplaySettings testState, UiComposer composer, int changed) {
        openPage(R.string.menu_title, onBack, composer);
        // The username replaces the display name only when the display name is empty and a
        // username exists.
        String name = state.displayName.isEmpty() && state.username != null ? state.username : state.displayName;
        text(name, true, 0L, composer);
        Subscription plan = state.subscription;
        String planText;
        if (plan == null) {
            planText = ComposeSupport.stringResource(R.string.menu_no_plan, composer);
        } else {
            Context context = (Context) composer.consume(ContextLocals.localContext);
            // Looks up the plan's name under the language of the first configured locale, for
            // example "fa", and falls back to planName when that language has no entry.
            Object localName = plan.names.get(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
            planText = ComposeSupport.formattedString(R.string.menu_plan, new Object[]{localName != null ? localName : plan.planName}, composer);
        }
        text(planText, false, AppTheme.colors(composer).muted, composer);

        text(ComposeSupport.stringResource(R.string.menu_test_title, composer), true, 0L, composer);
        String testText;
        // A finished test shows the no-server text when it has no message; otherwise it shows its
        // message with the latency on success, or the message alone on failure. Any other state
        // reads as running only for RunningTestState.INSTANCE, and as idle otherwise.
        if (testState instanceof TestResultState) {
            TestResultState result = (TestResultState) testState;
            testText = result.message == null ? ComposeSupport.stringResource(R.string.menu_test_no_server, composer)
                    : result.ok ? ComposeSupport.formattedString(R.string.menu_test_ok, new Object[]{result.message, result.latencyMs}, composer)
                    : ComposeSupport.formattedString(R.string.menu_test_failed, new Object[]{result.message}, composer);
        } else {
            testText = ComposeSupport.stringResource(testState == RunningTestState.INSTANCE ? R.string.menu_test_running : R.string.menu_test_idle, composer);
        }
        text(testText, false, 0L, composer);
        FormComponents.primaryButton(ComposeSupport.stringResource(R.string.menu_test_run, composer), first, null, false,
                testState == RunningTestState.INSTANCE, false, null, composer, 0, 108);

        link(R.string.settings_title, toSettings, composer);
        link(R.string.menu_info, toInfo, composer);
        link(R.string.menu_about, toAboutUs, composer);
        link(R.string.menu_update, toUpdate, composer);
        link(R.string.sign_out, second, composer);
        closePage(composer);
    }

    public static void SecondaryScreen(SettingsModel model, Callback0 onBack, Callback1 onEnabled, Callback1 onTheme, Callback1 onLanguage,
            UiComposer composer, int changed) {
        // Delegates the whole page to ComposeScreenLambda, passing ContentPadding.INSTANCE as its
        // first argument.
        new ComposeScreenLambda(onBack, model, onEnabled, onTheme, onLanguage).invoke(ContentPadding.INSTANCE, composer, 0);
    }

    /**
     * One flag picks both the title and the body, so the info and about pages share this layout.
     */
    public static void InfoScreen(boolean aboutUs, Callback0 onBack, UiComposer composer, int changed) {
        openPage(aboutUs ? R.string.menu_about : R.string.menu_info, onBack, composer);
        text(ComposeSupport.stringResource(aboutUs ? R.string.about_body : R.string.info_body, composer), false, 0L, composer);
        closePage(composer);
    }

    /**
     * Opens two nested columns: a full-size scrolling one that holds the title bar, and a padded
     * one with 20 spacing for the content. Every openPage must be paired with closePage, which
     * ends both.
     */
    static void openPage(int title, Callback0 onBack, UiComposer c) {
        UiNodeCompanion.startUiNode(c, ColumnPolicies.create(Arrangements.TOP, LayoutConstants.START, c, 0),
                Scrolling.verticalScroll(Sizing.FILL_MAX_SIZE, Scrolling.rememberScrollState(c)));
        Headers.screenTitleBar(ComposeSupport.stringResource(title, c), onBack, c, 0);
        UiNodeCompanion.startUiNode(c, ColumnPolicies.create(new SpacedArrangement(20F, new SpacingAligner((byte) 0)), LayoutConstants.START, c, 0),
                FormComponents.paddingAll(ModifierRoot.INSTANCE, 24F));
    }

    /**
     * Ends the inner content column first, then the outer scrolling column, the reverse of the
     * order in which openPage opened them.
     */
    static void closePage(UiComposer c) {
        c.end(true);
        c.end(true);
    }

    /**
     * Reads the typography on each call; the title flag picks its title style or its body style.
     */
    static void text(String s, boolean title, long colour, UiComposer c) {
        TypeScale type = (TypeScale) c.consume(TypographyLocals.LOCAL);
        Texts.text(s, null, colour, 0L, 0L, null, 0L, 0, false, 0, 0, title ? type.title : type.body, c, 0, 0, 131066);
    }

    static void link(int label, Callback0 onClick, UiComposer c) {
        FormComponents.emitButton(c, true, ComposeSupport.stringResource(label, c), onClick, false, 0L, AppTheme.colors(c).accent);
    }

    /**
     * A chosen entry is drawn with a primary background and onPrimary text. Others get a 0L
     * background and the normal text colour, so only the current choice stands out.
     */
    static void choice(String label, boolean chosen, Callback0 onClick, UiComposer c) {
        AppTheme.AppColors colours = AppTheme.colors(c);
        FormComponents.emitButton(c, true, label, onClick, false, chosen ? colours.primary : 0L, chosen ? colours.onPrimary : colours.text);
    }
}
