/*
 * Mixed holder: a Compose runtime adapter (collectState, over the real collectAsState), the
 * process-text activity lookup used by the text toolbar, and several of the app's section screens
 * and dialogs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.rapidrabbit.app.R;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

public final class ScreenComponents {
    private static final int COLLECT_KEY = 0x636f6c6c;

    public static final ProcessTextActivities textActivities = new ProcessTextActivities();

    private ScreenComponents() {
    }

    /**
     * The flow's current value as a state; a new emission updates it and recomposes the readers.
     * The subscription lives as long as this call site stays in the composition. The returned
     * holder keeps its identity across passes.
     */
    public static StateHolder collectState(StateFlow flow, UiComposer c) {
        Composer composer = c.composer;
        composer.startReplaceGroup(COLLECT_KEY);
        State state = SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
        Object slot = composer.rememberedValue();
        StateHolder holder;
        if (slot == Composer.Companion.getEmpty() || ((StateHolder) slot).state != state) {
            holder = new StateHolder(state);
            composer.updateRememberedValue(holder);
        } else {
            holder = (StateHolder) slot;
        }
        composer.endReplaceGroup();
        c.refresh();
        return holder;
    }

    private static final int[] ONBOARDING_TITLES = {R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3};
    private static final int[] ONBOARDING_BODIES = {R.string.onboarding_body_1, R.string.onboarding_body_2, R.string.onboarding_body_3};

    /** Opens a full-size padded column with a title and a body; the caller adds its buttons and ends it. */
    private static void startPage(String title, String body, UiComposer c) {
        UiNodeCompanion.startUiNode(c, ColumnPolicies.create(new SpacedArrangement(16F, new SpacingAligner((byte) 0)), LayoutConstants.START,
                c, 0), FormComponents.paddingAll(Sizing.FILL_MAX_SIZE, 24F));
        TypeScale type = (TypeScale) c.consume(TypographyLocals.LOCAL);
        Texts.text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, type.title, c, 0, 0, 131070);
        Texts.text(body, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, type.body, c, 0, 0, 131070);
    }

    public static void StartScreen(Callback0 onNext, UiComposer composer, int changed) {
        startPage(ComposeSupport.stringResource(R.string.welcome_title, composer), ComposeSupport.stringResource(R.string.welcome_body, composer),
                composer);
        FormComponents.primaryButton(ComposeSupport.stringResource(R.string.welcome_start, composer), onNext, null, false, false, false, null,
                composer, 0, 108);
        composer.end(true);
    }

    /** One page of StateCallback.ONBOARDING_PAGES; on the last page next finishes, so its button says so. */
    public static void OnboardingScreen(int page, Callback0 onSkip, Callback0 onNext, UiComposer composer, int changed) {
        int pages = StateCallback.ONBOARDING_PAGES;
        startPage(ComposeSupport.stringResource(ONBOARDING_TITLES[page], composer),
                ComposeSupport.stringResource(ONBOARDING_BODIES[page], composer), composer);
        Texts.text(ComposeSupport.formattedString(R.string.onboarding_page, new Object[]{page + 1, pages}, composer), null,
                AppTheme.colors(composer).muted, 0L, 0L, null, 0L, 0, false, 0, 0,
                ((TypeScale) composer.consume(TypographyLocals.LOCAL)).body, composer, 0, 0, 131066);
        FormComponents.primaryButton(ComposeSupport.stringResource(page == pages - 1 ? R.string.onboarding_finish : R.string.onboarding_next,
                composer), onNext, null, false, false, false, null, composer, 0, 108);
        FormComponents.emitButton(composer, true, ComposeSupport.stringResource(R.string.onboarding_skip, composer), onSkip, false, 0L,
                AppTheme.colors(composer).accent);
        composer.end(true);
    }

    /**
     * The Servers section: refresh, the notes (plan filter, pings under way, connection test), the
     * automatic row, the list's status message while it has no rows, then one card per row.
     */
    public static void ServerListScreen(List rows, String selectedKey, Callback0 onBack, Callback1 onSelect, Callback0 onAuto,
            Object unused, boolean pingsPending, int messageRes, boolean loading, DisplaySettings testState, Callback0 onRefresh,
            boolean filterActive, UiComposer composer, int changed) {
        UiComposer c = composer;
        AppTheme.AppColors colours = AppTheme.colors(c);
        UiNodeCompanion.startUiNode(c, ColumnPolicies.create(new SpacedArrangement(0F, new SpacingAligner((byte) 0)), LayoutConstants.START,
                c, 0), Scrolling.verticalScroll(Sizing.FILL_MAX_SIZE, Scrolling.rememberScrollState(c)));
        Headers.screenTitleBar(ComposeSupport.stringResource(R.string.servers_title, c), onBack, c, 0);
        UiNodeCompanion.startUiNode(c, ColumnPolicies.create(new SpacedArrangement(8F, new SpacingAligner((byte) 0)), LayoutConstants.START,
                c, 0), FormComponents.paddingAll(ModifierRoot.INSTANCE, 16F));
        FormComponents.emitButton(c, false, ComposeSupport.stringResource(R.string.servers_refresh, c), onRefresh, loading, 0L,
                colours.accent);
        serverLine(c, filterActive, R.string.servers_filtered, colours.muted);
        serverLine(c, pingsPending, R.string.servers_pinging, colours.muted);
        int test = testState == RunningTestState.INSTANCE ? R.string.servers_test_running : !(testState instanceof TestResultState) ? 0
                : ((TestResultState) testState).ok ? R.string.servers_test_ok : R.string.servers_test_failed;
        serverLine(c, test != 0, test, colours.muted);
        startServerCard(c, colours, ComposeSupport.stringResource(R.string.servers_auto, c), selectedKey == null, onAuto);
        c.end(true);
        serverLine(c, rows.isEmpty(), messageRes, colours.muted);
        for (Object item : rows) {
            HostRow row = (HostRow) item;
            c.startReplaceGroup(row.key.hashCode());
            startServerCard(c, colours, row.name, row.key.equals(selectedKey), () -> onSelect.invoke(row.key));
            serverLine(c, row.subtitle, colours.muted);
            serverLine(c, row.status == HostStatus.Reachable ? row.latencyText : ComposeSupport.stringResource(
                    row.status == HostStatus.Pending ? R.string.servers_pending : R.string.servers_failed, c),
                    row.status == HostStatus.Failed ? colours.error : colours.text);
            serverLine(c, row.protocolLabel, colours.muted);
            c.end(true);
            c.endReplaceGroup();
        }
        c.end(true);
        c.end(true);
    }

    private static void serverLine(UiComposer c, boolean show, int res, long colour) {
        serverLine(c, show ? ComposeSupport.stringResource(res, c) : null, colour);
    }

    /** A text line, or nothing when text is null (each case in its own group). */
    private static void serverLine(UiComposer c, String text, long colour) {
        c.startReplaceGroup(text != null ? 1 : 2);
        if (text != null) {
            Texts.text(text, null, colour, 0L, 0L, null, 0L, 0, false, 0, 0, ((TypeScale) c.consume(TypographyLocals.LOCAL)).body, c,
                    0, 0, 131066);
        }
        c.endReplaceGroup();
    }

    /** Opens a card with the server's button (and the selected mark); the caller adds its lines and ends it. */
    private static void startServerCard(UiComposer c, AppTheme.AppColors colours, String name, boolean selected, Callback0 onClick) {
        Cards.startCard(c, ModifierRoot.INSTANCE, Shapes.rounded(20F), colours.surface,
                Borders.stroke(1F, selected ? colours.accent : colours.outline), 4F);
        FormComponents.emitButton(c, true, name, onClick, false, 0L, colours.text);
        serverLine(c, selected, R.string.servers_selected, colours.accent);
    }

    /**
     * A title, a body and an OK button calling onDismiss. flag (the verified dialog leaves it
     * defaulted, the others pass false) has no known meaning, so it changes nothing.
     */
    public static void MessageDialog(String title, String body, boolean flag, Callback0 onDismiss, UiComposer composer, int changed,
            int defaults) {
        String ok = ComposeSupport.stringResource(R.string.dialog_ok, composer);
        Dialogs.overlay((Callback2) (c, ignored) -> {
            TypeScale type = (TypeScale) composer.consume(TypographyLocals.LOCAL);
            Texts.text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, type.title, composer, 0, 0, 131070);
            Texts.text(body, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, type.body, composer, 0, 0, 131070);
            FormComponents.primaryButton(ok, onDismiss, null, false, false, false, null, composer, 0, 108);
            return kotlin.Unit.INSTANCE;
        }, composer);
    }
}
