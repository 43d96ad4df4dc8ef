/*
 * Collects the entries of a text context menu in display order.
 */
package unnamed;

public final class MenuBuilder {
    public final MenuItemList items = new MenuItemList();
}
