/*
 * SessionRepository.refreshAsync's body (on IO): fetch and publish the snapshot; true on success.
 */
package unnamed

import kotlin.coroutines.Continuation
import org.json.JSONObject

class zp(
    @JvmField val repository: SessionRepository,
    @JvmField val reset: Boolean,
    @JvmField val background: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Callback2 {
    // Blocking I/O already on the IO dispatcher: returns the result, never the suspension marker.
    override fun invoke(scope: Any?, continuation: Any?): Any? = try {
        synchronized(repository.lock) {
            val session = repository.liveSession()
            val reply = SessionRepository.postRequest("/snapshot", JSONObject(), session.getString("accessToken"))
            // A reply without a message clears the panel message.
            repository.publish(session.put("snapshot", reply.getJSONObject("snapshot")).put("message", reply.opt("message")))
        }
        true
    } catch (e: Exception) {
        false
    }
}
