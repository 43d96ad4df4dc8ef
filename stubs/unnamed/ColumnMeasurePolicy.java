/*
 * Stand-in for Compose UI's column measure policy: UiNode stacks the children.
 */
package unnamed;

import java.util.Objects;

/**
 * Holds only spacing and alignment, with no measure method, unlike Compose's MeasurePolicy.
 */
public final class ColumnMeasurePolicy {
    final float spacing;
    final AxisAlignment alignment;

    ColumnMeasurePolicy(float spacing, AxisAlignment alignment) {
        this.spacing = spacing;
        this.alignment = alignment;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColumnMeasurePolicy && ((ColumnMeasurePolicy) o).spacing == spacing
                && ((ColumnMeasurePolicy) o).alignment == alignment;
    }

    @Override
    public int hashCode() {
        return Objects.hash(spacing, System.identityHashCode(alignment));
    }
}
