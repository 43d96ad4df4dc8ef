/*
 * Stand-in for Compose UI's align modifier; overrides the parent's alignment.
 */
package unnamed;

public final class AlignModifier extends UiModifier {
    public AlignModifier(AxisAlignment alignment) {
        this.align = alignment;
    }
}
