/*
 * Stand-in (Compose runtime): the real ScopeUpdateScope; lambdas get (UiComposer, Integer).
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
