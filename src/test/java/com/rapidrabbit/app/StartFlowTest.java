/*
 * Robolectric tests of the start flow: launch the activity, click through the welcome and
 * onboarding pages, press back, skip or finish, and check the onboarding flag kept in shared
 * preferences. The last test calls PreferenceReader kind 15 and OnboardingEffect directly to check
 * which section a user lands in. All tests share one preferences file through prefs(). Launching,
 * clicking, going back and reading the screen's texts come from TestScreens.
 */
package com.rapidrabbit.app;

import static org.junit.Assert.*;
import static unnamed.TestScreens.*;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.*;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Must name the same file the app's onboarding code uses, or onboarded() would never see the
     * flag. Mode 0 is private mode.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("rapidrabbit-onboarding", 0);
    }

    private static boolean onboarded() {
        return prefs().getBoolean(PreferenceReader.ONBOARDING_DONE_KEY, false);
    }

    private static StateHolder state(Object value) {
        return (StateHolder) StateHelpers.stateOf(value);
    }

    private static UserState signedIn(String username) {
        return user("", username, List.of(), null, false);
    }

    /**
     * Runs PreferenceReader kind 15 over a state holding the user and reads the section name in
     * the holder it returns.
     */
    private static Object firstSection(UserState user) {
        return ((StateHolder) new PreferenceReader(prefs(), state(user), (byte) 15).invoke()).getValue();
    }

    @Test
    public void freshInstallGoesThroughThePagesToSignInAndStaysThere() {
        Activity activity = launch();
        assertEquals(List.of(string(R.string.welcome_title), string(R.string.welcome_body), string(R.string.welcome_start)),
                texts(activity));

        click(activity, string(R.string.welcome_start));
        assertShown(activity, string(R.string.onboarding_title_1));
        click(activity, string(R.string.onboarding_next));
        assertShown(activity, string(R.string.onboarding_title_2));
        click(activity, string(R.string.onboarding_next));
        // The third page shows "3 of 3" and no next button, and the flag is still unset until
        // finish is pressed.
        assertShown(activity, string(R.string.onboarding_title_3), "3 of 3");
        assertFalse(texts(activity).contains(string(R.string.onboarding_next)) || onboarded());

        click(activity, string(R.string.onboarding_finish));
        assertShown(activity, string(R.string.send_code));
        assertTrue(onboarded());
        // A fresh launch goes straight to sign-in, because the flag persisted in preferences.
        assertShown(launch(), string(R.string.send_code));
    }

    @Test
    public void backTurnsPagesThenLeavesAndSkipFinishes() {
        Activity activity = launch();
        click(activity, string(R.string.welcome_start));
        click(activity, string(R.string.onboarding_next));
        // Back from page 2 returns to page 1, and back again leaves onboarding for the welcome
        // screen.
        back(activity);
        assertShown(activity, string(R.string.onboarding_title_1));
        back(activity);
        assertShown(activity, string(R.string.welcome_start));

        click(activity, string(R.string.welcome_start));
        // Skip on the first page ends onboarding and sets the flag, as finish does.
        click(activity, string(R.string.onboarding_skip));
        assertShown(activity, string(R.string.send_code));
        assertTrue(onboarded());
    }

    @Test
    public void theFlagAndTheSessionPickTheSectionAgainOnceLoaded() {
        prefs().edit().putBoolean(PreferenceReader.ONBOARDING_DONE_KEY, true).commit();
        // A blank username lands on Account, while a real one lands on Dashboard.
        assertEquals("Account", firstSection(signedIn(" ")));
        assertEquals("Dashboard", firstSection(signedIn("ann")));

        // Signed in from SignIn with a known profile: the Dashboard, the verified dialog, and
        // notifications asked for; a restored section stays.
        int[] asked = {0};
        // Counts its calls, so the test can check that each effect run asks once: the count goes
        // to 1, then to 2.
        Callback0 ask = () -> {
            asked[0]++;
            return Unit.INSTANCE;
        };
        StateHolder name = state("SignIn");
        StateHolder verified = state(false);
        new OnboardingEffect(ask, prefs(), null, Section.SignIn, state(signedIn("ann")), state(false), verified, name, null).invoke(null, null);
        assertEquals(List.of("Dashboard", true, 1), List.of(name.getValue(), verified.getValue(), asked[0]));
        name = state("Settings");
        // Starting from Settings, the section is kept, and the ask count still rises.
        new OnboardingEffect(ask, prefs(), null, Section.Settings, state(signedIn("ann")), state(true), verified, name, null).invoke(null, null);
        assertEquals(List.of("Settings", 2), List.of(name.getValue(), asked[0]));
    }
}
