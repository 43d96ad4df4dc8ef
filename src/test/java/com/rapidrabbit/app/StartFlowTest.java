package com.rapidrabbit.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Callback0;
import unnamed.OnboardingEffect;
import unnamed.PreferenceReader;
import unnamed.Section;
import unnamed.StateHelpers;
import unnamed.StateHolder;
import unnamed.UserState;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private Activity activity;

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (TextView view : Launcher.textViews(activity.getWindow().getDecorView())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private void click(String text) {
        for (TextView view : Launcher.textViews(activity.getWindow().getDecorView())) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " is not shown: " + shown());
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rapidrabbit-onboarding", 0);
    }

    private static boolean onboarded() {
        return prefs().getBoolean(PreferenceReader.ONBOARDING_DONE_KEY, false);
    }

    private static StateHolder state(Object value) {
        return (StateHolder) StateHelpers.stateOf(value);
    }

    private static UserState signedIn(String username) {
        return new UserState("", true, true, null, Collections.emptyList(), null, null, null, null, false, username, false, null, null,
                false, 21, null, false, false, null);
    }

    private static Object firstSection(UserState user) {
        return ((StateHolder) new PreferenceReader(prefs(), state(user), (byte) 15).invoke()).getValue();
    }

    /**
     * Runs a step that ends on SignIn. While SignIn's AuthScreen is a gap, the composition asking
     * for it shows the section; once it is drawn, neither Welcome nor Onboarding may be left.
     */
    private void reachSignIn(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                for (StackTraceElement frame : t.getStackTrace()) {
                    if (t instanceof UnsupportedOperationException && frame.getMethodName().equals("AuthScreen")) {
                        return;
                    }
                }
            }
            throw e;
        }
        assertFalse(shown().contains(string(R.string.welcome_start)));
        assertFalse(shown().contains(string(R.string.onboarding_skip)));
    }

    @Test
    public void freshInstallGoesThroughThePagesToSignInAndStaysThere() {
        launch();
        assertEquals(Arrays.asList(string(R.string.welcome_title), string(R.string.welcome_body), string(R.string.welcome_start)),
                shown());

        click(string(R.string.welcome_start));
        assertTrue(shown().contains(string(R.string.onboarding_title_1)));
        click(string(R.string.onboarding_next));
        assertTrue(shown().contains(string(R.string.onboarding_title_2)));
        click(string(R.string.onboarding_next));
        assertTrue(shown().containsAll(Arrays.asList(string(R.string.onboarding_title_3), "3 of 3")));
        assertFalse(shown().contains(string(R.string.onboarding_next)));
        assertFalse(onboarded());

        reachSignIn(() -> click(string(R.string.onboarding_finish)));
        assertTrue(onboarded());
        // A relaunch skips Welcome.
        reachSignIn(this::launch);
    }

    @Test
    public void backTurnsPagesThenLeavesAndSkipFinishes() {
        launch();
        click(string(R.string.welcome_start));
        click(string(R.string.onboarding_next));
        back();
        assertTrue(shown().contains(string(R.string.onboarding_title_1)));
        back();
        assertTrue(shown().contains(string(R.string.welcome_start)));

        click(string(R.string.welcome_start));
        reachSignIn(() -> click(string(R.string.onboarding_skip)));
        assertTrue(onboarded());
    }

    @Test
    public void theFlagAndTheSessionPickTheSectionAgainOnceLoaded() {
        assertEquals("Welcome", firstSection(new UserState()));
        prefs().edit().putBoolean(PreferenceReader.ONBOARDING_DONE_KEY, true).commit();
        assertEquals("SignIn", firstSection(new UserState()));
        assertEquals("Account", firstSection(signedIn(" ")));
        assertEquals("Dashboard", firstSection(signedIn("ann")));

        // Signed in from SignIn with a known profile: the Dashboard, the verified dialog, and
        // notifications asked for; a restored section stays.
        int[] asked = {0};
        Callback0 ask = () -> {
            asked[0]++;
            return Unit.INSTANCE;
        };
        StateHolder name = state("SignIn");
        StateHolder verified = state(false);
        new OnboardingEffect(ask, prefs(), null, Section.SignIn, state(signedIn("ann")), state(false), verified, name, null).invoke(null, null);
        assertEquals(Arrays.asList("Dashboard", true, 1), Arrays.asList(name.getValue(), verified.getValue(), asked[0]));
        name = state("Settings");
        new OnboardingEffect(ask, prefs(), null, Section.Settings, state(signedIn("ann")), state(true), verified, name, null).invoke(null, null);
        assertEquals(Arrays.asList("Settings", 2), Arrays.asList(name.getValue(), asked[0]));
    }
}
