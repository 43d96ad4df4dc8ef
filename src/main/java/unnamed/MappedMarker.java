/*
 * Marks a Java collection as read-only for Kotlin, the way Kotlin's own read-only collections are
 * marked, so Kotlin code does not treat it as a mutable collection.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MappedMarker extends KMappedMarker {
}
