/*
 * The press ended without completing (the gesture was taken over or left the element).
 */
package unnamed

class CancelEvent(val press: PressEvent) : PressInteraction
