/*
 * The flow operators' "no value yet" marker, as a flow may emit null itself.
 */
package unnamed

object NullSurrogate {
    override fun toString(): String = "NullSurrogate"
}
