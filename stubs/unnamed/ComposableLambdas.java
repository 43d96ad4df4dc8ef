/*
 * Stand-in (Compose runtime): one remembered ComposableBlock per call site, running the newest lambda.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ComposableBlock remember(int key, Object lambda, UiComposer c) {
        Object slot = c.composer.rememberedValue();
        ComposableBlock block;
        if (slot == Composer.Companion.getEmpty()) {
            block = new ComposableBlock(key, lambda);
            c.composer.updateRememberedValue(block);
        } else {
            block = (ComposableBlock) slot;
            block.update(lambda);
        }
        return block;
    }
}
