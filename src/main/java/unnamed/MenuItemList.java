/*
 * The ordered entries of a context menu: MenuItem and MenuSeparator objects.
 */
package unnamed;

import java.util.ArrayList;

public final class MenuItemList extends ArrayList<Object> {
}
