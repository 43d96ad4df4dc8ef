/*
 * Tests SessionRepository against a BackendServer that is started fresh for each test. The tests
 * cover refreshing tokens before a snapshot, a refused refresh ending the session, a sign-out
 * racing an in-flight refresh, posting and cancelling update notification 25, and the rules of
 * parseUserState. setUp resets the shared repository and signs a phone in, so every test begins
 * with a stored, signed-in session. The refresh helper turns the suspending refreshAsync into a
 * blocking Boolean call.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private BackendServer backend;
    private SessionRepository repository;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // Resets the static repository so the signIn below does not start from an instance cached
        // by an earlier test.
        SessionRepository.sessionRepository = null;
        repository = TestScreens.signIn(backend, "+15550155");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private boolean refresh() throws InterruptedException {
        // runBlocking runs refreshAsync on the calling thread until it completes, and the cast
        // unboxes its Boolean result; it throws InterruptedException if the thread is interrupted
        // while blocked.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.refreshAsync(cont));
    }

    @Test
    public void expiredTokensAreRefreshedBeforeTheSnapshotAndARefusedOneEndsTheSession() throws Exception {
        JsonStore store = (JsonStore) repository.sessionStore;
        // Keeps the sign-in refresh token so it can later be replayed once it has been spent.
        String spent = store.read().getString("refreshToken");
        // An expiresAt of 0 is in the past, so the next refresh must renew the tokens before
        // fetching the snapshot, and expireAccessTokens makes the server reject the old access
        // token as well.
        store.write(store.read().put("expiresAt", 0L));
        backend.expireAccessTokens();
        assertTrue(refresh());
        JSONObject session = store.read();
        // A successful renewal rotates the refresh token, moves the expiry into the future and
        // loads the snapshot's 3 servers.
        assertNotEquals(spent, session.getString("refreshToken"));
        assertTrue(session.getLong("expiresAt") > System.currentTimeMillis());
        assertEquals(3, repository.userFlow.getValue().servers.size());
        // A refused refresh token fails the refresh and clears the session with its error.
        store.write(session.put("expiresAt", 0L).put("refreshToken", spent));
        assertFalse(refresh());
        UserState state = repository.userFlow.getValue();
        assertFalse(state.signedIn);
        assertTrue(state.servers.isEmpty());
        assertEquals("session-expired", state.error);
        // The stored session also parses as signed out, so it was cleared on disk and not only in
        // the flow.
        assertFalse(SessionRepository.parseUserState(store.read(), null).signedIn);
        // With the session cleared, a further refresh also fails.
        assertFalse(refresh());
    }

    @Test
    public void aSignOutWhileARefreshIsInFlightStaysSignedOut() throws Exception {
        // In flight: the snapshot call, then the token refresh of an expired session.
        for (long expiresAt : new long[]{Long.MAX_VALUE / 2, 0L}) {
            // Each pass signs in again so that it starts signed in, even after the previous pass
            // signed out.
            JsonStore store = (JsonStore) TestScreens.signIn(backend, "+15550155").sessionStore;
            store.write(store.read().put("expiresAt", expiresAt));
            Thread refreshing = new Thread(() -> {
                try {
                    refresh();
                } catch (InterruptedException ignored) {
                }
            });
            // The stand-in answers under its own lock, so the refresh's call waits for it.
            synchronized (backend) {
                refreshing.start();
                // The pause lets the refresh thread reach its blocked backend call, so
                // clearSession runs while that call is still pending.
                Thread.sleep(1000);
                repository.clearSession(null);
            }
            // join returns once the refresh has finished after the lock is released; the checks
            // then confirm it did not restore a signed-in state, either in the flow or in the
            // store.
            refreshing.join();
            assertFalse(repository.userFlow.getValue().signedIn);
            assertFalse(SessionRepository.parseUserState(store.read(), null).signedIn);
        }
    }

    @Test
    public void aRefreshWithAnUpdatePostsNotification25AndOneWithoutCancelsIt() throws Exception {
        // The shadow records notifications by id, so getNotification(25) returns what the app
        // posted under that id.
        ShadowNotificationManager notifications = shadowOf(TestScreens.app().getSystemService(NotificationManager.class));
        // Edits the server data while holding the same monitor the server answers under, so no
        // answer reads it halfway through a change.
        synchronized (backend) {
            backend.data.getJSONObject("snapshot").put("update", new JSONObject().put("id", "u9").put("text", "Faster servers"));
        }
        assertTrue(refresh());
        Notification posted = notifications.getNotification(25);
        assertEquals("Faster servers", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(posted.contentIntent);
        synchronized (backend) {
            backend.data.getJSONObject("snapshot").remove("update");
        }
        assertTrue(refresh());
        // A snapshot without an update removes notification 25, so getNotification returns null.
        assertNull(notifications.getNotification(25));
    }

    @Test
    public void parseUserStateRules() throws Exception {
        // The first parse keeps "fa" trimmed to "ab" and drops the 121-character "en"; the second
        // parse drops " A " and keeps a 120-character "en", so 120 characters passes the length
        // check and 121 fails it.
        JSONObject names = new JSONObject().put("fa", " ab ").put("en", "x".repeat(121));
        JSONObject subscription = new JSONObject().put("planName", "Pro").put("usedBytes", 5).put("planNames", names);
        // With requiredForVersion at 21 the update counts as required, and that overrides
        // dismissedUpdateId u2; at 20 it is not required, and the matching dismissed id marks it
        // as dismissed.
        JSONObject snapshot = new JSONObject().put("requiredForVersion", 21).put("subscription", subscription)
                .put("update", new JSONObject().put("id", "u2").put("url", "https://example.com/u2"));
        JSONObject node = new JSONObject().put("refreshToken", "r").put("dismissedUpdateId", "u2").put("snapshot", snapshot);
        UserState state = SessionRepository.parseUserState(node, null);
        assertEquals(Map.of("fa", "ab"), state.subscription.names);
        // A required update shows even when dismissed.
        assertTrue(state.updateRequired);
        assertFalse(state.updateDismissed);
        names.put("fa", " A ").put("en", "x".repeat(120));
        snapshot.put("requiredForVersion", 20);
        state = SessionRepository.parseUserState(node, null);
        assertEquals(Map.of("en", "x".repeat(120)), state.subscription.names);
        assertFalse(state.updateRequired);
        assertTrue(state.updateDismissed);
        // A negative usedBytes makes the whole subscription parse as null, not just that one
        // field.
        subscription.put("usedBytes", -1);
        assertNull(SessionRepository.parseUserState(node, null).subscription);
    }
}
