package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rapidrabbit.app.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String USERNAME_ERROR =
            "3 to 24 characters: start with a letter, then letters, digits, dots, underscores or hyphens.";
    private static final String EMAIL_ERROR = "Enter a valid email address.";

    private BackendServer backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        SessionRepository.sessionRepository = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("rapidrabbit-onboarding", Context.MODE_PRIVATE).edit()
                .putBoolean(PreferenceReader.ONBOARDING_DONE_KEY, true).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newUserSignsInWithTheTextedCodeAndReachesTheDashboard() throws Exception {
        start();
        field("+15550100").setText("+15550199");
        click("Send code");
        await("We sent a code to +15550199.");
        field("123456").setText(backend.codeSentTo("+15550199"));
        click("Verify");
        await("Verified phone: +15550199");
        field("Choose a user name").setText("bunny");
        click("Finish");
        await("Verified");
        assertNull(find("Your profile"));
        await("bunny");
    }

    @Test
    public void wrongCodeAndTakenNameShowTheirErrorsThenSignOut() throws Exception {
        start();
        field("+15550100").setText("+15550142");
        click("Send code");
        await("Enter the code");
        String code = backend.codeSentTo("+15550142");
        field("123456").setText(code.equals("000000") ? "000001" : "000000");
        click("Verify");
        await("That did not work. Check the number or the code and try again.");
        assertNotNull(find("Enter the code"));
        field("123456").setText(code);
        click("Verify");
        await("Your profile");
        // "rabbit" belongs to another user of the stand-in; names compare without case.
        field("Choose a user name").setText("Rabbit");
        click("Finish");
        await("This user name is not available. Try another one.");
        assertNotNull(find("Your profile"));
        // The account's other action signs out, back to the phone step.
        click("Sign out");
        await("Sign in");
        assertNotNull(field("+15550100"));
    }

    @Test
    public void profileFormChecksOnlyAfterTheFirstFinish() throws Exception {
        SessionRepository.postRequest("/auth/start", new JSONObject().put("phone", "+15550177"), null);
        SessionRepository.getInstance(RuntimeEnvironment.getApplication()).verifyPhone("+15550177", backend.codeSentTo("+15550177"));
        start();
        await("Your profile");
        field("Choose a user name").setText("ab");
        field("name@example.com").setText("x@y");
        idle();
        assertNull(find(USERNAME_ERROR));
        assertNull(find(EMAIL_ERROR));
        click("Finish");
        await(USERNAME_ERROR);
        assertNotNull(find(EMAIL_ERROR));
        field("Choose a user name").setText(" a_b ");
        String domain = "@example.com";
        field("name@example.com").setText("a".repeat(255 - domain.length()) + domain);
        idle();
        assertNull(find(USERNAME_ERROR));
        assertNotNull(find(EMAIL_ERROR));
        click("Finish");
        assertNotNull(find("Your profile"));
        field("name@example.com").setText("");
        idle();
        assertNull(find(EMAIL_ERROR));
        field("name@example.com").setText("a".repeat(254 - domain.length()) + domain);
        click("Finish");
        await("Verified");
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(String text) {
        find(text).performClick();
        idle();
    }

    private void await(String text) throws InterruptedException {
        for (int i = 0; i < 500 && find(text) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull("no text " + text, find(text));
    }

    private TextView find(String text) {
        return find(activity.getWindow().getDecorView(), v -> !(v instanceof EditText) && text.equals(((TextView) v).getText().toString()));
    }

    private EditText field(String hint) {
        return (EditText) find(activity.getWindow().getDecorView(),
                v -> v instanceof EditText && v.getHint() != null && hint.equals(v.getHint().toString()));
    }

    private static TextView find(View view, java.util.function.Predicate<TextView> match) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && match.test((TextView) view)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
