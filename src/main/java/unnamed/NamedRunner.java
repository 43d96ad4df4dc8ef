/*
 * Runs a block under a name as a suspend call (see AppHelpersKt.runNamed).
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface NamedRunner {
    Object run(String name, NameLambda block, Continuation continuation);
}
