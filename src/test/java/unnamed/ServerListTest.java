/*
 * Tests the server list screen, the server-ordering and sorting rules, the stored server choice
 * and the ping cycle of NetworkMonitorViewModel. setUp skips onboarding and prepares one listening
 * address and one refused address; seed stores a session whose snapshot carries the locations and
 * their ordering. Screen tests launch the activity and poll the visible texts with waitFor, while
 * runPingCycleKeepsCompleteResultsForTheTtl signs in at a BackendServer and runs ping cycles on
 * the main thread through cycle.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestScreens.*;

import android.app.Activity;

import com.rapidrabbit.app.R;

import java.io.Closeable;
import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    private final List<Closeable> sockets = new ArrayList<>();
    private String open;
    private String closed;

    @Before
    public void setUp() throws Exception {
        skipOnboarding();
        open = listen(sockets, false);
        // Binds and closes a free port so closed names an address nothing listens on.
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

    /**
     * Returns the stored session, whose snapshot tests edit and feed back into the repository.
     */
    private static JSONObject seed(JSONObject ordering, JSONObject... locations) throws Exception {
        return storeSession("tester", new JSONObject().put("lastSync", "2025-01-01T00:00:00Z").put("active", true)
                .put("locations", new JSONArray(List.of(locations))).put("serverOrdering", ordering));
    }

    @Test
    public void listShowsMeasuredPingsAndThePickedServerIsKept() throws Exception {
        // The ordering lists a, b and c only, so h is left out although it listens, and n has no
        // address at all.
        seed(new JSONObject("{active: true, serverIds: [a, b, c]}"), location("b", "Closed", closed),
                location("c", "Busy", listen(sockets, true)), location("a", "Open", open), location("h", "Hidden", open),
                location("n", "No address", null));
        Activity activity = launch();
        click(activity, string(R.string.dashboard_servers));
        String failed = string(R.string.servers_failed);
        // Waits until at least one ping has failed and at least one has a measured time.
        assertTrue(waitFor(() -> texts(activity).contains(failed) && texts(activity).stream().anyMatch(t -> t.matches("\\d+ ms"))));
        // Reachable, then pending, then failed; the server the ordering leaves out is not listed.
        List<String> texts = texts(activity);
        int at = texts.indexOf("Open");
        assertTrue(texts.get(at + 1).matches("\\d+ ms"));
        // Open with its time comes first, then Busy still pending, then Closed with its failure
        // text.
        assertEquals(List.of("Busy", string(R.string.servers_pending), "Closed", failed), texts.subList(at + 2, at + 6));
        assertTrue(texts.containsAll(List.of(string(R.string.servers_pinging), string(R.string.servers_filtered))));
        assertFalse(texts.contains("Hidden"));

        click(activity, "Open");
        assertTrue(texts(activity).stream().anyMatch(t -> t.contains("Open")));
        assertFalse(texts(activity).contains(string(R.string.servers_auto)));
        // The pick is kept: a restarted application's settings still hold it.
        assertEquals(new PingResult("a", "Open"), SettingsRepository.instances.get(restarted()).selection.getValue());
    }

    @Test
    public void sortRanksByPingWithFailedOnesLast() {
        List<Host> hosts = new ArrayList<>();
        for (String id : new String[]{"slow", "failed", "fast", "pending", "unpinged"}) {
            hosts.add(new Host(id, id, null, null, "x"));
        }
        Map<String, PingState> pings = Map.of("slow", new PingState(2, 80), "failed", new PingState(3, null), "fast", new PingState(2, 15),
                "pending", new PingState(1, null));
        // fast at 15 ms precedes slow at 80 ms, then the pending one, then unpinged with no entry;
        // failed, with no time, comes last.
        assertEquals(List.of("fast", "slow", "pending", "unpinged", "failed"),
                HostRowsKt.sortServers(hosts, pings, null).stream().map(host -> host.id).collect(Collectors.toList()));
    }

    @Test
    public void storedChoiceFollowsTheListAndTheListsStatusShows() throws Exception {
        JSONObject session = seed(null, location("a", "Open", open));
        SettingsRepository settings = SettingsRepository.instances.get(app());
        settings.select("a", "Old name");
        // Starting and stopping a backend at once; the test expects the launch sync to fail with
        // sync-failed.
        BackendServer.start().stop();
        Activity activity = launch();
        // The stored choice takes the name from the list, Open replacing Old name.
        assertEquals(new PingResult("a", "Open"), settings.selection.getValue());

        SessionRepository repository = SessionRepository.getInstance(app());
        // The sync at start could not reach the backend.
        assertTrue(waitFor(() -> "sync-failed".equals(repository.userFlow.getValue().error)));
        JSONObject snapshot = session.getJSONObject("snapshot");
        snapshot.put("locations", new JSONArray().put(location("b", "Other", open)));
        // Pushes the edited snapshot as new user state; a is gone from it, so the choice is
        // cleared.
        repository.userDraftFlow.setValue(SessionRepository.parseUserState(session, null));
        idle();
        assertEquals(PingResult.EMPTY, settings.selection.getValue());

        click(activity, string(R.string.dashboard_servers));
        snapshot.put("locations", new JSONArray());
        repository.userDraftFlow.setValue(SessionRepository.parseUserState(session, null));
        idle();
        assertShown(activity, string(R.string.no_servers));
        // refreshAsync reports false because the backend cannot be reached, and the list then
        // shows its sync failure.
        assertFalse((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.refreshAsync(cont)));
        idle();
        assertShown(activity, string(R.string.server_list_sync_failed));
    }

    @Test
    public void runPingCycleKeepsCompleteResultsForTheTtl() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            backend.setAddresses(closed, open, closed);
            SessionRepository repository = signIn(backend, "+15550166");
            NetworkMonitorViewModel viewModel = new NetworkMonitorViewModel(app());
            // Of the addresses closed, open and closed, only the open one can be picked.
            assertEquals(open, ((Host) cycle(viewModel)).address);
            List<PingTarget> targets = repository.userFlow.getValue().servers.stream()
                    .map(host -> new PingTarget(host.getKey(), host.address)).collect(Collectors.toList());
            assertTrue(NetworkMonitorViewModel.allResultsReady(targets, viewModel.getRefreshState().getValue()));
            long sent = viewModel.getLastRefreshMillis();
            // Advances the main looper's clock 30 s; the next cycle still sends nothing, since all
            // results are present and the TTL has not run out.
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
            // 61 s after the resend, a cycle sends again, so the TTL lies above 30 s and at most
            // 61 s.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
            cycle(viewModel);
            assertTrue(viewModel.getLastRefreshMillis() > resent);
            // A server picked before the refresh is taken at the address that the refresh gives.
            assertEquals(open, ((Host) cycle(viewModel, new Host(targets.get(1).getKey(), "Old", null, null, closed))).address);
        } finally {
            backend.stop();
        }
    }

    /** One runPingCycle on the main thread, as the request job runs it; returns the picked server. */
    private static Object cycle(NetworkMonitorViewModel viewModel, Host... picked) throws InterruptedException {
        // MainScope runs the cycle on the main thread; waitFor polls until it completes and
        // getCompleted returns its picked server.
        Deferred<Object> cycle = BuildersKt.async(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.runPingCycle(new PingResultBuilder(picked.length > 0 ? picked[0] : null), continuation));
        assertTrue(waitFor(cycle::isCompleted));
        return cycle.getCompleted();
    }
}
