/*
 * Stand-in (Compose runtime adapter): wraps the real ScopeUpdateScope that endRestartGroup
 * returns. The restart lambda given to updateScope is handed to the real runtime, which calls it
 * back with its composer and flags when the group must recompose; the lambda receives
 * (UiComposer, Integer).
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

public final class ScopeUpdate {
    public final ScopeUpdateScope scope;

    public ScopeUpdate(ScopeUpdateScope scope) {
        this.scope = scope;
    }

    public void updateScope(Callback2 block) {
        scope.updateScope((composer, changed) -> {
            UiComposer adapter = UiComposer.of(composer);
            block.invoke(adapter, changed);
            adapter.refresh();
            return Unit.INSTANCE;
        });
    }
}
