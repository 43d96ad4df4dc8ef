/*
 * Activity actions by kind; 5 marks the pending outside connect request handled.
 */
package unnamed;

import com.rapidrabbit.app.MainActivity;

import kotlin.Unit;

public final class ActivityAction implements Callback0 {
    public final MainActivity activity;
    public final byte kind;

    public ActivityAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
                activity.connectRequest.handled();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
