/*
 * Stand-in for the Compose UI platform text input session: binds a HostView and its text input
 * service to the coroutine scope the session runs in. Nothing starts input through it yet.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class TextInputAdapter {
    public final HostView view;
    public final TextInputService service;
    public final CoroutineScope scope;

    public TextInputAdapter(HostView view, TextInputService service, CoroutineScope scope) {
        this.view = view;
        this.service = service;
        this.scope = scope;
    }
}
