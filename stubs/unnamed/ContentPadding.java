/*
 * Stand-in for Compose foundation's PaddingValues as a scaffold hands it to its content (not
 * served for Android). The renderer's screens are not inset, so it carries nothing.
 */
package unnamed;

public final class ContentPadding {
    public static final ContentPadding INSTANCE = new ContentPadding();

    private ContentPadding() {
    }
}
