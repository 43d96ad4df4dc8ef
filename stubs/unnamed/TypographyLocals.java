/*
 * Stand-in for material's LocalTypography.
 */
package unnamed;

public final class TypographyLocals {
    private TypographyLocals() {
    }

    public static final ThemeLocal LOCAL = new ThemeLocal(TypeScale.DEFAULT);

    public static TextStyleSpec resolve(int token, UiComposer composer) {
        TypeScale scale = (TypeScale) composer.consume(LOCAL);
        return token == CommonRefs.CONTENT_TEXT ? scale.title : scale.body;
    }
}
