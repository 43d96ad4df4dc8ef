/*
 * Stand-in for the Compose UI text input service of a HostView.
 */
package unnamed;

public final class TextInputService {
    public TextInputService(HostView view) {
    }
}
