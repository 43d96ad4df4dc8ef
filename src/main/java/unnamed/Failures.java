/*
 * Static failure helpers for Kotlin-style checks; each always throws.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Gathers static helpers that each throw at once, with no return path:
 * NoWhenBranchMatchedException, or IllegalStateException or IllegalArgumentException carrying the
 * given message.
 */
public final class Failures {
    private Failures() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
