/*
 * Stand-in for Compose UI's box policy factory; takes no composer, so uses no slots.
 */
package unnamed;

public final class BoxPolicies {
    private BoxPolicies() {
    }

    public static BoxPolicy create(AxisAlignment alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }
}
