/*
 * A divider line between groups of context menu entries. It has no state, so one shared instance
 * serves every menu.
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
