/*
 * Stand-in for a scaffold's content PaddingValues; screens are not inset, so it is empty.
 */
package unnamed;

public final class ContentPadding {
    public static final ContentPadding INSTANCE = new ContentPadding();

    private ContentPadding() {
    }
}
