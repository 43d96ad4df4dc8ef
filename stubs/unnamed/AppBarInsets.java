/*
 * Stand-in for Compose material's app bar window insets (not served for Android). The renderer
 * draws inside the activity's content view, which the system bars do not overlap, so the insets
 * are a plain padding in dp around the bar.
 */
package unnamed;

public final class AppBarInsets {
    public static final AppBarInsets DEFAULT = new AppBarInsets(4F, 4F);

    public final float horizontal;
    public final float vertical;

    AppBarInsets(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
