/*
 * A small stand-in for WorkManager's launchOperation: runs a block on an executor inside a trace
 * section and returns the operation, a Future that completes with the block's result or fails with
 * what it threw.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class mf0 {
    private mf0() {
    }

    public static Future<Object> t(i91 tracer, String label, di1 executor, Callback0 block) {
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
