/*
 * Stand-in for Compose UI's modifier materialisation (not served for Android): this renderer's
 * modifiers are plain values, so there is nothing to resolve against the composition.
 */
package unnamed;

public final class Modifiers {
    private Modifiers() {
    }

    public static UiModifier materialize(UiComposer composer, UiModifier modifier) {
        return modifier;
    }
}
