/*
 * Stand-in for Compose UI's columnMeasurePolicy; plain values, so no slots.
 */
package unnamed;

public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    public static ColumnMeasurePolicy create(SpacedArrangement arrangement, AxisAlignment alignment, UiComposer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement.spacing, alignment);
    }
}
