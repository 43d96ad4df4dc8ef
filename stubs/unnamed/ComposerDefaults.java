/*
 * Stand-in (Compose runtime adapter): the empty-slot sentinel. It is the real runtime's
 * Composer.Empty, which rememberedValue() returns for a slot that holds nothing yet.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposerDefaults {
    public static final Object empty = Composer.Companion.getEmpty();

    private ComposerDefaults() {
    }
}
