/*
 * The click action of a "process text" menu entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Sends the selected part of text to exactly the chosen activity with ACTION_PROCESS_TEXT, marking
 * it read-only when the field is not editable, and starts that activity from context.
 */
public final class ProcessTextAction implements Callback0 {
    public final Context context;
    public final ResolveInfo info;
    public final boolean editable;
    public final String text;
    public final long selection;

    public ProcessTextAction(Context context, ResolveInfo info, boolean editable, String text, long selection) {
        this.context = context;
        this.info = info;
        this.editable = editable;
        this.text = text;
        this.selection = selection;
    }

    @Override
    public Object invoke() {
        // Both ends are clamped to 0..length so substring can't throw; with length 5 and range (7,
        // 2) this gives a = 5 and b = 2.
        int length = text.length();
        int a = Math.max(0, Math.min(length, RangeUtils.start(selection)));
        int b = Math.max(0, Math.min(length, RangeUtils.end(selection)));
        // The smaller end goes first, so the reversed range above still yields characters 2 to 4,
        // and setClassName sends the intent only to the picked activity.
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain")
                .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text.substring(Math.min(a, b), Math.max(a, b)))
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, !editable);
        // Outside an activity there is no task to start into, so the activity gets a new one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
