/*
 * The update page's update action: a Function1 of the UpdateInfo shown.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface MultiArgCallback extends Function1<Object, Object> {
}
