/*
 * Static helpers shared by the UI and session tests. They provide the application and its strings,
 * run the main looper, launch MainActivity, read shown texts, click buttons, find fields and wait
 * for conditions. The view helpers walk the decor view tree in layout order and idle the looper
 * around each action, so posted UI work has run before the next read. The session helpers write to
 * or sign in through the same "rapidrabbit-session" store and repository that the app uses.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import com.rapidrabbit.app.MainActivity;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.*;

import org.json.*;
import org.robolectric.*;

/** The steps the tests share: the app on screen, its texts and buttons, a session, loopback servers. */
public final class TestScreens {
    /**
     * Private so the class is never instantiated.
     */
    private TestScreens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String string(int id, Object... args) {
        return app().getString(id, args);
    }

    public static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(getMainLooper()).idle();
    }

    public static Activity launch() {
        // setup() takes the activity through create, start and resume and makes it visible; idling
        // then runs the work it posted.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    private static Stream<TextView> views(Activity activity) {
        // Collects the views into a list first and then streams it.
        List<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out.stream();
    }

    private static void collect(View view, List<TextView> out) {
        // Only views that are shown, meaning they and all their ancestors are visible and
        // attached, are kept; buttons and edit texts count because they are TextViews.
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        // A view that is not a group runs the loop zero times; the walk is depth-first, parent
        // before children, which gives layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The screen's texts in layout order, fields' contents left out. */
    public static List<String> texts(Activity activity) {
        // Empty texts are dropped.
        return views(activity).filter(v -> !(v instanceof EditText)).map(v -> v.getText().toString()).filter(t -> !t.isEmpty())
                .collect(Collectors.toList());
    }

    public static void assertShown(Activity activity, String... texts) {
        List<String> shown = texts(activity);
        // On failure the message lists every shown text; order and repeats do not matter.
        assertTrue(shown.toString(), shown.containsAll(List.of(texts)));
    }

    public static EditText field(Activity activity, String hint) {
        // Takes the first match in tree order. A null hint becomes the string "null" and never
        // matches, and NoSuchElementException is thrown when no field matches.
        return (EditText) views(activity).filter(v -> v instanceof EditText && hint.equals(String.valueOf(v.getHint()))).findFirst()
                .orElseThrow();
    }

    public static void click(Activity activity, String text) {
        idle();
        // Idles before clicking so the latest UI is searched, and after, so the click's effects
        // have run; contentEquals also matches styled text.
        views(activity).filter(v -> v instanceof Button && text.contentEquals(v.getText())).findFirst()
                .orElseThrow(() -> new AssertionError("no button " + text + " in " + texts(activity))).performClick();
        idle();
    }

    /** Idles the main looper until done holds or 10 s have passed; returns done. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each 20 ms sleep, up to 500 times, and once more at the end
        // so a condition met on the last idle still counts.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        return done.getAsBoolean();
    }

    public static void await(Activity activity, String text) throws InterruptedException {
        boolean shown = waitFor(() -> texts(activity).contains(text));
        assertTrue("no text " + text + " in " + texts(activity), shown);
    }

    /** A fresh session repository on an install past onboarding. */
    public static void skipOnboarding() {
        SessionRepository.sessionRepository = null;
        // Mode 0 is private; commit writes synchronously, so the flag is saved before any launch.
        app().getSharedPreferences("rapidrabbit-onboarding", 0).edit().putBoolean(PreferenceReader.ONBOARDING_DONE_KEY, true).commit();
    }

    /** Stores a signed-in session with unexpired tokens; returns it. */
    public static JSONObject storeSession(String username, JSONObject snapshot) throws JSONException {
        // The expiry is far in the future and the tokens are fixed placeholder strings.
        JSONObject session = new JSONObject().put("refreshToken", "r").put("accessToken", "t").put("expiresAt", Long.MAX_VALUE / 2)
                .put("username", username).put("snapshot", snapshot);
        new JsonStore(app(), "rapidrabbit-session").write(session);
        return session;
    }

    /** Signs in through the backend stand-in with the code it texted. */
    public static SessionRepository signIn(BackendServer backend, String phone) throws Exception {
        // Asks the backend to send a code, then verifies with the code it recorded for that phone.
        SessionRepository.postRequest("/auth/start", new JSONObject().put("phone", phone), null);
        SessionRepository repository = SessionRepository.getInstance(app());
        repository.verifyPhone(phone, backend.codeSentTo(phone));
        return repository;
    }

    /** A loaded, signed-in user. */
    public static UserState user(String displayName, String username, List<Host> servers, String error, boolean vpnReady) {
        // Fills the constructor positionally; only the name, username, servers, error and vpnReady
        // come from the arguments.
        return new UserState(displayName, true, true, null, servers, null, null, null, error, false, username, false, null, null, vpnReady,
                21, null, false, false, null);
    }

    /** The application as a restarted process finds it: nothing cached for it yet. */
    public static Context restarted() {
        // Returns itself as its application context, so anything keyed by the application context
        // sees a new object.
        return new ContextWrapper(app()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
    }

    public static JSONObject location(String id, String name, String address) throws JSONException {
        return new JSONObject().put("id", id).put("name", name).put("address", address);
    }

    /** A loopback listener's address; a busy one's accept queue (backlog 1) is full, so a connect to it stays pending. */
    public static String listen(List<Closeable> opened, boolean busy) throws IOException {
        // Port 0 picks a free port on loopback, and busy listeners get a backlog of 1.
        ServerSocket socket = new ServerSocket(0, busy ? 1 : 50, InetAddress.getLoopbackAddress());
        opened.add(socket);
        // Two clients connect and are never accepted; they are kept in opened so they stay
        // connected until the test closes them.
        for (int i = 0; busy && i < 2; i++) {
            opened.add(new Socket(socket.getInetAddress(), socket.getLocalPort()));
        }
        return "127.0.0.1:" + socket.getLocalPort();
    }
}
