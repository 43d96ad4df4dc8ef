/*
 * Stand-in for foundation's ColumnScope; the renderer needs nothing from it.
 */
package unnamed;

public final class ColumnContentScope {
    public static final ColumnContentScope INSTANCE = new ColumnContentScope();

    private ColumnContentScope() {
    }
}
