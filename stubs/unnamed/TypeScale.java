/*
 * Stand-in for material's Typography: the two styles the screens use.
 */
package unnamed;

public final class TypeScale {
    public static final TypeScale DEFAULT = new TypeScale(new TextStyleSpec(22F, true), new TextStyleSpec(16F, false));

    public final TextStyleSpec title;
    public final TextStyleSpec body;

    public TypeScale(TextStyleSpec title, TextStyleSpec body) {
        this.title = title;
        this.body = body;
    }
}
