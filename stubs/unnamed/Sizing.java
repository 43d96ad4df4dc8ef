/*
 * Stand-in for Compose UI's size modifiers.
 */
package unnamed;

public final class Sizing {
    private Sizing() {
    }

    public static final UiModifier FILL_MAX_SIZE = ModifierRoot.INSTANCE.withFill(true, true);

    public static UiModifier height(UiModifier modifier, float dp) {
        UiModifier m = modifier.copy();
        // Overwrites an earlier height; in Compose the first height applied wins.
        m.height = dp;
        return m;
    }
}
