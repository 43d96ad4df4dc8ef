/*
 * A stack of queued change operations, their object arguments in one shared array.
 */
package unnamed;

import java.util.Arrays;

/**
 * Keeps pushed operations in a growable array and reserves room in objectArgs for each one's
 * object arguments. objectArgsSize counts the reserved slots, so an operation's arguments follow
 * those of the operations pushed before it.
 */
public final class OperationQueue {
    public Object[] objectArgs = new Object[16];
    public int objectArgsSize;
    public Operation[] operations = new Operation[16];
    public int operationCount;

    public final void push(Operation operation) {
        if (operationCount == operations.length) {
            operations = Arrays.copyOf(operations, operationCount * 2);
        }
        operations[operationCount++] = operation;
        int needed = objectArgsSize + operation.objectCount;
        if (needed > objectArgs.length) {
            // Grows to at least what is needed: 16 slots with 10 used and a 20-object operation
            // need 30, giving max(30, 32) = 32.
            objectArgs = Arrays.copyOf(objectArgs, Math.max(needed, objectArgs.length * 2));
        }
        objectArgsSize = needed;
    }

    public static class Operation {
        public final int objectCount;

        public Operation(int objectCount) {
            this.objectCount = objectCount;
        }
    }
}
