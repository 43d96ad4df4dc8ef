/*
 * The flow operators' "no value yet" marker. A flow may emit null itself, so null cannot mean
 * nothing was emitted; this object, compared by identity, does.
 */
package unnamed

object NullSurrogate {
    override fun toString(): String = "NullSurrogate"
}
