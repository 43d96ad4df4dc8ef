/*
 * Stand-in for Compose UI's node attach/initialise hook (not served for Android): invoked with the
 * node. The renderer's views need no extra initialisation, so the hook it hands out does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface AttachHook extends Function1<Object, Object> {
}
