/*
 * Stand-in for Compose UI's size modifiers (not served for Android).
 */
package unnamed;

public final class Sizing {
    private Sizing() {
    }

    /** Fills the width and height the parent offers. */
    public static final UiModifier FILL_MAX_SIZE = ModifierRoot.INSTANCE.withFill(true, true);

    /** A fixed height in dp. */
    public static UiModifier height(UiModifier modifier, float dp) {
        UiModifier m = modifier.copy();
        m.height = dp;
        return m;
    }
}
