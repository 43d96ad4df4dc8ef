/*
 * The update page's update action: a Kotlin Function1 taking the UpdateInfo to install.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface MultiArgCallback extends Function1<Object, Object> {
}
