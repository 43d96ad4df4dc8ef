/*
 * MainActivity::connectVpn bound (kind 3); Kotlin, as javac refuses FunctionReferenceImpl (raw) + Callback1.
 */
package unnamed

import com.rapidrabbit.app.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class ActivityFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Byte
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Callback1 {

    override fun invoke(arg: Any?): Any? {
        when (kind.toInt()) {
            3 -> (boundReceiver as MainActivity).connectVpn(arg as Host)
            else -> throw IllegalStateException("unknown kind $kind")
        }
        return Unit
    }
}
