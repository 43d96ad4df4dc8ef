/*
 * Stand-in for Compose material's typography tokens (not served for Android): the slots of a
 * title bar, resolved to a TypeScale style by TypographyLocals.resolve.
 */
package unnamed;

public final class CommonRefs {
    private CommonRefs() {
    }

    public static final int LEADING_TEXT = 0;
    public static final int TRAILING_TEXT = 1;
    public static final int CONTENT_TEXT = 2;
}
