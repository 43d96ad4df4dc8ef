/*
 * Stand-in for Compose UI's AccessibilityAction: a semantics action value, its label (may be null)
 * and the function that performs it.
 */
package unnamed;

public final class KeyedAction {
    public final String label;
    public final Object action;

    public KeyedAction(String label, Object action) {
        this.label = label;
        this.action = action;
    }
}
