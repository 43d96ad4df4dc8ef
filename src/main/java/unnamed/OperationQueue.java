/*
 * A stack of queued change operations with their object arguments in one shared array. Each
 * operation takes the next objectCount slots of objectArgs, so the arguments of the last operation
 * are the objectCount slots just before objectArgsSize (see AppHelpersKt.setObjectArg).
 */
package unnamed;

import java.util.Arrays;

public final class OperationQueue {
    public Object[] objectArgs = new Object[16];
    public int objectArgsSize;
    public Operation[] operations = new Operation[16];
    public int operationCount;

    /**
     * Queues an operation and reserves its object argument slots, all null until written.
     */
    public final void push(Operation operation) {
        if (operationCount == operations.length) {
            operations = Arrays.copyOf(operations, operationCount * 2);
        }
        operations[operationCount++] = operation;
        int needed = objectArgsSize + operation.objectCount;
        if (needed > objectArgs.length) {
            objectArgs = Arrays.copyOf(objectArgs, Math.max(needed, objectArgs.length * 2));
        }
        objectArgsSize = needed;
    }

    /**
     * One kind of queued operation; objectCount is how many object arguments it takes.
     */
    public static class Operation {
        public final int objectCount;

        public Operation(int objectCount) {
            this.objectCount = objectCount;
        }
    }
}
