/*
 * A callback that takes three arguments: the project's name for a Kotlin Function3. Composable
 * content with a scope receives (scope, UiComposer, Integer changed).
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface TriFunction extends Function3<Object, Object, Object, Object> {
}
