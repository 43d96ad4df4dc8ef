/*
 * A press has started. The release or cancel that ends it refers back to this same object.
 */
package unnamed

class PressEvent : PressInteraction
