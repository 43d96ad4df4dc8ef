/*
 * Stand-in for the Compose UI platform text input session; nothing starts input through it yet.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class TextInputAdapter {
    public TextInputAdapter(HostView view, TextInputService service, CoroutineScope scope) {
    }
}
