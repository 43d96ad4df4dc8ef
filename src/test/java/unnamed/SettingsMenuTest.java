/*
 * Drives MainActivity's menu through the TestScreens helpers. The tests cover applying theme and
 * language at once, turning off the kill-switch setting, opening each page and signing out, the
 * states of the connection test, and the update page. setUp marks onboarding as done, opens a
 * loopback listener that accepts connections for the "Home" location, and builds the snapshot that
 * openMenu stores as a signed-in session before it launches the activity and opens Menu. tearDown
 * closes every socket that listen opened.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestScreens.*;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.rapidrabbit.app.*;

import java.io.Closeable;
import java.util.*;

import kotlin.jvm.internal.Reflection;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    /**
     * Holds every listener and client socket that listen opens, so tearDown can close them all
     * after each test.
     */
    private final List<Closeable> sockets = new ArrayList<>();
    private String home;
    private JSONObject snapshot;

    @Before
    public void setUp() throws Exception {
        skipOnboarding();
        home = listen(sockets, false);
        snapshot = new JSONObject().put("displayName", "Sam").put("active", true)
                .put("locations", new JSONArray().put(location("h", "Home", home)))
                .put("subscription", new JSONObject().put("planName", "Pro").put("usedBytes", "0"))
                .put("update", new JSONObject().put("id", "u2").put("url", "https://example.com/app.apk").put("text", "Faster connects"));
    }

    @After
    public void tearDown() throws Exception {
        for (Closeable socket : sockets) {
            socket.close();
        }
    }

    private Activity openMenu() throws Exception {
        storeSession("sam", snapshot);
        Activity activity = launch();
        click(activity, "Menu");
        return activity;
    }

    private static int bar(Activity activity) {
        // The status bar color shows which theme is applied, and the test compares it with the
        // AppTheme backgrounds.
        return activity.getWindow().getStatusBarColor();
    }

    @Test
    public void themeLanguageAndTheEnabledSettingApplyAtOnce() throws Exception {
        // The background values are narrowed to int so they can be compared with the int that
        // getStatusBarColor returns.
        int light = (int) AppTheme.LIGHT.background;
        int dark = (int) AppTheme.DARK.background;
        Activity activity = openMenu();
        assertEquals(light, bar(activity));
        click(activity, "Settings");
        click(activity, "Dark");
        assertEquals(dark, bar(activity));
        // Looking up the helper for a restarted() context checks that Dark is what a fresh process
        // would find, and a new launch also comes up dark.
        assertEquals(ThemeMode.Dark, SecondaryHelper.instances.get(restarted()).state.getValue().theme);
        assertEquals(dark, bar(launch()));
        // System follows the configuration, which is not night at this point, so the bar returns
        // to the light background.
        click(activity, "System");
        assertEquals(light, bar(activity));

        // Clicking this language button shows the settings title in that language and switches the
        // decor view to right-to-left; clicking English switches it back.
        click(activity, "\u0641\u0627\u0631\u0633\u06cc");
        assertShown(activity, "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a");
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        click(activity, "English");
        assertShown(activity, "Settings");
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());

        String enabled = string(R.string.settings_kill_switch);
        // Turns the setting off, then goes back twice to reach the menu, where the kill-switch
        // text shows and the connection-test title does not.
        click(activity, string(R.string.settings_off));
        click(activity, "Back");
        click(activity, "Back");
        assertShown(activity, enabled);
        assertFalse(texts(activity).contains(string(R.string.menu_test_title)));
        // Disabling through the application's helper and idling the looper removes that text
        // without any navigation.
        SecondaryHelper.instances.get(app()).setEnabled(false);
        idle();
        assertFalse(texts(activity).contains(enabled));

        // Adds night mode to the configuration; the theme is still System, so a new launch comes
        // up dark.
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(dark, bar(launch()));
    }

    @Test
    public void pagesOpenFromTheMenuAndGoBackAndSignOutWipesTheSession() throws Exception {
        Activity activity = openMenu();
        assertShown(activity, "Sam", string(R.string.menu_plan, "Pro"));
        // Each pair is a menu button text and a text that appears on the page it opens; after
        // going back, the connection-test title confirms the menu is showing again.
        int[][] pages = {{R.string.settings_title, R.string.settings_saved}, {R.string.menu_info, R.string.info_body},
                {R.string.menu_about, R.string.about_body}, {R.string.menu_update, R.string.update_check}};
        for (int[] page : pages) {
            click(activity, string(page[0]));
            assertShown(activity, string(page[1]));
            back(activity);
            assertShown(activity, string(R.string.menu_test_title));
        }
        click(activity, string(R.string.sign_out));
        assertShown(activity, "Sign in");
        // Signing out removes the refresh token from the stored session and leaves the flow signed
        // out.
        assertFalse(new JsonStore(app(), "rapidrabbit-session").read().has("refreshToken"));
        assertFalse(SessionRepository.getInstance(app()).userFlow.getValue().signedIn);
    }

    @Test
    public void connectionTestGoesIdleRunningResultAndRefusesWhenBusyOrNotReady() throws Exception {
        // The first location now points at a busy listener, whose connection stays pending, so the
        // test stays in its running state.
        snapshot.getJSONArray("locations").put(0, location("b", "Busy", listen(sockets, true)));
        Activity activity = openMenu();
        assertShown(activity, string(R.string.menu_test_idle));
        click(activity, string(R.string.menu_test_run));
        assertShown(activity, string(R.string.menu_test_running));

        MainActivity main = (MainActivity) activity;
        // ViewModelProvider with the activity as owner returns the view model that is scoped to
        // that activity.
        NetworkMonitorViewModel vm = (NetworkMonitorViewModel) ViewModelProvider.Companion
                .create(main, main.getDefaultViewModelProviderFactory(), main.getDefaultViewModelCreationExtras())
                .get(Reflection.getOrCreateKotlinClass(NetworkMonitorViewModel.class));
        List<Host> servers = List.of(new Host("h", "Home", null, null, home));
        // Replaces the user with one whose only server is the reachable Home listener and whose
        // vpnReady is true.
        vm.getPrefs().userDraftFlow.setValue(user("Sam", "sam", servers, null, true));
        // A second start while one runs is refused: no quick result from Home.
        vm.startTest();
        // The pause and idle give any second run time to answer; the state is still Running, and
        // the first run later reports a failure that names Busy.
        Thread.sleep(300);
        idle();
        assertEquals(RunningTestState.INSTANCE, vm.getTestState().getValue());
        await(activity, string(R.string.menu_test_failed, "Busy"));

        click(activity, string(R.string.menu_test_run));
        // A run against Home succeeds and reports its time as a whole number of milliseconds.
        assertTrue(waitFor(() -> texts(activity).stream().anyMatch(t -> t.matches("Home answered in \\d+ ms\\."))));
        Object result = vm.getTestState().getValue();
        // With vpnReady false, startTest is refused and the previous result stays in place.
        vm.getPrefs().userDraftFlow.setValue(user("Sam", "sam", servers, null, false));
        vm.startTest();
        assertEquals(result, vm.getTestState().getValue());
    }

    @Test
    public void updatePageShowsTheUpdateAndAToastWhenNoBrowserOpensIt() throws Exception {
        Activity activity = openMenu();
        // Only now: the Dashboard asks for a permission, which this check would refuse.
        shadowOf(app()).checkActivities(true);
        click(activity, string(R.string.menu_update));
        assertShown(activity, string(R.string.update_version, 21), "Faster connects", "https://example.com/app.apk");
        click(activity, string(R.string.update_open));
        assertEquals(string(R.string.update_open_failed), ShadowToast.getTextOfLatestToast());
    }
}
