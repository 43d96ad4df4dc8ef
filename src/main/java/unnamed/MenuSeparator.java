/*
 * A divider between groups of context menu entries; one shared instance.
 */
package unnamed;

public final class MenuSeparator {
    public static final MenuSeparator INSTANCE = new MenuSeparator();

    private MenuSeparator() {
    }

    @Override
    public String toString() {
        return "MenuSeparator";
    }
}
