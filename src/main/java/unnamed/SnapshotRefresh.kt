/*
 * SessionRepository.refreshAsync's body (on IO): fetch and publish the snapshot; true on success.
 * With reset, a session the backend rejects is cleared; with background, notification 25 follows
 * the snapshot's update.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.rapidrabbit.app.MainActivity
import com.rapidrabbit.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update
import org.json.JSONObject

class SnapshotRefresh(
    @JvmField val repository: SessionRepository,
    @JvmField val reset: Boolean,
    @JvmField val background: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Callback2 {
    // Blocking I/O already on the IO dispatcher: returns the result, never the suspension marker.
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val stateStore = repository.syncState as SyncState
        // clearSession bumps resets: once it has changed, this refresh writes and publishes nothing.
        val resets = synchronized(stateStore) { stateStore.resets }
        val unlessReset = { write: () -> Unit ->
            synchronized(stateStore) { (stateStore.resets == resets).also { if (it) write() } }
        }
        // A failed sync stays in the state until the next publish (the server list says so).
        val failed = { repository.userDraftFlow.update { it.copy(error = "sync-failed") } }
        return try {
            synchronized(repository.lock) {
                val session = repository.liveSession()
                synchronized(stateStore) {
                    // A token refresh that raced a sign-out wrote its session back: the sign-out's wipe stands.
                    val store = repository.sessionStore as JsonStore
                    if (stateStore.resets != resets) {
                        if (store.read().optString("refreshToken") == session.optString("refreshToken")) store.write(JSONObject())
                        return false
                    }
                }
                val reply = SessionRepository.postRequest("/snapshot", JSONObject(), session.getString("accessToken"))
                unlessReset {
                    // A reply without a message clears the panel message.
                    repository.publish(session.put("snapshot", reply.getJSONObject("snapshot")).put("message", reply.opt("message")))
                    if (background) notifyUpdate(repository.userFlow.value)
                }
            }
        } catch (e: HttpStatusException) {
            if (reset && e.code == 401) unlessReset { repository.clearSession("session-expired") } else unlessReset(failed)
            false
        } catch (e: Exception) {
            unlessReset(failed)
            false
        }
    }

    // An update to show is posted as notification 25 (a tap opens the app); otherwise it is cancelled.
    private fun notifyUpdate(state: UserState) {
        val manager = (repository.notifications as JsonStore).notificationManager
        val update = state.update
        if (update == null || state.updateDismissed) return manager.cancel(25)
        val context = repository.context as Context
        manager.createNotificationChannel(
            NotificationChannel("updates", context.getString(R.string.menu_update), NotificationManager.IMPORTANCE_DEFAULT))
        val open = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        manager.notify(25, Notification.Builder(context, "updates").setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(context.getString(R.string.update_available)).setContentText(update.text)
            .setContentIntent(open).setAutoCancel(true).build())
    }
}
