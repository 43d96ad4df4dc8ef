/*
 * Finds the activities that offer to process selected text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import java.util.List;

public final class ProcessTextActivities {
    // Asked each time, so newly installed handlers show up at once.
    public final List get(Context context) {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
