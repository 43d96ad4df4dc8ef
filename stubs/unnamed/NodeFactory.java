/*
 * Stand-in for Compose UI's node factory (not served for Android): creates one node of the
 * renderer's view tree when the real runtime applies an inserted node. Factories run inside
 * UiApplier's change application, so they take their Context from UiApplier.currentContext().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface NodeFactory extends Function0<Object> {
}
