/*
 * Runs the sign-in screens end to end against a BackendServer. The tests cover phone entry, a
 * wrong and then a correct code, a taken and then a free user name, the dashboard, a refused
 * session returning to sign-in, and profile validation followed by sign-out. setUp starts the
 * server and skips onboarding. Each test launches MainActivity and drives it through TestScreens,
 * finding fields by their hints and buttons by their texts.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TestScreens.*;

import android.app.Activity;
import android.widget.EditText;

import com.rapidrabbit.app.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        skipOnboarding();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newUserSignsInPastAWrongCodeAndATakenNameAndReachesTheDashboard() throws Exception {
        Activity activity = launch();
        // The phone field is found by its hint, "+15550100", and then filled with the number under
        // test.
        field(activity, "+15550100").setText("+15550199");
        click(activity, "Send code");
        await(activity, "We sent a code to +15550199.");
        // Back from the code screen returns to phone entry, and sending again reaches the code
        // screen a second time.
        back(activity);
        assertShown(activity, "Send code");
        field(activity, "+15550100").setText("+15550199");
        click(activity, "Send code");
        await(activity, "We sent a code to +15550199.");
        String code = backend.codeSentTo("+15550199");
        // The wrong code is always different from the one sent: it is 000000, unless that is the
        // sent code, in which case it is 000001.
        field(activity, "123456").setText(code.equals("000000") ? "000001" : "000000");
        click(activity, "Verify");
        // A rejected code shows the error and keeps the user on the code screen.
        await(activity, string(R.string.sign_in_error));
        assertShown(activity, "Enter the code");
        field(activity, "123456").setText(code);
        click(activity, "Verify");
        await(activity, "Verified phone: +15550199");
        // "rabbit" belongs to another user of the stand-in; names compare without case.
        field(activity, "Choose a user name").setText("Rabbit");
        click(activity, "Finish");
        // The taken name shows the save error and keeps the profile form open; a free name then
        // leaves the form.
        await(activity, string(R.string.profile_save_error));
        assertShown(activity, "Your profile");
        field(activity, "Choose a user name").setText("bunny");
        click(activity, "Finish");
        await(activity, "Verified");
        assertFalse(texts(activity).contains("Your profile"));
        await(activity, "bunny");
    }

    @Test
    public void theDashboardShowsASavedNameAndARefusedSessionEndsOnTheSignInScreen() throws Exception {
        JsonStore store = (JsonStore) signIn(backend, "+15550100").sessionStore;
        Activity activity = launch();
        // Waits until the dashboard's refresh has stored a snapshot before opening Account.
        assertTrue(waitFor(() -> store.read().has("snapshot")));
        click(activity, "Account");
        field(activity, "Choose a user name").setText("hare");
        click(activity, "Finish");
        await(activity, "Verified");
        await(activity, "hare");

        // An expired session with an unknown refresh token makes the next refresh fail, so Refresh
        // on the servers tab ends on sign-in with the expired-session message.
        store.write(store.read().put("expiresAt", 0L).put("refreshToken", "unknown"));
        click(activity, string(R.string.dashboard_servers));
        click(activity, "Refresh");
        await(activity, string(R.string.session_expired));
        assertNotNull(field(activity, "+15550100"));
    }

    @Test
    public void profileFormChecksOnlyAfterTheFirstFinishAndSignsOut() throws Exception {
        String nameError = string(R.string.username_error);
        String emailError = string(R.string.email_error);
        String domain = "@example.com";
        // This number's sign-in leads to the profile form rather than the dashboard.
        signIn(backend, "+15550177");
        Activity activity = launch();
        await(activity, "Your profile");
        EditText name = field(activity, "Choose a user name");
        EditText email = field(activity, "name@example.com");
        // Both values are invalid, but no error shows until Finish has been pressed once.
        name.setText("ab");
        email.setText("x@y");
        idle();
        assertFalse(texts(activity).contains(nameError));
        assertFalse(texts(activity).contains(emailError));
        click(activity, "Finish");
        await(activity, nameError);
        assertShown(activity, emailError);
        // The name with surrounding spaces is accepted. The email is 243 a's plus the 12-character
        // domain, 255 characters in total, and is rejected, so Finish keeps the form open.
        name.setText(" a_b ");
        email.setText("a".repeat(255 - domain.length()) + domain);
        idle();
        assertFalse(texts(activity).contains(nameError));
        assertShown(activity, emailError);
        click(activity, "Finish");
        assertShown(activity, "Your profile");
        // An empty email shows no error, and one of 254 characters passes.
        email.setText("");
        idle();
        assertFalse(texts(activity).contains(emailError));
        email.setText("a".repeat(254 - domain.length()) + domain);
        idle();
        assertFalse(texts(activity).contains(emailError));
        click(activity, "Sign out");
        await(activity, "Sign in");
        assertNotNull(field(activity, "+15550100"));
    }
}
