/*
 * Stand-in for the Compose UI text input service of a HostView: the host's link to the input
 * method, from which text input sessions (TextInputAdapter) are made.
 */
package unnamed;

public final class TextInputService {
    public final HostView view;

    public TextInputService(HostView view) {
        this.view = view;
    }
}
