/*
 * Stand-in for Compose UI's AccessibilityAction: a semantics action value.
 */
package unnamed;

public final class KeyedAction {
    public final Object action;

    public KeyedAction(String label, Object action) {
        this.action = action;
    }
}
