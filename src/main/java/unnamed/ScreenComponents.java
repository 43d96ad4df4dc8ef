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

    public static void ServerListScreen(List rows, String selectedKey, Callback0 onBack, Callback1 onSelect, Callback0 onAuto,
            Object unused, boolean pingsPending, int messageRes, boolean loading, DisplaySettings testState, Callback0 onRefresh,
            boolean filterActive, UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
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
