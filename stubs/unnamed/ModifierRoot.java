/*
 * Stand-in for Compose UI's empty Modifier (not served for Android): the modifier with nothing
 * set, which every modifier chain starts from.
 */
package unnamed;

public final class ModifierRoot extends UiModifier {
    public static final ModifierRoot INSTANCE = new ModifierRoot();

    private ModifierRoot() {
    }
}
