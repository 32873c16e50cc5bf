package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.database.DatabaseHelper;
import app.db.ApiService;
import app.db.RepositoryStandInTest;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.login.LoginActivity;
import com.teldabex.sqedit.ui.signin.SignInActivity;
import com.teldabex.sqedit.ui.splash.SplashActivity;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void launcherWithoutUserOpensSignIn() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, StartRun.launcherIntent()).setup().get();
        Activity next = StartRun.next(splash);
        assertTrue(next instanceof SignInActivity);
        assertTrue(splash.isFinishing());
        next.findViewById(R.id.sign_in_email_button).performClick();
        assertTrue(StartRun.next(next) instanceof LoginActivity);
    }

    @Test
    public void launcherWithSignedInUserOpensHome() throws Exception {
        ApiService repository = RepositoryStandInTest.repository();
        SignUpParam account = RepositoryStandInTest.account("hal@example.com", "secret6");
        repository.signUp(account).blockingFirst();
        repository.signIn(account).blockingFirst();

        Activity splash = Robolectric.buildActivity(SplashActivity.class, StartRun.launcherIntent()).setup().get();
        assertTrue(StartRun.next(splash) instanceof HomeActivity);
    }

    @Test
    public void signingInOpensHomeWithTheUsersPosts() throws Exception {
        // The account and its post exist on the backend; this device has no user yet.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ApiService repository = RepositoryStandInTest.repository();
        StartRun.signUp("dana@example.com", "secret3");
        repository.signIn(RepositoryStandInTest.account("dana@example.com", "secret3")).blockingFirst();
        Post post = new Post();
        post.setTypeId(3);
        post.setCaption("Dentist tomorrow");
        post.setScheduleDate(System.currentTimeMillis() + 86_400_000L);
        post.setContacts(Collections.singletonList(new Contact("Eve", "+15550102")));
        repository.uploadPost(post).blockingFirst();
        new DatabaseHelper(app).getWritableDatabase().delete("user", null, null);

        Activity login = signIn("dana@example.com", "secret3");
        Activity home = StartRun.next(login);
        assertTrue(home instanceof HomeActivity);
        StartRun.await(() -> shows(home.getWindow().getDecorView(), "Dentist tomorrow"));
        assertTrue(shows(home.getWindow().getDecorView(), "Dentist tomorrow"));
    }

    @Test
    public void wrongPasswordShowsItsErrorAndStaysOnSignIn() throws Exception {
        ApiService repository = RepositoryStandInTest.repository();
        SignUpParam account = RepositoryStandInTest.account("finn@example.com", "secret4");
        repository.signUp(account).blockingFirst();

        Activity login = signIn("finn@example.com", "not-it");
        assertNull(StartRun.next(login));
        assertTrue(!login.isFinishing());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("password"));
    }

    static Activity signIn(String email, String password) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // The presenter signs in on the io thread and answers on the main thread.
        StartRun.await(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        return login;
    }

    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
