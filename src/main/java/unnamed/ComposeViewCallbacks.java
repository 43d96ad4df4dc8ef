/*
 * Holds callbacks bound to one HostView and chosen by kind. Kind 0 moves focus, kind 1 runs an
 * action on the view's handler thread, and any other kind builds a text input adapter for the
 * view.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class ComposeViewCallbacks extends Lambda<Object> implements Callback1 {
    public final byte kind;
    public final HostView owner;

    public ComposeViewCallbacks(HostView owner, byte kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit u = Unit.INSTANCE;
        HostView owner = this.owner;
        switch (kind) {
            case 0: {
                int v = ((FocusMove) obj).value;
                ((FocusController) owner.getFocusOwner()).moveFocus(v, false);
                return u;
            }
            case 1: {
                Callback0 action = (Callback0) obj;
                owner.getUncaughtExceptionHandler$ui();
                Handler handler = owner.getHandler();
                // When the view's handler runs on the calling thread's looper, the action runs
                // immediately. Otherwise it is posted to that handler.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler postHandler = owner.getHandler();
                    // Without a handler, the action is neither run nor posted.
                    if (postHandler != null) {
                        postHandler.post(new ActionRunnable(action, (byte) 1));
                    }
                }
                return u;
            }
            default:
                // The adapter is built from the view, its text input service and the
                // CoroutineScope passed as the argument.
                return new TextInputAdapter(owner, owner.getTextInputService(), (CoroutineScope) obj);
        }
    }
}
