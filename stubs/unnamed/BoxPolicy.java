/*
 * Stand-in for Compose UI's box measure policy (not served for Android): UiNode overlays its
 * children, each placed at alignment (or at its own AlignModifier).
 */
package unnamed;

import java.util.Objects;

public final class BoxPolicy {
    final AxisAlignment alignment;
    final boolean propagateMinConstraints;

    BoxPolicy(AxisAlignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BoxPolicy && ((BoxPolicy) o).alignment == alignment
                && ((BoxPolicy) o).propagateMinConstraints == propagateMinConstraints;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(alignment), propagateMinConstraints);
    }
}
