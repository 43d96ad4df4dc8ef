/*
 * A small stand-in for WorkManager's Tracer over android.os.Trace.
 */
package unnamed;

import android.os.Trace;

public final class Tracer {
    public Tracer(byte kind) {
    }

    public void beginSection(String label) {
        Trace.beginSection(label);
    }

    public void endSection() {
        Trace.endSection();
    }
}
