/*
 * A three-argument callback (Kotlin Function3), e.g. (scope, UiComposer, changed).
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface TriFunction extends Function3<Object, Object, Object, Object> {
}
