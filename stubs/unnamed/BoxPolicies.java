/*
 * Stand-in for Compose UI's box measure policy factory (not served for Android). It takes no
 * composer, so it uses no slots.
 */
package unnamed;

public final class BoxPolicies {
    private BoxPolicies() {
    }

    public static BoxPolicy create(AxisAlignment alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }
}
