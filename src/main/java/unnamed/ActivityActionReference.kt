/*
 * MainActivity::requestNotifications bound (kind 4); Kotlin, as javac refuses FunctionReferenceImpl (raw) + Callback0.
 */
package unnamed

import com.rapidrabbit.app.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class ActivityActionReference(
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
