/*
 * Stand-in for Compose material's LocalTypography (not served for Android).
 */
package unnamed;

public final class TypographyLocals {
    private TypographyLocals() {
    }

    /** Holds a TypeScale; TypeScale.DEFAULT unless the host provides another. */
    public static final ThemeLocal LOCAL = new ThemeLocal(TypeScale.DEFAULT);

    /** The title bar's content (the title) is a title; the leading and trailing slots are body text. */
    public static TextStyleSpec resolve(int token, UiComposer composer) {
        TypeScale scale = (TypeScale) composer.consume(LOCAL);
        return token == CommonRefs.CONTENT_TEXT ? scale.title : scale.body;
    }
}
