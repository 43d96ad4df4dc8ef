/*
 * Stand-in for Compose UI's SemanticsActions: the shared semantics keys.
 */
package unnamed;

public final class SemanticsKeys {
    public static final SemanticsKey textLayoutResult = new SemanticsKey("GetTextLayoutResult");

    private SemanticsKeys() {
    }
}
