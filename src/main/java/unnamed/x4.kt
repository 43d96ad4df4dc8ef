/*
 * A bound reference to a no-argument activity method, by kind. Kind 4 is
 * MainActivity::requestNotifications. Written in Kotlin because javac refuses a class that
 * extends FunctionReferenceImpl (raw Function) and implements Callback0.
 */
package unnamed

import com.rapidrabbit.app.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class x4(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Byte
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Callback0 {

    override fun invoke(): Any? {
        when (kind.toInt()) {
            4 -> (boundReceiver as MainActivity).requestNotifications()
            else -> throw IllegalStateException("unknown kind $kind")
        }
        return Unit
    }
}
