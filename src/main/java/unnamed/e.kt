/*
 * A bound reference to a one-argument activity method, by kind. Kind 3 is
 * MainActivity::connectVpn: invoke(server) connects to that Host. Written in Kotlin because javac
 * refuses a class that extends FunctionReferenceImpl (raw Function) and implements Callback1.
 */
package unnamed

import com.rapidrabbit.app.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class e(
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
