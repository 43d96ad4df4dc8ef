/*
 * A callback that takes one argument: the project's name for a Kotlin Function1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Callback1 extends Function1<Object, Object> {
}
