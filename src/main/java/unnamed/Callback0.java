/*
 * A callback that takes no argument: the project's name for a Kotlin Function0, so Java lambdas
 * and Kotlin code can pass it either way.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Callback0 extends Function0<Object> {
}
