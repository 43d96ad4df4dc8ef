/*
 * Stand-in for Compose foundation's ColumnScope (not served for Android): the receiver of a
 * column's content lambda. The renderer's columns need nothing from it.
 */
package unnamed;

public final class ColumnContentScope {
    public static final ColumnContentScope INSTANCE = new ColumnContentScope();

    private ColumnContentScope() {
    }
}
