/*
 * A small stand-in for WorkManager's launchOperation: a block run on an executor in a trace section.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class Operations {
    private Operations() {
    }

    public static Future<Object> launchOperation(Tracer tracer, String label, SerialExecutor executor, Callback0 block) {
        FutureTask<Object> operation = new FutureTask<>(() -> {
            tracer.beginSection(label);
            try {
                return block.invoke();
            } finally {
                tracer.endSection();
            }
        });
        executor.execute(operation);
        return operation;
    }
}
