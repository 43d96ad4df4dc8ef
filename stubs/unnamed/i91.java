/*
 * A small stand-in for WorkManager's Tracer: it opens and closes android.os.Trace sections. The
 * kind byte is kept as given (SessionRepository's `tag` is one of these, kind 29).
 */
package unnamed;

import android.os.Trace;

public final class i91 {
    public final byte kind;

    public i91(byte kind) {
        this.kind = kind;
    }

    public void beginSection(String label) {
        Trace.beginSection(label);
    }

    public void endSection() {
        Trace.endSection();
    }
}
