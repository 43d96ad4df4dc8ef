/*
 * Stand-in (Compose runtime): p is the real SideEffect.
 */
package unnamed;

import androidx.compose.runtime.EffectsKt;

import kotlin.Unit;

public final class e52 {
    private e52() {
    }

    public static void p(Callback0 effect, UiComposer c) {
        EffectsKt.SideEffect(() -> {
            effect.invoke();
            return Unit.INSTANCE;
        }, c.composer, 0);
        c.refresh();
    }
}
