/*
 * The press ended normally (the pointer was lifted on the element).
 */
package unnamed

class ReleaseEvent(val press: PressEvent) : PressInteraction
