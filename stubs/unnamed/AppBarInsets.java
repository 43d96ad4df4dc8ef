/*
 * Stand-in for material's app bar insets: dp padding (bars don't overlap the content view).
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
