/*
 * Stand-in for the Compose UI focus owner of a HostView, over the view system's focus search.
 */
package unnamed;

import android.view.View;

public final class FocusController {
    private final View host;

    public FocusController(View host) {
        this.host = host;
    }

    // `extra`'s meaning in the original host is not known; it is not used.
    public final boolean moveFocus(int direction, boolean extra) {
        int viewDirection;
        switch (direction) {
            case 1:
                viewDirection = View.FOCUS_FORWARD;
                break;
            case 2:
                viewDirection = View.FOCUS_BACKWARD;
                break;
            case 3:
                viewDirection = View.FOCUS_LEFT;
                break;
            case 4:
                viewDirection = View.FOCUS_RIGHT;
                break;
            case 5:
                viewDirection = View.FOCUS_UP;
                break;
            case 6:
                viewDirection = View.FOCUS_DOWN;
                break;
            default:
                return false;
        }
        View focused = host.getRootView().findFocus();
        View next = (focused != null ? focused : host).focusSearch(viewDirection);
        return next != null && next.requestFocus(viewDirection);
    }
}
