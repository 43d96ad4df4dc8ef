package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rapidrabbit.app.MainActivity;
import com.rapidrabbit.app.R;

import java.io.Closeable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    private final List<Closeable> sockets = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();
    private String open;
    private String closed;

    @Before
    public void setUp() throws Exception {
        SessionRepository.sessionRepository = null;
        app.getSharedPreferences("rapidrabbit-onboarding", 0).edit().putBoolean(PreferenceReader.ONBOARDING_DONE_KEY, true).commit();
        open = "127.0.0.1:" + listen(50).getLocalPort();
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = "127.0.0.1:" + gone.getLocalPort();
        }
    }

    @After
    public void tearDown() throws Exception {
        for (Closeable socket : sockets) {
            socket.close();
        }
    }

    @Test
    public void listShowsMeasuredPingsAndThePickedServerIsKept() throws Exception {
        seed(new JSONArray().put(location("b", "Closed", closed)).put(location("c", "Busy", busy())).put(location("a", "Open", open))
                .put(location("h", "Hidden", open)), new JSONObject("{active: true, serverIds: [a, b, c]}"));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, app.getString(R.string.dashboard_servers));
        String failed = app.getString(R.string.servers_failed);
        waitFor(() -> texts(activity).contains(failed) && texts(activity).stream().anyMatch(t -> t.matches("\\d+ ms")));
        // Reachable, then pending, then failed; the server the ordering leaves out is not listed.
        List<String> texts = texts(activity);
        int at = texts.indexOf("Open");
        assertTrue(texts.get(at + 1).matches("\\d+ ms"));
        assertEquals(List.of("Busy", app.getString(R.string.servers_pending), "Closed", failed), texts.subList(at + 2, at + 6));
        assertTrue(texts.contains(app.getString(R.string.servers_pinging)) && texts.contains(app.getString(R.string.servers_filtered)));
        assertFalse(texts.contains("Hidden"));

        click(activity, "Open");
        assertTrue(texts(activity).stream().anyMatch(t -> t.contains("Open")));
        assertFalse(texts(activity).contains(app.getString(R.string.servers_auto)));
        // A new repository, as after a restart, reads the same choice.
        Context restarted = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertEquals(new PingResult("a", "Open"), SettingsRepository.instances.get(restarted).selection.getValue());
    }

    @Test
    public void sortRanksByPingAndAppliesTheFilter() {
        List<Host> hosts = new ArrayList<>();
        for (String id : new String[]{"slow", "failed", "fast", "pending", "unpinged"}) {
            hosts.add(new Host(id, id, null, null, "x"));
        }
        Map<String, PingState> pings = Map.of("slow", new PingState(2, 80), "failed", new PingState(3, null), "fast", new PingState(2, 15),
                "pending", new PingState(1, null));
        assertEquals(List.of("fast", "slow", "pending", "unpinged", "failed"), ids(HostRowsKt.sortServers(hosts, pings, null)));
        ServerFilter filter = new ServerFilter(true, List.of(), List.of("failed", "slow"));
        assertEquals(List.of("slow", "failed"), ids(HostRowsKt.sortServers(hosts, pings, filter)));
    }

    @Test
    public void storedChoiceFollowsTheListAndClearsWhenItsServerIsGone() throws Exception {
        JSONObject session = seed(new JSONArray().put(location("a", "Open", open)), null);
        SettingsRepository settings = SettingsRepository.instances.get(app);
        settings.select("a", "Old name");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(new PingResult("a", "Open"), settings.selection.getValue());

        session.getJSONObject("snapshot").put("locations", new JSONArray().put(location("b", "Other", open)));
        SessionRepository.getInstance(app).userDraftFlow.setValue(SessionRepository.parseUserState(session, null));
        shadowOf(getMainLooper()).idle();
        assertEquals(PingResult.EMPTY, settings.selection.getValue());
    }

    @Test
    public void emptyListAndFailedSyncShowTheirMessages() throws Exception {
        seed(new JSONArray(), null);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, app.getString(R.string.dashboard_servers));
        assertTrue(texts(activity).contains(app.getString(R.string.no_servers)));

        SessionRepository.getInstance(app).userDraftFlow.setValue(new UserState("", true, true, null, List.of(), null, null, null,
                "sync", false, "tester", false, null, null, true, 21, null, false, false, null));
        shadowOf(getMainLooper()).idle();
        assertTrue(texts(activity).contains(app.getString(R.string.server_list_sync_failed)));
    }

    @Test
    public void runPingCycleKeepsCompleteResultsForTheTtl() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            backend.setAddresses(closed, open, closed);
            SessionRepository.postRequest("/auth/start", new JSONObject().put("phone", "+15550166"), null);
            SessionRepository.getInstance(app).verifyPhone("+15550166", backend.codeSentTo("+15550166"));
            NetworkMonitorViewModel viewModel = new NetworkMonitorViewModel(RuntimeEnvironment.getApplication());
            assertEquals(open, ((Host) cycle(viewModel)).address);
            List<PingTarget> targets = SessionRepository.getInstance(app).userFlow.getValue().servers.stream()
                    .map(host -> new PingTarget(host.getKey(), host.address)).collect(Collectors.toList());
            assertTrue(NetworkMonitorViewModel.allResultsReady(targets, viewModel.getRefreshState().getValue()));
            long sent = viewModel.getLastRefreshMillis();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            cycle(viewModel);
            assertEquals(sent, viewModel.getLastRefreshMillis());
            // Inside the TTL a missing result sends again; after it any cycle does.
            Map<String, PingState> partial = new HashMap<>(viewModel.getRefreshState().getValue());
            partial.remove(targets.get(0).getKey());
            assertFalse(NetworkMonitorViewModel.allResultsReady(targets, partial));
            viewModel.getRefreshState().setValue(partial);
            cycle(viewModel);
            long resent = viewModel.getLastRefreshMillis();
            assertTrue(resent > sent);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
            cycle(viewModel);
            assertTrue(viewModel.getLastRefreshMillis() > resent);
        } finally {
            backend.stop();
        }
    }

    /** One runPingCycle on the main thread, as the request job runs it; returns the picked server. */
    private static Object cycle(NetworkMonitorViewModel viewModel) throws InterruptedException {
        Deferred<Object> cycle = BuildersKt.async(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.runPingCycle(new PingResultBuilder(null), continuation));
        waitFor(cycle::isCompleted);
        return cycle.getCompleted();
    }

    private ServerSocket listen(int backlog) throws Exception {
        ServerSocket socket = new ServerSocket(0, backlog, InetAddress.getLoopbackAddress());
        sockets.add(socket);
        return socket;
    }

    /** Two unaccepted connections fill its queue (backlog 1), so the kernel drops the next: a ping to it stays pending. */
    private String busy() throws Exception {
        ServerSocket listener = listen(1);
        for (int i = 0; i < 2; i++) {
            sockets.add(new Socket(listener.getInetAddress(), listener.getLocalPort()));
        }
        return "127.0.0.1:" + listener.getLocalPort();
    }

    private static JSONObject location(String id, String name, String address) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("address", address);
    }

    private JSONObject seed(JSONArray locations, JSONObject ordering) throws Exception {
        JSONObject snapshot = new JSONObject().put("lastSync", "2025-01-01T00:00:00Z").put("active", true).put("locations", locations)
                .put("serverOrdering", ordering);
        JSONObject session = new JSONObject().put("refreshToken", "r").put("accessToken", "t").put("expiresAt", Long.MAX_VALUE / 2)
                .put("username", "tester").put("snapshot", snapshot);
        new pd1(app, "rapidrabbit-session").p(session);
        return session;
    }

    private static List<String> ids(List<Host> hosts) {
        return hosts.stream().map(host -> host.id).collect(Collectors.toList());
    }

    private static void click(Activity activity, String text) {
        shadowOf(getMainLooper()).idle();
        views(activity.getWindow().getDecorView(), new ArrayList<>()).stream().filter(view -> view instanceof Button
                && text.contentEquals(((Button) view).getText())).findFirst().orElseThrow().performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> texts(Activity activity) {
        return views(activity.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(view -> view instanceof TextView && view.isShown()).map(view -> ((TextView) view).getText().toString())
                .collect(Collectors.toList());
    }

    private static List<View> views(View view, List<View> out) {
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
