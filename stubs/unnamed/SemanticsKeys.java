/*
 * Stand-in for Compose UI's SemanticsActions: the shared semantics keys.
 */
package unnamed;

public final class SemanticsKeys {
    /**
     * The action that adds the node's text layout result to the list it is given and returns true
     * on success.
     */
    public static final SemanticsKey textLayoutResult = new SemanticsKey("GetTextLayoutResult");

    private SemanticsKeys() {
    }
}
