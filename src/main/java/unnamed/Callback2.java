/*
 * A callback that takes two arguments: the project's name for a Kotlin Function2. Composable
 * bodies receive (UiComposer, Integer changed); effect bodies receive (CoroutineScope,
 * Continuation) like a suspend lambda.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Callback2 extends Function2<Object, Object, Object> {
}
