package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.db.ApiService;
import app.db.RepositoryStandInTest;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.ui.addemails.AddEmailActivity;
import com.teldabex.sqedit.ui.addemails.fragments.emaillist.EmailListFragment;
import com.teldabex.sqedit.ui.addemails.fragments.verifyemail.VerifyEmailFragment;
import com.teldabex.sqedit.ui.forgetpassword.ForgetPasswordActivity;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.profile.ProfileActivity;
import com.teldabex.sqedit.ui.registration.SignUpActivity;
import com.teldabex.sqedit.ui.registration.addservices.AddServicesFragment;
import com.teldabex.sqedit.ui.signin.SignInActivity;
import com.teldabex.sqedit.ui.splash.SplashActivity;
import com.teldabex.sqedit.ui.verifymainemail.VerifyMainEmailActivity;
import com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail.VerifyMainEmailFragment;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import start.StartRun;

/** Sign-up, guest sign-in, password reset and e-mail accounts, from where the user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void signUpLeadsThroughServicesAndAWrongThenTheRightCodeToHome() throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.sign_in_sign_up_button).performClick();
        FragmentActivity signUp = (FragmentActivity) StartRun.next(signIn);
        type(signUp, R.id.sign_up_name, "Ivy");
        type(signUp, R.id.sign_up_email, "ivy@example.com");
        type(signUp, R.id.sign_up_password, "secret7");
        type(signUp, R.id.sign_up_repeat_password, "secret7");
        signUp.findViewById(R.id.sign_up_button).performClick();
        await(() -> current(signUp) instanceof AddServicesFragment);

        assertTrue(current(signUp) instanceof AddServicesFragment);
        signUp.findViewById(R.id.services_sms).performClick();
        assertTrue(signUp.findViewById(R.id.services_continue).isEnabled());
        signUp.findViewById(R.id.services_continue).performClick();
        assertEquals("ivy@example.com", Shadows.shadowOf(signUp).peekNextStartedActivity().getStringExtra("email"));
        FragmentActivity verify = (FragmentActivity) StartRun.next(signUp);
        assertTrue(verify instanceof VerifyMainEmailActivity);

        verify.findViewById(R.id.add_email_button).performClick();
        await(() -> current(verify) instanceof VerifyMainEmailFragment);
        String code = BackendStandIn.verificationCode("ivy@example.com");
        int toasts = ShadowToast.shownToastCount();
        type(verify, R.id.verify_email_code, code.equals("000000") ? "000001" : "000000");
        verify.findViewById(R.id.verify_email_button).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(verify).peekNextStartedActivity());

        type(verify, R.id.verify_email_code, code);
        verify.findViewById(R.id.verify_email_button).performClick();
        await(() -> Shadows.shadowOf(verify).peekNextStartedActivity() != null);
        // Home opens as after a verified sign-in: in a cleared task, so the sign-in screen closes.
        assertTrue((Shadows.shadowOf(verify).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(StartRun.next(verify) instanceof HomeActivity);
    }

    @Test
    public void signUpWithAnEmailInUseShowsItsMessage() throws Exception {
        RepositoryStandInTest.repository().signUp(RepositoryStandInTest.account("jo@example.com", "secret8")).blockingFirst();
        FragmentActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.sign_up_email, "jo@example.com");
        type(signUp, R.id.sign_up_password, "secret8");
        type(signUp, R.id.sign_up_repeat_password, "secret8");
        signUp.findViewById(R.id.sign_up_button).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("The email jo@example.com is already registered", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(signUp).peekNextStartedActivity());
    }

    @Test
    public void guestSignInOpensHomeAsGuest() throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.sign_in_guest_button).performClick();
        await(() -> Shadows.shadowOf(signIn).peekNextStartedActivity() != null);
        Activity profile = StartRun.next(signIn);
        assertTrue(profile instanceof ProfileActivity);
        profile.findViewById(R.id.profile_continue).performClick();

        assertTrue(StartRun.next(profile) instanceof HomeActivity);
        assertTrue(((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().getAccountComponent().getUser().isGuest());
    }

    @Test
    public void googleSignInIsCancelledUntilAnAccountIsNamedThenSignsUpANewUser() throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.sign_in_google_button).performClick();
        assertEquals(signIn.getString(R.string.sign_in_cancelled), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(signIn).peekNextStartedActivity());

        System.setProperty("sqedit.googleAccount", "max@example.com");
        try {
            signIn.findViewById(R.id.sign_in_google_button).performClick();
            await(() -> Shadows.shadowOf(signIn).peekNextStartedActivity() != null);
        } finally {
            System.clearProperty("sqedit.googleAccount");
        }
        assertTrue(StartRun.next(signIn) instanceof ProfileActivity);
        assertEquals("max@example.com", ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getAccountComponent().getEmails().get(0).getUserName());
    }

    @Test
    public void facebookSignInWithANamedAccountSignsUpANewUser() throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        System.setProperty("sqedit.facebookAccount", "fb-4242");
        try {
            signIn.findViewById(R.id.sign_in_facebook_button).performClick();
            await(() -> Shadows.shadowOf(signIn).peekNextStartedActivity() != null);
        } finally {
            System.clearProperty("sqedit.facebookAccount");
        }
        assertTrue(StartRun.next(signIn) instanceof ProfileActivity);
        assertFalse(((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().getAccountComponent().getUser().isGuest());
    }

    @Test
    public void passwordResetReachesTheBackendAndAWrongEmailIsRefused() throws Exception {
        RepositoryStandInTest.repository().signUp(RepositoryStandInTest.account("kim@example.com", "secret9")).blockingFirst();
        Activity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(reset, R.id.forget_password_email, "nobody@example.com");
        reset.findViewById(R.id.forget_password_button).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("No account is registered with this email", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.forget_password_email, "kim@example.com");
        reset.findViewById(R.id.forget_password_button).performClick();
        await(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(reset.getString(R.string.email_success_note), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondEmailIsVerifiedWithTheMailedCodeAWrongCodeIsRefusedAndItCanBecomeTheDefault() throws Exception {
        ApiService repository = RepositoryStandInTest.repository();
        repository.signUp(RepositoryStandInTest.account("lee@example.com", "secret5")).blockingFirst();
        repository.signIn(RepositoryStandInTest.account("lee@example.com", "secret5")).blockingFirst();
        FragmentActivity emails = Robolectric.buildActivity(AddEmailActivity.class).setup().get();
        emails.findViewById(R.id.email_list_add).performClick();
        type(emails, R.id.add_email_address, "lee.work@example.com");
        emails.findViewById(R.id.add_email_button).performClick();
        await(() -> current(emails) instanceof VerifyEmailFragment);
        String code = BackendStandIn.verificationCode("lee.work@example.com");
        assertNotNull(code);

        type(emails, R.id.verify_email_code, code.equals("000000") ? "000001" : "000000");
        emails.findViewById(R.id.verify_email_button).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());

        type(emails, R.id.verify_email_code, code);
        emails.findViewById(R.id.verify_email_button).performClick();
        await(() -> current(emails) instanceof EmailListFragment);
        assertNull(BackendStandIn.verificationCode("lee.work@example.com"));
        ListView list = emails.findViewById(R.id.email_list);
        assertEquals(2, list.getAdapter().getCount());

        // The new address becomes the default one, on the backend and then on the device.
        list.getAdapter().getView(1, null, list).findViewById(R.id.email_default_button_profile).performClick();
        await(() -> ((Email) ((ListView) emails.findViewById(R.id.email_list)).getAdapter().getItem(1)).getIsDefault());
        assertTrue(((Email) ((ListView) emails.findViewById(R.id.email_list)).getAdapter().getItem(1)).getIsDefault());
        assertFalse(((Email) ((ListView) emails.findViewById(R.id.email_list)).getAdapter().getItem(0)).getIsDefault());
    }

    @Test
    public void profileShowsTheAccountChangesTheNameAndSignsOut() throws Exception {
        ApiService repository = RepositoryStandInTest.repository();
        repository.signUp(RepositoryStandInTest.account("ned@example.com", "secret2")).blockingFirst();
        repository.signIn(RepositoryStandInTest.account("ned@example.com", "secret2")).blockingFirst();
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        await(() -> shows(profile, R.id.profile_emails, "ned@example.com"));
        assertTrue(shows(profile, R.id.profile_emails, "ned@example.com"));

        type(profile, R.id.profile_name, "Ned Bell");
        profile.findViewById(R.id.profile_save_name).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(profile.getString(R.string.name_change_success_note), ShadowToast.getTextOfLatestToast());

        profile.findViewById(R.id.profile_sign_out).performClick();
        await(() -> Shadows.shadowOf(profile).peekNextStartedActivity() != null);
        assertTrue(StartRun.next(profile) instanceof SignInActivity);
    }

    @Test
    public void deletingTheAccountSignsOutAndTheLauncherThenOpensSignIn() throws Exception {
        ApiService repository = RepositoryStandInTest.repository();
        repository.signUp(RepositoryStandInTest.account("ora@example.com", "secret4")).blockingFirst();
        repository.signIn(RepositoryStandInTest.account("ora@example.com", "secret4")).blockingFirst();
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.profile_delete_account).performClick();
        await(() -> Shadows.shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(profile.getString(R.string.msg_account_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(StartRun.next(profile) instanceof SignInActivity);

        // The device drops the deleted account's user in the background, as after a sign-out.
        await(() -> MyApplication.getInstance().getDatabase().getUser() == null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, StartRun.launcherIntent()).setup().get();
        assertTrue(StartRun.next(splash) instanceof SignInActivity);
    }

    static boolean shows(Activity screen, int id, String text) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString().contains(text);
    }

    static Fragment current(FragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        StartRun.await(done);
    }
}
