/*
 * The body of SessionRepository.refreshAsync, run on Dispatchers.IO through withContext: refresh
 * the tokens when they have expired, fetch the snapshot, store it and publish the re-parsed state;
 * true on success, false on failure.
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
    // invoke(CoroutineScope, Continuation): the work is blocking I/O, already on the IO dispatcher,
    // so the result is returned directly and never the suspension marker.
    override fun invoke(scope: Any?, continuation: Any?): Any? = try {
        synchronized(repository.lock) {
            val session = repository.liveSession()
            val reply = SessionRepository.postRequest("/snapshot", JSONObject(), session.getString("accessToken"))
            // The panel message comes with the snapshot; a reply without one clears it.
            repository.publish(session.put("snapshot", reply.getJSONObject("snapshot")).put("message", reply.opt("message")))
        }
        true
    } catch (e: Exception) {
        false
    }
}
