package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.rapidrabbit.app.MainActivity;
import com.rapidrabbit.app.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.jvm.internal.Reflection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    private Application app;
    private ServerSocket server;
    private JSONObject snapshot;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SessionRepository.sessionRepository = null;
        app.getSharedPreferences("rapidrabbit-onboarding", 0).edit().putBoolean(PreferenceReader.ONBOARDING_DONE_KEY, true).commit();
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        snapshot = new JSONObject().put("displayName", "Sam").put("active", true)
                .put("locations", new JSONArray().put(new JSONObject().put("id", "h").put("name", "Home").put("address", "127.0.0.1:" + server.getLocalPort())))
                .put("subscription", new JSONObject().put("planName", "Pro").put("usedBytes", "0"))
                .put("update", new JSONObject().put("id", "u2").put("url", "https://example.com/app.apk").put("text", "Faster connects"));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void darkSurvivesARelaunchAndSystemFollowsNightMode() {
        Activity activity = openMenu();
        assertEquals((int) AppTheme.LIGHT.background, activity.getWindow().getStatusBarColor());
        click(activity, "Settings");
        click(activity, "Dark");
        assertEquals((int) AppTheme.DARK.background, activity.getWindow().getStatusBarColor());
        // As a restarted process reads it: a helper with nothing cached.
        Context restarted = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertEquals(wb.Dark, SecondaryHelper.instances.get(restarted).state.getValue().theme);
        assertEquals((int) AppTheme.DARK.background, launch().getWindow().getStatusBarColor());

        click(activity, "System");
        assertEquals((int) AppTheme.LIGHT.background, activity.getWindow().getStatusBarColor());
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals((int) AppTheme.DARK.background, launch().getWindow().getStatusBarColor());
    }

    @Test
    public void languageAndTheEnabledSettingApplyAtOnce() {
        Activity activity = openMenu();
        click(activity, "Settings");
        click(activity, "\u0641\u0627\u0631\u0633\u06cc");
        assertTrue(texts(activity).contains("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        click(activity, "English");
        assertTrue(texts(activity).contains("Settings"));
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());

        String enabled = app.getString(R.string.settings_kill_switch);
        click(activity, app.getString(R.string.settings_off));
        click(activity, "Back");
        click(activity, "Back");
        assertTrue(texts(activity).contains(enabled));
        SecondaryHelper.instances.get(app).setEnabled(false);
        shadowOf(getMainLooper()).idle();
        assertFalse(texts(activity).contains(enabled));
    }

    @Test
    public void pagesOpenFromTheMenuAndGoBack() {
        Activity activity = openMenu();
        assertTrue(texts(activity).containsAll(List.of("Sam", app.getString(R.string.menu_plan, "Pro"))));
        int[][] pages = {{R.string.settings_title, R.string.settings_saved}, {R.string.menu_info, R.string.info_body},
                {R.string.menu_about, R.string.about_body}, {R.string.menu_update, R.string.update_check}};
        for (int[] page : pages) {
            click(activity, app.getString(page[0]));
            assertTrue(texts(activity).contains(app.getString(page[1])));
            activity.onBackPressed();
            shadowOf(getMainLooper()).idle();
            assertTrue(texts(activity).contains(app.getString(R.string.menu_test_title)));
        }
        click(activity, "Back");
        assertFalse(texts(activity).contains(app.getString(R.string.menu_test_title)));
    }

    @Test
    public void connectionTestGoesIdleRunningResultAndRefusesWhenBusyOrNotReady() throws Exception {
        // A listener whose accept queue is full: further connects hang until the test's timeout.
        ServerSocket busy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        List<Socket> clients = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            clients.add(new Socket());
            clients.get(i).connect(busy.getLocalSocketAddress());
        }
        snapshot.getJSONArray("locations").put(0, new JSONObject().put("id", "b").put("name", "Busy").put("address", "127.0.0.1:" + busy.getLocalPort()));
        Activity activity = openMenu();
        assertTrue(texts(activity).contains(app.getString(R.string.menu_test_idle)));
        click(activity, app.getString(R.string.menu_test_run));
        assertTrue(texts(activity).contains(app.getString(R.string.menu_test_running)));

        MainActivity main = (MainActivity) activity;
        NetworkMonitorViewModel vm = (NetworkMonitorViewModel) ViewModelProvider.Companion.create(main, main.getDefaultViewModelProviderFactory(),
                main.getDefaultViewModelCreationExtras()).get(Reflection.getOrCreateKotlinClass(NetworkMonitorViewModel.class));
        UserState user = vm.getPrefs().userFlow.getValue();
        List<Host> home = List.of(new Host("h", "Home", null, null, "127.0.0.1:" + server.getLocalPort()));
        vm.getPrefs().userDraftFlow.setValue(new UserState(user.displayName, true, true, null, home, null, null, null, null, false,
                user.username, false, null, null, true, 21, null, false, false, null));
        // A second start while one runs is refused: no quick result from Home.
        vm.startTest();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(RunningTestState.INSTANCE, vm.getTestState().getValue());
        waitFor(() -> texts(activity).contains(app.getString(R.string.menu_test_failed, "Busy")));

        click(activity, app.getString(R.string.menu_test_run));
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.matches("Home answered in \\d+ ms\\.")));
        Object result = vm.getTestState().getValue();
        vm.getPrefs().userDraftFlow.setValue(new UserState(user.displayName, true, true, null, home, null, null, null, null, false,
                user.username, false, null, null, false, 21, null, false, false, null));
        vm.startTest();
        assertEquals(result, vm.getTestState().getValue());
        for (Socket client : clients) {
            client.close();
        }
        busy.close();
    }

    @Test
    public void signOutFromTheMenuLandsOnSignInWithTheSessionWiped() {
        Activity activity = openMenu();
        click(activity, app.getString(R.string.sign_out));
        assertTrue(texts(activity).contains("Sign in"));
        assertFalse(new pd1(app, "rapidrabbit-session").j().has("refreshToken"));
        assertFalse(SessionRepository.getInstance(app).userFlow.getValue().signedIn);
    }

    @Test
    public void updatePageShowsTheUpdateAndAToastWhenNoBrowserOpensIt() {
        shadowOf(app).checkActivities(true);
        Activity activity = openMenu();
        click(activity, app.getString(R.string.menu_update));
        assertTrue(texts(activity).containsAll(List.of(app.getString(R.string.update_version, 21), "Faster connects", "https://example.com/app.apk")));
        click(activity, app.getString(R.string.update_open));
        assertEquals(app.getString(R.string.update_open_failed), ShadowToast.getTextOfLatestToast());
    }

    /** Stores a signed-in session with the snapshot, starts the app and opens the menu. */
    private Activity openMenu() {
        try {
            new pd1(app, "rapidrabbit-session").p(new JSONObject().put("refreshToken", "r").put("accessToken", "t")
                    .put("expiresAt", Long.MAX_VALUE).put("username", "sam").put("snapshot", snapshot));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Activity activity = launch();
        click(activity, "Menu");
        return activity;
    }

    private static Activity launch() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }


    private static void click(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
                view.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text + " in " + texts(activity));
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : views(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> views(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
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
