/*
 * Mixed holder: a Compose runtime adapter (collectState, over the real collectAsState), the
 * process-text activity lookup used by the text toolbar, and several of the app's section screens
 * and dialogs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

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

    public static void StartScreen(Callback0 onNext, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }

    public static void OnboardingScreen(int page, Callback0 onSkip, Callback0 onNext, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }

    public static void ServerListScreen(List rows, String selectedKey, Callback0 onBack, Callback1 onSelect, Callback0 onAuto,
            Object unused, boolean pingsPending, int messageRes, boolean loading, DisplaySettings testState, Callback0 onRefresh,
            boolean filterActive, UiComposer composer, int changed) {
        UiComposer c = composer;
        AppTheme.AppColors colours = AppTheme.colors(c);
        UiNodeCompanion.startUiNode(c, ColumnPolicies.create(new SpacedArrangement(0F, new SpacingAligner((byte) 0)), LayoutConstants.START, c, 0),
                Scrolling.verticalScroll(Sizing.FILL_MAX_SIZE, Scrolling.rememberScrollState(c)));
        Headers.screenTitleBar(ComposeSupport.stringResource(com.rapidrabbit.app.R.string.servers_title, c), onBack, c, 0);
        UiNodeCompanion.startUiNode(c, ColumnPolicies.create(new SpacedArrangement(8F, new SpacingAligner((byte) 0)), LayoutConstants.START, c, 0),
                FormComponents.paddingAll(ModifierRoot.INSTANCE, 16F));
        FormComponents.emitButton(c, false, ComposeSupport.stringResource(com.rapidrabbit.app.R.string.servers_refresh, c), onRefresh,
                loading, 0L, colours.accent);
        serverLine(c, filterActive, com.rapidrabbit.app.R.string.servers_filtered, null, colours.muted);
        serverLine(c, pingsPending, com.rapidrabbit.app.R.string.servers_pinging, null, colours.muted);
        boolean tested = testState instanceof TestResultState;
        serverLine(c, testState == RunningTestState.INSTANCE || tested, testState == RunningTestState.INSTANCE
                ? com.rapidrabbit.app.R.string.servers_test_running : tested && ((TestResultState) testState).ok
                ? com.rapidrabbit.app.R.string.servers_test_ok : com.rapidrabbit.app.R.string.servers_test_failed, null, colours.muted);
        serverCard(c, colours, null, ComposeSupport.stringResource(com.rapidrabbit.app.R.string.servers_auto, c), selectedKey == null, onAuto);
        serverLine(c, rows.isEmpty(), messageRes, null, colours.muted);
        for (Object item : rows) {
            HostRow row = (HostRow) item;
            c.startReplaceGroup(row.key.hashCode());
            serverCard(c, colours, row, row.name, row.key.equals(selectedKey), () -> onSelect.invoke(row.key));
            c.endReplaceGroup();
        }
        c.end(true);
        c.end(true);
    }

    /** A text line when show, else nothing (each branch in its own group); text, if null, comes from res. */
    private static void serverLine(UiComposer c, boolean show, int res, String text, long colour) {
        c.startReplaceGroup(show ? 1 : 2);
        if (show) {
            Texts.text(text != null ? text : ComposeSupport.stringResource(res, c), null, colour, 0L, 0L, null, 0L, 0, false, 0, 0,
                    ((TypeScale) c.consume(TypographyLocals.LOCAL)).body, c, 0, 0, 131066);
        }
        c.endReplaceGroup();
    }

    /** One card of the list: a button with the name, then the row's details (none for the automatic row). */
    private static void serverCard(UiComposer c, AppTheme.AppColors colours, HostRow row, String name, boolean selected, Callback0 onClick) {
        Cards.startCard(c, ModifierRoot.INSTANCE, Shapes.rounded(20F), colours.surface, Borders.stroke(1F, selected ? colours.accent : colours.outline), 4F);
        FormComponents.emitButton(c, true, name, onClick, false, 0L, colours.text);
        boolean isRow = row != null;
        serverLine(c, isRow && row.subtitle != null, 0, isRow ? row.subtitle : null, colours.muted);
        serverLine(c, isRow, isRow && row.status == HostStatus.Pending ? com.rapidrabbit.app.R.string.servers_pending
                : com.rapidrabbit.app.R.string.servers_failed, isRow && row.status == HostStatus.Reachable ? row.latencyText : null,
                isRow && row.status == HostStatus.Failed ? colours.error : colours.text);
        serverLine(c, isRow && row.protocolLabel != null, 0, isRow ? row.protocolLabel : null, colours.muted);
        serverLine(c, selected, com.rapidrabbit.app.R.string.servers_selected, null, colours.accent);
        c.end(true);
    }

    public static void MessageDialog(String title, String body, boolean flag, Callback0 onDismiss, UiComposer composer, int changed,
            int defaults) {
        throw new UnsupportedOperationException("gap");
    }
}
