/*
 * Stand-in for Compose UI's node attach hook.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface AttachHook extends Function1<Object, Object> {
}
