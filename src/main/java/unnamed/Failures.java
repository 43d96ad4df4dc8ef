/*
 * Static failure helpers for Kotlin-style checks. Each method always throws, so callers write a
 * plain return after the call only to satisfy the compiler.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Failures {
    private Failures() {
    }

    /**
     * Thrown when a value matched none of the branches of an exhaustive type switch.
     */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * A failed check() or error(): the message is passed on unchanged.
     */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * A failed require(): the message is passed on unchanged.
     */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
