/*
 * Stand-in for the Compose UI host view (AndroidComposeView).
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

    public final Thread.UncaughtExceptionHandler getUncaughtExceptionHandler$ui() {
        return uncaughtExceptionHandler;
    }

    public final TextInputService getTextInputService() {
        return textInputService;
    }
}
