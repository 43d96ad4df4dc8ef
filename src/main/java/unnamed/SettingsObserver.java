/*
 * Turns content change notifications into unit signals on a channel, with delivery through the
 * given Handler.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final SignalChannel listener;

    public SettingsObserver(SignalChannel listener, Handler handler) {
        super(handler);
        this.listener = listener;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange, Uri uri) {
        // The selfChange flag and the Uri are ignored, so every change sends the same signal.
        // trySend does not suspend the callback.
        listener.trySend(kotlin.Unit.INSTANCE);
    }
}
