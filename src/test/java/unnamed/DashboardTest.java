/*
 * Drives MainActivity's dashboard end to end under Robolectric against a local BackendServer and
 * loopback listeners, covering the choice of server by ping, connect and disconnect, VPN consent,
 * account readiness and update prompts. Each test first seeds a session into the session store
 * through signIn or seed, then start builds the activity. Actions go through click, which finds a
 * view by its visible text and then drains the main looper. Work done on other threads (backend
 * calls, pings, the tunnel) is observed by polling with await, which idles the looper between
 * checks, and close disconnects before closing every socket and the backend.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rapidrabbit.app.MainActivity;
import com.rapidrabbit.app.R;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Traffic label expected once a listener's 5000 bytes have been counted: 5000 / 1024 gives 4
     * whole KB in one direction and 0 in the other. find compares it character for character, so
     * the spacing must match exactly.
     */
    private static final String TRAFFIC = "\u2193 4 KB   \u2191 0 KB";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because acceptor threads add accepted sockets while the test thread adds its
     * own sockets and, in close, copies the list.
     */
    private final List<Closeable> closing = Collections.synchronizedList(new ArrayList<>());
    /**
     * Counted down by the first connection that any listener accepts. Slow listeners wait on it,
     * so they stay silent until a fast one has been reached; being per instance, it fires once per
     * test.
     */
    private final CountDownLatch pinged = new CountDownLatch(1);
    private BackendServer backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void onboarded() {
        // Drops the SessionRepository held in a static field, so the activity reads the session
        // this test seeds and not one left by an earlier test.
        SessionRepository.sessionRepository = null;
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // commit writes synchronously, so the onboarding flag is stored before any activity is
        // built and setup lands on the dashboard.
        app.getSharedPreferences("rapidrabbit-onboarding", 0).edit().putBoolean(PreferenceReader.ONBOARDING_DONE_KEY, true).commit();
    }

    @After
    public void close() throws IOException {
        // Ends any VPN connection a test left open before the sockets and the backend it used go
        // away.
        NetworkHelper.instances.get(app).disconnect();
        // Iterates a copy because acceptor threads may still add to closing. Closing a
        // ServerSocket makes its blocked accept throw, which ends that acceptor thread.
        for (Closeable c : new ArrayList<>(closing)) {
            c.close();
        }
        // Null in tests that only call seed and never sign in.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void connectTakesTheFastestReachableServerShowsItsTrafficAndDisconnects() throws Exception {
        // Listed first: a closed address, then a slow server; the fast one comes last.
        signIn(false, closedAddress(), listener(true), listener(false));
        start();
        click(R.string.dashboard_connect);
        // Checked right after the tap, before consent is answered: both the connecting status and
        // the location search show.
        assertTrue(shows(s(R.string.dashboard_connecting)) && shows(s(R.string.dashboard_finding_location)));
        consent(Activity.RESULT_OK);
        await(s(R.string.dashboard_connected));
        assertTrue(shows(controller.get().getString(R.string.dashboard_server, "Helsinki")));
        // Awaited separately because the traffic count only updates after data arrives through the
        // connection.
        await(TRAFFIC);
        click(R.string.dashboard_disconnect);
        await(s(R.string.dashboard_disconnected));
        // The traffic label must disappear once disconnected.
        assertFalse(shows(TRAFFIC));
    }

    @Test
    public void aSelectedServerIsTakenAsItIsAndNoServerNoConsentOrNoAccountStopsTheConnect() throws Exception {
        // A null prepare result means consent is already held, so no consent screen is started
        // until it is set to an Intent again below.
        ShadowVpnService.setPrepareResult(null);
        String closed = closedAddress();
        // Listed keeps the backend's server list in the stored session; only the middle address
        // accepts connections.
        signIn(true, closed, listener(false), closed);
        SettingsRepository.instances.get(app).select("de-1", "Frankfurt");
        start();
        // The choice is taken without a ping, so the connection itself fails, with the error.
        click(R.string.dashboard_connect);
        String failed = controller.get().getString(R.string.vpn_connect_failed, "Frankfurt");
        // The toast is posted after the failed connection attempt on another thread, hence the
        // polling.
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()), failed);
        // The same message is kept in the VPN state's error field, not only in the toast.
        assertEquals(failed, NetworkHelper.instances.get(app).state.getValue().error);
        assertTrue(shows(s(R.string.dashboard_disconnected)));

        String unavailable = s(R.string.vpn_unavailable_body);
        // Clearing the selection sends connect back to choosing a server by ping.
        SettingsRepository.instances.get(app).clear();
        // Every address now refuses, so every ping fails and no server is found.
        backend.setAddresses(closed, closed, closed);
        click(R.string.dashboard_connect);
        // No server answers; the account is ready, so the unavailable dialog stays hidden.
        await(s(R.string.dashboard_disconnected));
        assertFalse(shows(unavailable));

        // One reachable server again, and an Intent as prepare result makes Android's consent
        // screen appear.
        backend.setAddresses(closed, closed, listener(false));
        ShadowVpnService.setPrepareResult(new Intent());
        click(R.string.dashboard_connect);
        // Refusing consent leaves the status Disconnected and shows the refusal toast.
        consent(Activity.RESULT_CANCELED);
        assertEquals(s(R.string.vpn_permission_refused), ShadowToast.getTextOfLatestToast());
        assertEquals(VpnStatus.Disconnected, NetworkHelper.instances.get(app).state.getValue().status);

        // The refresh finds the account not ready; after that the button itself refuses.
        ShadowVpnService.setPrepareResult(null);
        // Edits the data the backend serves while holding the backend's monitor, so the change is
        // not interleaved with other code that synchronizes on it.
        synchronized (backend) {
            backend.data.getJSONObject("snapshot").put("active", false);
        }
        click(R.string.dashboard_connect);
        await(unavailable);
        assertEquals(VpnStatus.Disconnected, NetworkHelper.instances.get(app).state.getValue().status);
        dismiss(unavailable);
        click(R.string.dashboard_connect);
        // Checked at once, without await: this refusal needs no network round trip and is done
        // when click's idle returns.
        assertTrue(shows(unavailable));
    }

    @Test
    public void aRequiredUpdateBlocksAndAnOptionalOneOpensOrStaysDismissed() throws Exception {
        JSONObject update = new JSONObject().put("id", "u7").put("url", "https://updates.invalid/app.apk").put("text", "Faster servers");
        // With requiredForVersion present, the dashboard shows only the required-update screen and
        // no connect button.
        seed(new JSONObject().put("refreshToken", "r"), new JSONObject().put("active", true).put("update", update)
                .put("requiredForVersion", 21));
        start();
        assertTrue(shows(s(R.string.update_required_title)));
        assertFalse(shows(s(R.string.dashboard_connect)));

        seed(new JSONObject().put("refreshToken", "r"), new JSONObject().put("active", true).put("update", update));
        // restart rebuilds the activity and the repository, so the reseeded optional update is
        // read.
        restart();
        assertTrue(shows("Faster servers") && shows(s(R.string.dashboard_connect)));
        // With checkActivities on, Robolectric's startActivity throws when no activity resolves
        // the intent, so opening the update link fails and the app reports it.
        shadowOf(app).checkActivities(true);
        click(R.string.dashboard_update);
        assertEquals(s(R.string.update_open_failed), ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);
        // A refresh holds the session lock over its network calls: the tap does not wait for it.
        CountDownLatch held = new CountDownLatch(1);
        // The helper thread holds the lock for at most 5 s, after which the test goes on even if
        // release is never counted down.
        CountDownLatch release = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (SessionRepository.getInstance(app).lock) {
                held.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        }).start();
        held.await();
        long tapped = System.nanoTime();
        click(R.string.update_dismiss);
        // Three seconds is below the 5 s hold, so a dismiss that waited for the lock would fail
        // here.
        assertTrue(System.nanoTime() - tapped < 3_000_000_000L);
        release.countDown();
        // Hiding the update may complete only after the lock is released, so it is polled.
        await(() -> !shows("Faster servers"), "the dismissed update hidden");
        // After a restart the update stays hidden, so the dismissal is stored, not just kept on
        // screen.
        restart();
        assertFalse(shows("Faster servers"));
        // An update without a link opens nothing and says so.
        seed(new JSONObject().put("refreshToken", "r"), new JSONObject().put("active", true)
                .put("update", new JSONObject().put("id", "u8").put("text", "No link")));
        restart();
        // Clears the earlier update_open_failed toast so it cannot satisfy the assertion below.
        ShadowToast.reset();
        shadowOf(app).checkActivities(true);
        click(R.string.dashboard_update);
        assertEquals(s(R.string.update_open_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signs in at the backend stand-in, whose servers get these addresses, and stores that
     * session; listed: with its server list as an earlier sync left it.
     */
    private void signIn(boolean listed, String... addresses) throws Exception {
        // A fresh backend per signIn; close stops it.
        backend = BackendServer.start();
        backend.setAddresses(addresses);
        String phone = "+15550100";
        SessionRepository.postRequest("/auth/start", new JSONObject().put("phone", phone), null);
        JSONObject tokens = SessionRepository.postRequest("/auth/verify", new JSONObject().put("phone", phone)
                .put("code", backend.codeSentTo(phone)), null);
        // expiresIn is dropped because seed writes its own expiresAt.
        tokens.remove("expiresIn");
        // The snapshot is copied through its string form, so later edits to backend.data do not
        // reach the stored session.
        seed(tokens, listed ? new JSONObject(backend.data.getJSONObject("snapshot").toString()) : new JSONObject().put("active", true));
    }

    private void seed(JSONObject session, JSONObject snapshot) throws Exception {
        // Long.MAX_VALUE / 2 puts expiry far in the future, so the session never counts as expired
        // during a test.
        new JsonStore(app, "rapidrabbit-session").write(session.put("username", "rabbit").put("expiresAt", Long.MAX_VALUE / 2)
                .put("snapshot", snapshot));
    }

    /**
     * A loopback server sending 5000 bytes on every connection. A slow one answers only from
     * 300 ms after a fast one's first connection (a ping: all are pinged at once): two
     * connections not yet accepted fill its queue (backlog 1), so the kernel drops its ping's
     * SYN, and the client sends it again a second later.
     */
    private String listener(boolean slow) throws IOException {
        // Port 0 takes a free port; backlog 1 keeps the accept queue tiny, which the slow case
        // relies on.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closing.add(server);
        // Two connections that are never accepted fill the queue of a slow listener.
        for (int i = 0; slow && i < 2; i++) {
            closing.add(new Socket(server.getInetAddress(), server.getLocalPort()));
        }
        Thread acceptor = new Thread(() -> {
            try {
                if (slow) {
                    // Only slow listeners wait: until a fast listener's first accept, then 300 ms
                    // more.
                    pinged.await();
                    Thread.sleep(300);
                }
                while (true) {
                    Socket client = server.accept();
                    pinged.countDown();
                    closing.add(client);
                    try {
                        // Zero bytes; only the count matters for the traffic label.
                        client.getOutputStream().write(new byte[5000]);
                    } catch (IOException pingAlreadyGone) {
                        // A ping closes at once.
                    }
                }
            } catch (IOException | InterruptedException closed) {
                // The test is over.
            }
        });
        // Daemon so a thread left blocked in accept cannot keep the JVM alive.
        acceptor.setDaemon(true);
        acceptor.start();
        return "127.0.0.1:" + server.getLocalPort();
    }

    private static String closedAddress() throws IOException {
        // Binds a free loopback port and closes it at once, leaving an address where nothing
        // listens, so connections to it are refused.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "127.0.0.1:" + server.getLocalPort();
        }
    }

    private void start() {
        // setup drives the activity through create, start and resume; idle then runs what those
        // posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    private void restart() {
        controller.destroy();
        // Cleared between destroy and start so the new activity reads the freshly seeded session.
        SessionRepository.sessionRepository = null;
        start();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String s(int id) {
        return app.getString(id);
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals the given
     * one; null when none matches.
     */
    private View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private boolean shows(String text) {
        return find(controller.get().getWindow().getDecorView(), text) != null;
    }

    private void click(int text) {
        find(controller.get().getWindow().getDecorView(), s(text)).performClick();
        idle();
    }

    /** Answers the VPN consent screen that Android shows first. */
    private void consent(int result) throws InterruptedException {
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The array lets the lambda keep the request it found. Polling is needed because the
        // consent request can be started after background work.
        await(() -> (asked[0] = shadow.getNextStartedActivityForResult()) != null, "the VPN consent");
        // Delivers the result to the activity as if the user had answered the consent screen.
        shadow.receiveResult(asked[0].intent, result, null);
        idle();
    }

    /** Presses the button of the dialog showing body. */
    private void dismiss(String body) {
        // The dialog is taken to be the parent of its body text, and every Button among its
        // children is clicked.
        ViewGroup dialog = (ViewGroup) find(controller.get().getWindow().getDecorView(), body).getParent();
        for (int i = 0; i < dialog.getChildCount(); i++) {
            if (dialog.getChildAt(i) instanceof Button) {
                dialog.getChildAt(i).performClick();
            }
        }
        idle();
        assertFalse(shows(body));
    }

    private void await(String text) throws InterruptedException {
        await(() -> shows(text), text);
    }

    /** Waits up to 10 s for events from other threads (backend, pings, tunnel) to show. */
    private static void await(BooleanSupplier condition, String what) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Up to 200 rounds of 50 ms, the 10 s stated above. A condition already met returns
        // without sleeping; idle before each recheck lets main-thread posts from other threads
        // run.
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(50);
            idle();
            met = condition.getAsBoolean();
        }
        assertTrue(what, met);
    }
}
