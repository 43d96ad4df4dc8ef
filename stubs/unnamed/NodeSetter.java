/*
 * Stand-in for Compose UI's node updater lambdas (not served for Android): invoked as
 * (node, value) on the current node when the runtime applies a ComposeSupport.set. Each setter
 * writes its view property only when the value differs from what the view shows.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface NodeSetter extends Function2<Object, Object, Object> {
}
