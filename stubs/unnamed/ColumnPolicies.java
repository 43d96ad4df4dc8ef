/*
 * Stand-in for Compose UI's columnMeasurePolicy (not served for Android). Policies are plain
 * values compared by equals, so this needs no slots.
 */
package unnamed;

public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    public static ColumnMeasurePolicy create(SpacedArrangement arrangement, AxisAlignment alignment, UiComposer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement.spacing, alignment);
    }
}
