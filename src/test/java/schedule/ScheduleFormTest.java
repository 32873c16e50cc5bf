package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.MultiAutoCompleteTextView;
import app.ui.adapters.ContactAutoCompleteAdapter;
import com.teldabex.sqedit.model.bean.Contact;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import app.common.PostIntents;
import android.widget.EditText;
import app.database.DatabaseHelper;
import app.db.LocalDataSource;
import app.db.RepositoryStandInTest;
import app.registry.ServiceLocator;
import app.util.MediaUtils;
import com.google.gson.Gson;
import com.teldabex.sqedit.customclasses.whatsapp.AddContactCompleteView;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.reloaded.templates.PostTemplate;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.schedule.scheduleemail.ScheduleEmailActivity;
import com.teldabex.sqedit.ui.schedule.schedulefacebook.ScheduleFbActivity;
import com.teldabex.sqedit.ui.schedule.schedulemessenger.ScheduleMessengerActivity;
import com.teldabex.sqedit.ui.schedule.schedulephone.ScheduleCallActivity;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsActivity;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramActivity;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import io.reactivex.plugins.RxJavaPlugins;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import start.StartPathTest;
import start.StartRun;
import utils.IntentHelper;

/** Composing and scheduling a post from the home screen's buttons, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFormTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    static LocalDataSource signedIn(String email) throws Exception {
        // The main address is confirmed: the e-mail form opens only for a verified one.
        StartRun.signUp(email, "secret9");
        RepositoryStandInTest.repository().signIn(RepositoryStandInTest.account(email, "secret9")).blockingFirst();
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();
    }

    /** The form that the home screen's button opens. */
    public static Activity open(int fab) throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A permission request the home screen may start first is left unanswered.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(fab).performClick();
        StartRun.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        return StartRun.next(home);
    }

    /** Fills the form with the date picker set days ahead, saves, and waits for the answer. */
    public static void fillAndSave(Activity form, String recipients, String message, int days) throws Exception {
        if (recipients != null) ((EditText) form.findViewById(R.id.schedule_recipients)).setText(recipients);
        if (message != null) ((EditText) form.findViewById(R.id.schedule_message)).setText(message);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        form.findViewById(R.id.schedule_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.schedule_save).performClick();
        StartRun.await(() -> form.isFinishing() || ShadowToast.shownToastCount() > toasts);
    }

    /** Saves the form as filled and waits for a dialog showing the text. */
    static boolean refusedWith(Activity form, String text) throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.schedule_save).performClick();
        StartRun.await(() -> ShadowDialog.getLatestDialog() != before
                && StartPathTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && StartPathTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Opens the form's template picker and picks its first entry. */
    static void pickTemplate(Activity form) throws Exception {
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.schedule_template).performClick();
        StartRun.await(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    /** The names the group picker that the button opens offers. */
    static List<String> offeredGroups(android.view.View button) {
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        button.performClick();
        ShadowLooper.idleMainLooper();
        List<String> names = new java.util.ArrayList<>();
        if (ShadowDialog.getLatestDialog() == shown) return names;
        android.widget.ListAdapter items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) names.add(items.getItem(i).toString());
        return names;
    }

    static String remote(LocalDataSource local, int id) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                + "api/AutoSchedule/v3/" + local.getUser().getId() + "/posts/byId/" + id).openConnection();
        connection.setRequestProperty("Authorization", local.getUser().getToken());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static Post stored(LocalDataSource local, String caption) {
        return local.getPosts().stream().filter(p -> caption.equals(p.getCaption())).findFirst().orElse(null);
    }

    @Test
    public void smsAndEmailPostsFromHomeAreSavedAlarmedAndListed() throws Exception {
        LocalDataSource local = signedIn("sam@example.com");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity sms = open(R.id.sms_fab);
        assertTrue(sms instanceof ScheduleSmsActivity);
        fillAndSave(sms, "+15550101, +15550102", "Lunch at one", 1);
        assertTrue(sms.isFinishing());

        Post post = stored(local, "Lunch at one");
        assertNotNull(post);
        assertTrue(post.getContacts().stream().anyMatch(c -> "+15550102".equals(c.getPhoneNumber())));
        assertTrue(remote(local, post.getId()).matches("(?s).*\\+15550101.*\\+15550102.*"));
        ShadowAlarmManager alarms = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        StartRun.await(() -> !alarms.getScheduledAlarms().isEmpty());
        assertEquals(post.getScheduleDate().longValue(), alarms.getScheduledAlarms().get(0).getTriggerAtMs());

        Activity email = open(R.id.email_fab);
        assertTrue(email instanceof ScheduleEmailActivity);
        ((EditText) email.findViewById(R.id.schedule_subject)).setText("Minutes");
        fillAndSave(email, "ann@example.com, bob@example.com", "Minutes attached", 2);
        Post sent = stored(local, "Minutes attached");
        assertTrue(sent.getContacts().stream().anyMatch(c -> "bob@example.com".equals(c.getEmail())));
        assertTrue(remote(local, sent.getId()).matches("(?s).*ann@example\\.com.*bob@example\\.com.*"));
        assertEquals(1, alarms.getScheduledAlarms().size());

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartRun.await(() -> StartPathTest.shows(home.getWindow().getDecorView(), "Minutes attached"));
        assertTrue(StartPathTest.shows(home.getWindow().getDecorView(), "Lunch at one"));
        assertTrue(StartPathTest.shows(home.getWindow().getDecorView(), "Minutes attached"));
    }

    @Test
    public void editingAPostChangesItsTimeOnTheBackend() throws Exception {
        LocalDataSource local = signedIn("eve@example.com");
        fillAndSave(open(R.id.sms_fab), "+15550103", "Call the plumber", 1);
        Post post = stored(local, "Call the plumber");

        Intent edit = PostIntents.createEditIntent(RuntimeEnvironment.getApplication(), 3, post.getId());
        Activity form = Robolectric.buildActivity(ScheduleSmsActivity.class, edit).setup().get();
        StartRun.await(() -> ((EditText) form.findViewById(R.id.schedule_message)).length() > 0);
        assertEquals("+15550103", ((EditText) form.findViewById(R.id.schedule_recipients)).getText().toString());
        fillAndSave(form, null, null, 3);
        assertTrue(form.isFinishing());
        Post changed = stored(local, "Call the plumber");
        assertEquals(post.getScheduleDate() + 2 * 86_400_000L, changed.getScheduleDate().longValue());
        assertTrue(remote(local, post.getId()).contains("\"scheduleTime\":" + changed.getScheduleDate()));
    }

    @Test
    public void whatsAppPostWithTwoMessagesIsScheduledAsOneBatch() throws Exception {
        LocalDataSource local = signedIn("wes@example.com");
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        Activity form = open(R.id.whatsapp_fab);
        assertTrue(form instanceof ScheduleWhatsAppActivity);
        form.findViewById(R.id.schedule_add_message).performClick();
        ViewGroup messages = form.findViewById(R.id.schedule_messages);
        ((EditText) messages.getChildAt(0)).setText("Second message");
        fillAndSave(form, "+15550104, +15550105", "First message", 1);
        assertTrue(form.isFinishing());
        Post first = stored(local, "First message");
        Post second = stored(local, "Second message");
        assertEquals(4, first.getTypeId().intValue());
        assertEquals(first.getScheduleDate(), second.getScheduleDate());
        assertTrue(remote(local, second.getId()).matches("(?s).*\\+15550104.*\\+15550105.*"));
    }

    @Test
    public void emptyRecipientsAreRefusedAndNothingIsSaved() throws Exception {
        LocalDataSource local = signedIn("ria@example.com");
        Activity sms = open(R.id.sms_fab);
        fillAndSave(sms, "", "Nobody gets this", 1);
        assertFalse(sms.isFinishing());
        assertEquals("This field is required.", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(local, "Nobody gets this") == null);
    }

    @Test
    public void everyOtherChannelSavesItsPostThroughItsOwnPresenter() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent[] forms = {IntentHelper.getScheduleFormIntent(app, 5), IntentHelper.getScheduleFormIntent(app, 6),
                new Intent(app, ScheduleTelegramActivity.class), new Intent(app, ScheduleMessengerActivity.class),
                new Intent(app, ScheduleFbActivity.class)};
        int[] types = {5, 6, 8, 9, 1};
        for (int i = 0; i < forms.length; i++) {
            // A user of its own for each post: the free plan caps pending posts at three.
            LocalDataSource local = signedIn("oli" + i + "@example.com");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(forms[i].getComponent().getClassName());
            Activity form = Robolectric.buildActivity(screen, forms[i]).setup().get();
            fillAndSave(form, "+1555020" + i, "Channel post " + i, 1);
            Post post = stored(local, "Channel post " + i);
            assertEquals(types[i], post.getTypeId().intValue());
            assertTrue(remote(local, post.getId()).contains("Channel post " + i));
        }
    }

    @Test
    public void aDraftKeepsTheUnfinishedPostAndIsScheduledLater() throws Exception {
        LocalDataSource local = signedIn("dan@example.com");
        Activity first = open(R.id.sms_fab);
        ((EditText) first.findViewById(R.id.schedule_recipients)).setText("+15550301");
        ((EditText) first.findViewById(R.id.schedule_message)).setText("Half written");
        first.findViewById(R.id.schedule_draft).performClick();
        StartRun.await(first::isFinishing);
        Post draft = stored(local, "Half written");
        assertTrue(draft.isDraft());

        Activity form = open(R.id.sms_fab);
        pickTemplate(form);
        assertEquals("+15550301", ((EditText) form.findViewById(R.id.schedule_recipients)).getText().toString());
        fillAndSave(form, null, "Now finished", 1);
        assertTrue(form.isFinishing());
        Post scheduled = stored(local, "Now finished");
        assertEquals(draft.getId(), scheduled.getId());
        assertFalse(scheduled.isDraft());
        assertTrue(remote(local, draft.getId()).contains("\"draft\":false"));
    }

    @Test
    public void anSmsOverThePlansLengthIsRefusedWithTheLengthDialog() throws Exception {
        LocalDataSource local = signedIn("len@example.com");
        Activity sms = open(R.id.sms_fab);
        String text = "Long news. ".repeat(56) + "End";
        assertEquals(619, text.length());
        ((EditText) sms.findViewById(R.id.schedule_recipients)).setText("+15550501");
        ((EditText) sms.findViewById(R.id.schedule_message)).setText(text);
        assertTrue(refusedWith(sms, sms.getString(R.string.msg__purchase_char_limit_credits_count_exceeded)));
        assertFalse(sms.isFinishing());
        assertNull(stored(local, text));
    }

    @Test
    public void elevenTypedRecipientsAreRefusedWithTheRecipientDialog() throws Exception {
        LocalDataSource local = signedIn("ted@example.com");
        Activity sms = open(R.id.sms_fab);
        StringBuilder typed = new StringBuilder();
        for (int i = 10; i <= 20; i++) typed.append("+155508").append(i).append(", ");
        ((EditText) sms.findViewById(R.id.schedule_recipients)).setText(typed);
        ((EditText) sms.findViewById(R.id.schedule_message)).setText("Eleven of us");
        assertTrue(refusedWith(sms, sms.getString(R.string.msg_contact_count_exceeded)));
        assertFalse(sms.isFinishing());
        assertNull(stored(local, "Eleven of us"));
    }

    @Test
    public void eachFormsGroupPickerOffersItsChannelsGroups() throws Exception {
        LocalDataSource local = signedIn("gil@example.com");
        String[] names = {"Neighbours", "Shop customers", "Chat friends"};
        for (int type = 1; type <= 3; type++) {
            GroupBean group = new GroupBean();
            group.setId(type);
            group.setGroupName(names[type - 1]);
            group.setType(type);
            group.setUserId(local.getUser().getId());
            local.saveGroup(group);
        }
        assertEquals(List.of("Neighbours"), offeredGroups(open(R.id.sms_fab).findViewById(R.id.schedule_groups)));
        assertEquals(List.of("Neighbours"), offeredGroups(open(R.id.phone_fab).findViewById(R.id.schedule_groups)));
        AddContactCompleteView whatsApp = WhatsAppRecipientsTest.whatsAppForm().findViewById(R.id.schedule_add_contacts);
        assertEquals(List.of("Chat friends"), offeredGroups(whatsApp.getListsButton()));
    }

    @Test
    public void aCallTemplatePickedOnTheCallFormIsScheduledAsANewPost() throws Exception {
        LocalDataSource local = signedIn("cora@example.com");
        PostTemplate template = new PostTemplate();
        template.setUserId(local.getUser().getId());
        template.setServiceType(5);
        template.setTitle("Callback");
        template.setMessage("Calling about your order");
        ServiceLocator.getStore().createPostTemplate(MediaUtils.createJsonBody(new Gson().toJson(template))).execute();
        Activity call = open(R.id.phone_fab);
        pickTemplate(call);
        assertEquals("Calling about your order", ((EditText) call.findViewById(R.id.schedule_message)).getText().toString());
        fillAndSave(call, "+15550901", null, 1);
        assertTrue(call.isFinishing());
        Post post = stored(local, "Calling about your order");
        assertEquals(5, post.getTypeId().intValue());
        assertTrue(remote(local, post.getId()).contains("+15550901"));

        // Left while the post still loads, the closed form is handed nothing.
        List<Throwable> errors = new java.util.ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Robolectric.buildActivity(ScheduleCallActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ScheduleCallActivity.class).putExtra(PostIntents.EXTRA_POST_ID, post.getId())).create().destroy();
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), errors);
    }

    @Test
    public void typingInTheRecipientsOffersADeviceContactAndPickingItAddsTheNumber() throws Exception {
        signedIn("cal@example.com");
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        Activity sms = open(R.id.sms_fab);
        MultiAutoCompleteTextView field = sms.findViewById(R.id.schedule_recipients);
        StartRun.await(() -> field.getAdapter() instanceof ContactAutoCompleteAdapter);
        field.setText("+15550401, ");
        field.setSelection(field.length());
        StartRun.await(() -> field.getAdapter().getCount() == 0);
        field.getText().append("hel");
        StartRun.await(() -> field.getAdapter().getCount() == 1 && field.getAdapter().getItem(0) != null);
        assertEquals("Helen Park", ((Contact) field.getAdapter().getItem(0)).getContactName());
        field.showDropDown();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertEquals("+15550401, +15550499, ", field.getText().toString());
    }

    /** The device's contacts: one phone entry. */
    public static class DeviceContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"7", "Helen Park", "+1 555 0499", "7"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
