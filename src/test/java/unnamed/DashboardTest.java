package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
    private static final String TRAFFIC = "\u2193 4 KB   \u2191 0 KB";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Closeable> closing = Collections.synchronizedList(new ArrayList<>());
    private BackendServer backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void onboarded() {
        SessionRepository.sessionRepository = null;
        app.getSharedPreferences("rapidrabbit-onboarding", 0).edit().putBoolean(PreferenceReader.ONBOARDING_DONE_KEY, true).commit();
    }

    @After
    public void close() throws IOException {
        NetworkHelper.instances.get(app).disconnect();
        for (Closeable c : new ArrayList<>(closing)) {
            c.close();
        }
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void connectTakesTheFastestReachableServerShowsItsTrafficAndDisconnects() throws Exception {
        // Listed first: a closed address, then a slow server; the fast one comes last.
        signIn(closedAddress(), listener(true), listener(false));
        start();
        click(R.string.dashboard_connect);
        assertTrue(shows(s(R.string.dashboard_connecting)) && shows(s(R.string.dashboard_finding_location)));
        await(s(R.string.dashboard_connected));
        assertTrue(shows(controller.get().getString(R.string.dashboard_server, "Helsinki")));
        await(TRAFFIC);
        click(R.string.dashboard_disconnect);
        await(s(R.string.dashboard_disconnected));
        assertFalse(shows(TRAFFIC));
    }

    @Test
    public void aSelectedServerIsTakenAsItIsAndNoServerNoConsentOrNoAccountStopsTheConnect() throws Exception {
        String closed = closedAddress();
        signIn(listener(true), closed, listener(false));
        SettingsRepository.instances.get(app).select("de-1", "Frankfurt");
        start();
        click(R.string.dashboard_connect);
        await(s(R.string.dashboard_connected));
        assertTrue(shows(controller.get().getString(R.string.dashboard_server, "Frankfurt")));
        click(R.string.dashboard_disconnect);

        String unavailable = s(R.string.vpn_unavailable_body);
        SettingsRepository.instances.get(app).clear();
        backend.setAddresses(closed, closed, closed);
        click(R.string.dashboard_connect);
        await(unavailable);
        dismiss(unavailable);

        // Android asks the user first, who refuses.
        backend.setAddresses(closed, closed, listener(false));
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        click(R.string.dashboard_connect);
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult[] consent = new ShadowActivity.IntentForResult[1];
        await(() -> (consent[0] = shadow.getNextStartedActivityForResult()) != null, "the consent screen");
        shadow.receiveResult(consent[0].intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(s(R.string.vpn_permission_refused), ShadowToast.getTextOfLatestToast());
        assertEquals(VpnStatus.Disconnected, NetworkHelper.instances.get(app).state.getValue().status);

        // The refresh finds the account not ready; after that the button itself refuses.
        ShadowVpnService.setPrepareResult(null);
        synchronized (backend) {
            backend.data.getJSONObject("snapshot").put("active", false);
        }
        click(R.string.dashboard_connect);
        await(unavailable);
        assertEquals(VpnStatus.Disconnected, NetworkHelper.instances.get(app).state.getValue().status);
        dismiss(unavailable);
        click(R.string.dashboard_connect);
        assertTrue(shows(unavailable));
    }

    @Test
    public void aRequiredUpdateBlocksAndAnOptionalOneOpensOrStaysDismissed() throws Exception {
        JSONObject update = new JSONObject().put("id", "u7").put("url", "https://updates.invalid/app.apk").put("text", "Faster servers");
        seed(new JSONObject().put("refreshToken", "r"), new JSONObject().put("active", true).put("update", update)
                .put("requiredForVersion", 21));
        start();
        assertTrue(shows(s(R.string.update_required_title)) && shows("Faster servers"));
        assertFalse(shows(s(R.string.dashboard_connect)));

        seed(new JSONObject().put("refreshToken", "r"), new JSONObject().put("active", true).put("update", update));
        restart();
        assertTrue(shows("Faster servers") && shows(s(R.string.dashboard_connect)));
        shadowOf(app).checkActivities(true);
        click(R.string.update_open);
        assertEquals(s(R.string.update_open_failed), ShadowToast.getTextOfLatestToast());
        click(R.string.update_dismiss);
        assertFalse(shows("Faster servers"));
        restart();
        assertFalse(shows("Faster servers"));
    }

    /** Signs in at the backend stand-in, whose servers get these addresses, and stores that session. */
    private void signIn(String... addresses) throws Exception {
        backend = BackendServer.start();
        backend.setAddresses(addresses);
        String phone = "+15550100";
        SessionRepository.postRequest("/auth/start", new JSONObject().put("phone", phone), null);
        JSONObject tokens = SessionRepository.postRequest("/auth/verify", new JSONObject().put("phone", phone)
                .put("code", backend.codeSentTo(phone)), null);
        tokens.remove("expiresIn");
        seed(tokens, new JSONObject().put("active", true));
    }

    private void seed(JSONObject session, JSONObject snapshot) throws Exception {
        new pd1(app, "rapidrabbit-session").p(session.put("username", "rabbit").put("expiresAt", Long.MAX_VALUE / 2)
                .put("snapshot", snapshot));
    }

    /** A loopback server sending 5000 bytes on every connection; a slow one answers a connect after about a second. */
    private String listener(boolean slow) throws IOException {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closing.add(server);
        // Two connections not yet accepted fill its queue (backlog 1): the kernel drops the next
        // SYN, and the client sends it again after about a second.
        for (int i = 0; slow && i < 2; i++) {
            closing.add(new Socket(server.getInetAddress(), server.getLocalPort()));
        }
        Thread acceptor = new Thread(() -> {
            try {
                Thread.sleep(slow ? 500 : 0);
                while (true) {
                    Socket client = server.accept();
                    closing.add(client);
                    try {
                        client.getOutputStream().write(new byte[5000]);
                    } catch (IOException pingAlreadyGone) {
                        // A ping closes at once.
                    }
                }
            } catch (IOException | InterruptedException closed) {
                // The test is over.
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        return "127.0.0.1:" + server.getLocalPort();
    }

    private static String closedAddress() throws IOException {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "127.0.0.1:" + server.getLocalPort();
        }
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    private void restart() {
        controller.destroy();
        SessionRepository.sessionRepository = null;
        start();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String s(int id) {
        return app.getString(id);
    }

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

    /** Presses the button of the dialog showing body. */
    private void dismiss(String body) {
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
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }
}
