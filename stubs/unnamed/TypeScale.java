/*
 * Stand-in for Compose material's Typography (not served for Android): the two text styles the
 * screens use.
 */
package unnamed;

public final class TypeScale {
    /** The scale TypographyLocals.LOCAL holds when nothing is provided. */
    public static final TypeScale DEFAULT = new TypeScale(new TextStyleSpec(22F, true), new TextStyleSpec(16F, false));

    public final TextStyleSpec title;
    public final TextStyleSpec body;

    public TypeScale(TextStyleSpec title, TextStyleSpec body) {
        this.title = title;
        this.body = body;
    }
}
