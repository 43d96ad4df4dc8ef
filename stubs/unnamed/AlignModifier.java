/*
 * Stand-in for Compose UI's align modifier (not served for Android): places the node it is set on
 * at this alignment inside its parent, overriding the parent's own alignment.
 */
package unnamed;

public final class AlignModifier extends UiModifier {
    public AlignModifier(AxisAlignment alignment) {
        this.align = alignment;
    }
}
