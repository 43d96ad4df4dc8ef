/*
 * Stand-in for the Compose UI host view (AndroidComposeView): the Android view that hosts a
 * composition. It owns the focus controller and the text input service, and can carry a handler
 * for exceptions thrown while it works.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class HostView extends View {
    private final FocusController focusOwner = new FocusController(this);
    private final TextInputService textInputService = new TextInputService(this);
    public Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    public HostView(Context context) {
        super(context);
    }

    public final FocusController getFocusOwner() {
        return focusOwner;
    }

    /**
     * The handler for exceptions thrown while the view works, or null for none.
     */
    public final Thread.UncaughtExceptionHandler getUncaughtExceptionHandler$ui() {
        return uncaughtExceptionHandler;
    }

    public final TextInputService getTextInputService() {
        return textInputService;
    }
}
