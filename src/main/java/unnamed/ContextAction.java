/*
 * Opens an update's link (the argument, an UpdateInfo): kind 0 from the dashboard's update card,
 * kind 1 from the update page.
 */
package unnamed;

import android.content.Context;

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
