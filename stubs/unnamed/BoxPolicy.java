/*
 * Stand-in for Compose UI's box measure policy: UiNode overlays the children.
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
        // Compares alignments by identity, whereas Compose's BiasAlignment compares by bias
        // values.
        return o instanceof BoxPolicy && ((BoxPolicy) o).alignment == alignment
                && ((BoxPolicy) o).propagateMinConstraints == propagateMinConstraints;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(alignment), propagateMinConstraints);
    }
}
