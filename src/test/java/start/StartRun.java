package start;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.splash.SplashActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start, run in Robolectric by StartApp: the launcher as Android starts it, and,
 * with -Dsqedit.email/-Dsqedit.password, the sign-in with that account. Each screen reached is
 * printed with the texts its visible views show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    /** Before the application starts, so that its backend is the stand-in. */
    @BeforeClass
    public static void startBackend() throws Exception {
        if (System.getProperty("sqedit.baseUrl") == null) {
            System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
        }
    }

    @Test
    public void run() throws Exception {
        String email = System.getProperty("sqedit.email");
        String password = System.getProperty("sqedit.password");
        if (email != null && password != null) {
            // The account signs up and signs in once, so the app's sign-in below is a returning user's.
            signUp(email, password);
            post("v2/login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}", null);
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        print(screen);
        screen = next(screen);
        print(screen);
        if (email != null && password != null && screen != null) {
            screen.findViewById(R.id.sign_in_email_button).performClick();
            screen = next(screen);
            print(screen);
            ((EditText) screen.findViewById(R.id.login_email)).setText(email);
            ((EditText) screen.findViewById(R.id.login_password)).setText(password);
            screen.findViewById(R.id.login_button).performClick();
            Activity signIn = screen;
            await(() -> Shadows.shadowOf(signIn).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
            if (ShadowToast.shownToastCount() > 0) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            Activity following = next(screen);
            if (following != null) {
                // The home screen loads the user's posts in the background.
                for (int i = 0; i < 40; i++) { Thread.sleep(25); ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS); }
            }
            print(following == null ? screen : following);
        }
    }

    /** Runs the main looper until done holds, for up to five seconds of background work. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
    }

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** The activity that the given one started, created and shown as Android would, or null. */
    public static Activity next(Activity from) throws Exception {
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        if (started == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    static void print(Activity screen) {
        if (screen == null) return;
        System.out.println("screen: " + screen.getClass().getName());
        texts(screen.getWindow().getDecorView());
    }

    static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (text.getTransformationMethod() instanceof PasswordTransformationMethod && text.getText().length() > 0) {
                shown = "•".repeat(text.getText().length());
            }
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
        }
    }

    /** Signs the account up at the backend and confirms its address with the code mailed to it. */
    public static void signUp(String email, String password) throws Exception {
        String token = post("v2/signUp", "{\"name\":\"" + email + "\",\"email\":\"" + email + "\",\"password\":\"" + password
                + "\",\"repeatedPassword\":\"" + password + "\"}", null).get("token").getAsString();
        JsonObject main = post("v1/addEmail", "{\"email\":\"" + email + "\"}", token);
        post("v1/verifyEmail", "{\"emailId\":" + main.get("emailId") + ",\"code\":\"" + BackendStandIn.verificationCode(email) + "\"}", token);
    }

    static JsonObject post(String path, String json, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("sqedit.baseUrl")
                + "api/AutoSchedule/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
