/*
 * Stand-in for material's typography tokens: the title bar's slots.
 */
package unnamed;

public final class CommonRefs {
    private CommonRefs() {
    }

    public static final int LEADING_TEXT = 0;
    public static final int TRAILING_TEXT = 1;
    public static final int CONTENT_TEXT = 2;
}
