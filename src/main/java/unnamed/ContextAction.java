/*
 * Opens an update's link (kind 0 dashboard card, 1 update page).
 */
package unnamed;

import android.content.Context;

/**
 * Wraps a context as a one-argument callback. It casts its argument to UpdateInfo, passes both to
 * AppHelpersKt.openUpdateLink and returns Unit. Kinds 0 and 1 behave the same, and any other kind
 * throws IllegalStateException when invoked, not when constructed.
 */
public final class ContextAction implements Callback1 {
    public final byte kind;
    public final Context context;

    public ContextAction(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke(Object update) {
        switch (kind) {
            case 0:
            case 1:
                AppHelpersKt.openUpdateLink(context, (UpdateInfo) update);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
