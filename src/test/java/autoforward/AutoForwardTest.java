package autoforward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsManager;
import androidx.appcompat.widget.SwitchCompat;
import app.database.TaskExecutor;
import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RepositoryStandInTest;
import app.dialog.BaseActivity;
import app.email.ui.EmailFragment;
import backend.BackendStandIn;
import com.android.internal.telephony.GsmAlphabet;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.reloaded.autoforward.ForwardRule;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import storage2.SettingsPrefs;

/** Forward rules made in the auto-forward screen, and incoming SMS as the system broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class AutoForwardTest {

    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_CONTACTS",
                "android.permission.RECEIVE_SMS", "android.permission.SEND_SMS");
        SettingsPrefs.setSmsUserConsentAccepted(true);
        SettingsPrefs.setUserCountryCode("US");
    }

    @Test
    public void ruleMadeInTheForwardScreenForwardsAnIncomingSms() throws Exception {
        Robolectric.setupContentProvider(PickedContact.class, ContactsContract.AUTHORITY);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        drain();
        host.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Shadows.shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        ((SwitchCompat) host.findViewById(R.id.toggle_switch)).setChecked(true);
        Shadows.shadowOf(host).clickMenuItem(R.id.action_save);
        drain();

        receiveSms("+15551234567", "Your code is 1234");
        ShadowSmsManager.TextSmsParams sent = Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+14155552671", sent.getDestinationAddress());
        assertEquals("+15551234567: Your code is 1234", sent.getText());
    }

    @Test
    public void disabledRuleForwardsNothingAndAnEmailRecipientGetsAnEmailPostAtTheBackend() throws Exception {
        ApiService repository = RepositoryStandInTest.repository();
        repository.signUp(RepositoryStandInTest.account("gil@example.com", "secret7")).blockingFirst();
        repository.signIn(RepositoryStandInTest.account("gil@example.com", "secret7")).blockingFirst();
        LocalDataSource store = ((MyApplication) app).getDatabase();
        ForwardRule off = new ForwardRule();
        off.getContactList().add(new Contact("Ida", "+14155552672"));
        store.insertForwardRule(off);
        ForwardRule byEmail = new ForwardRule();
        byEmail.setEnabled(true);
        Contact ida = new Contact();
        ida.setEmail("ida@example.com");
        byEmail.getContactList().add(ida);
        store.insertForwardRule(byEmail);

        receiveSms("+15557654321", "Parcel arrives today");
        assertNull(Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertTrue(store.getPosts().stream().anyMatch(p -> p.getId() != null && p.getTypeId() == 2
                && "+15557654321: Parcel arrives today".equals(p.getCaption())));
    }

    /** An SMS_RECEIVED broadcast with one GSM SMS-DELIVER PDU, delivered and handled to the end. */
    private void receiveSms(String from, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = from.substring(1) + (from.length() % 2 == 0 ? "F" : "");
        pdu.write(new byte[]{0, 4, (byte) (from.length() - 1), (byte) 0x91});
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(new byte[]{0, 0, 0x62, 0x21, 0x61, 0x19, 0, 0, 0});
        pdu.write(GsmAlphabet.stringToGsm7BitPacked(text));
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        drain();
    }

    /** Waits for the background tasks queued so far, then runs what they posted to the main thread. */
    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }

    /** The auto-forward screen hosted in a plain activity of the app. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, EmailFragment.newInstance()).commitNow();
        }
    }

    /** The contacts provider answering the phone picker's entry. */
    public static class PickedContact extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"1", "Hank", "+1 415-555-2671"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
