/*
 * Mixed holder: Compose runtime adapters (keyed launched effects and a disposable effect over the
 * real runtime, a coroutine scope tied to the composition) and the app's dashboard screen.
 */
package unnamed;

import androidx.compose.runtime.EffectsKt;

import com.rapidrabbit.app.R;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public final class ScreenHelpers {
    private ScreenHelpers() {
    }

    /**
     * The real LaunchedEffect: body (a suspend lambda invoked with (CoroutineScope, Continuation))
     * starts when the call enters the composition and again, after the old run is cancelled,
     * whenever a key changes (by equals). A new body alone does not restart it.
     */
    public static void launchEffectWithKey(UiComposer c, Callback2 body, Object key) {
        EffectsKt.LaunchedEffect(key, body, c.composer, 0);
        c.refresh();
    }

    public static void launchEffectWithTwoKeys(Object key1, Object key2, Callback2 body, UiComposer c) {
        EffectsKt.LaunchedEffect(key1, key2, body, c.composer, 0);
        c.refresh();
    }

    public static void launchEffectWithThreeKeys(Object key1, Object key2, Object key3, Callback2 body, UiComposer c) {
        EffectsKt.LaunchedEffect(key1, key2, key3, body, c.composer, 0);
        c.refresh();
    }

    /**
     * The real DisposableEffect: body.invoke(null) runs when the call enters the composition and
     * when the key changes; it returns a callback run on dispose, or null.
     */
    public static void disposableEffect(Object key, Callback1 body, UiComposer c) {
        EffectsKt.DisposableEffect(key, scope -> {
            Object onDispose = body.invoke(null);
            return scope.onDispose(() -> {
                if (onDispose instanceof Function0) {
                    ((Function0) onDispose).invoke();
                }
                return Unit.INSTANCE;
            });
        }, c.composer, 0);
        c.refresh();
    }

    /**
     * A CoroutineScope on the composition's effect context, like rememberCoroutineScope but
     * without touching slots: the caller remembers it, and the runtime cancels it when that slot
     * is forgotten.
     */
    public static Object createCoroutineScope(UiComposer c) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, c.composer);
    }

    /**
     * The dashboard: the update banner (or, for a version that must update, only the update block
     * instead of the connection), the server, the status with its phase while connecting, the
     * traffic, the account, the plan note, the kill switch when it is on, and the buttons. Lines that may be absent sit in replace
     * groups. The session, vpnReady and changed are not needed: MainScreen derived traffic from
     * the session, and the connect action checks vpnReady.
     */
    public static void DashboardScreen(String serverName, ConnectionState connectionState, Callback0 onConnect, Callback0 onAccount,
            Callback0 onServers, boolean secondaryEnabled, String traffic, String accountLabel, SessionInfo session, boolean noPlan,
            UpdateInfo optionalUpdate, Callback1 openLink, Callback1 vmAction, boolean vpnReady, UpdateInfo requiredUpdate,
            int versionCode, Callback0 onSettings, ConnectionPhase phase, UiComposer composer, int changed) {
        AppTheme.AppColors colours = AppTheme.colors(composer);
        TypeScale type = (TypeScale) composer.consume(TypographyLocals.LOCAL);
        UiNodeCompanion.startUiNode(composer, ColumnPolicies.create(new SpacedArrangement(16F, new SpacingAligner((byte) 0)),
                LayoutConstants.START, composer, 0), FormComponents.paddingAll(Scrolling.verticalScroll(Sizing.FILL_MAX_SIZE,
                Scrolling.rememberScrollState(composer)), 24F));
        line(composer, ComposeSupport.stringResource(R.string.app_name, composer), 0L, type.title, 1);
        if (requiredUpdate != null) {
            composer.startReplaceGroup(3);
            updateCard(composer, R.string.update_required_title, ComposeSupport.formattedString(R.string.update_required_body,
                    new Object[]{versionCode}, composer), requiredUpdate, openLink, null);
        } else {
            composer.startReplaceGroup(4);
            composer.startReplaceGroup(optionalUpdate == null ? 5 : 6);
            if (optionalUpdate != null) {
                updateCard(composer, R.string.update_available, optionalUpdate.text, optionalUpdate, openLink, vmAction);
            }
            composer.endReplaceGroup();
            line(composer, serverName == null ? ComposeSupport.stringResource(R.string.dashboard_server_auto, composer)
                    : ComposeSupport.formattedString(R.string.dashboard_server, new Object[]{serverName}, composer), 0L, type.body, 7);
            int status = connectionState == ConnectionState.Connecting ? R.string.dashboard_connecting
                    : connectionState == ConnectionState.Connected ? R.string.dashboard_connected
                    : connectionState == ConnectionState.Disconnecting ? R.string.dashboard_disconnecting : R.string.dashboard_disconnected;
            line(composer, ComposeSupport.stringResource(status, composer), colours.accent, type.title, 9);
            int phaseText = connectionState != ConnectionState.Connecting ? 0 : phase == ConnectionPhase.FindingLocation
                    ? R.string.dashboard_finding_location : phase == ConnectionPhase.Preparing ? R.string.dashboard_preparing
                    : phase == ConnectionPhase.Establishing ? R.string.dashboard_establishing : 0;
            line(composer, phaseText == 0 ? null : ComposeSupport.stringResource(phaseText, composer), colours.muted, type.body, 11);
            line(composer, traffic, 0L, type.body, 13);
            line(composer, accountLabel, 0L, type.body, 15);
            line(composer, noPlan ? ComposeSupport.stringResource(R.string.dashboard_no_plan, composer) : null, colours.error, type.body, 17);
            line(composer, secondaryEnabled ? ComposeSupport.stringResource(R.string.settings_kill_switch, composer) : null, colours.muted,
                    type.body, 19);
            boolean active = connectionState == ConnectionState.Connecting || connectionState == ConnectionState.Connected;
            FormComponents.primaryButton(ComposeSupport.stringResource(active ? R.string.dashboard_disconnect : R.string.dashboard_connect,
                    composer), onConnect, null, false, false, false, null, composer, 0, 108);
            FormComponents.emitButton(composer, true, ComposeSupport.stringResource(R.string.dashboard_account_button, composer), onAccount,
                    false, 0L, colours.accent);
            FormComponents.emitButton(composer, true, ComposeSupport.stringResource(R.string.dashboard_servers, composer), onServers, false,
                    0L, colours.accent);
        }
        composer.endReplaceGroup();
        FormComponents.emitButton(composer, true, ComposeSupport.stringResource(R.string.dashboard_menu, composer), onSettings, false, 0L,
                colours.accent);
        composer.end(true);
    }

    /** A text line, or nothing when text is null; key and key + 1 tell the two apart. */
    private static void line(UiComposer composer, String text, long colour, TextStyleSpec style, int key) {
        composer.startReplaceGroup(text == null ? key : key + 1);
        if (text != null) {
            Texts.text(text, null, colour, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
        }
        composer.endReplaceGroup();
    }

    /** An update in a card: title, text, the button that opens its link and, when dismiss is given, the one that hides it. */
    private static void updateCard(UiComposer composer, int title, String text, UpdateInfo update, Callback1 openLink, Callback1 dismiss) {
        AppTheme.AppColors colours = AppTheme.colors(composer);
        Cards.card(null, Shapes.rounded(20F), colours.surface, 0F, Borders.stroke(1F, colours.outline), ComposableLambdas.remember(
                -1181400321, (Callback2) (c, changed) -> {
                    UiComposer card = (UiComposer) c;
                    TypeScale type = (TypeScale) card.consume(TypographyLocals.LOCAL);
                    line(card, ComposeSupport.stringResource(title, card), 0L, type.title, 21);
                    line(card, text, colours.muted, type.body, 23);
                    FormComponents.emitButton(card, false, ComposeSupport.stringResource(R.string.dashboard_update, card), () -> {
                        openLink.invoke(update);
                        return Unit.INSTANCE;
                    }, false, 0L, colours.accent);
                    card.startReplaceGroup(dismiss == null ? 25 : 26);
                    if (dismiss != null) {
                        FormComponents.emitButton(card, false, ComposeSupport.stringResource(R.string.update_dismiss, card), () -> {
                            dismiss.invoke(update);
                            return Unit.INSTANCE;
                        }, false, 0L, colours.muted);
                    }
                    card.endReplaceGroup();
                    return Unit.INSTANCE;
                }, composer), composer, 12582912, 57);
    }
}
