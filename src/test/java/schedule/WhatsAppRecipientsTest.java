package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.db.LocalDataSource;
import backend.BackendStandIn;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.whatsapp.AddContactCompleteView;
import com.teldabex.sqedit.libs.chips.ChipsView;
import com.teldabex.sqedit.libs.design.IconifiedEditText;
import com.teldabex.sqedit.model.bean.Post;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The WhatsApp form's recipients view and chips picker, from the home screen's WhatsApp button. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppRecipientsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    static Activity whatsAppForm() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        return ScheduleFormTest.open(R.id.whatsapp_fab);
    }

    /** Types the lines in the view's input and taps its submit icon. */
    static void enter(AddContactCompleteView view, String lines) {
        view.getEnterButton().performClick();
        IconifiedEditText input = view.getInputView();
        input.setText(lines);
        ShadowLooper.idleMainLooper();
        long now = SystemClock.uptimeMillis();
        input.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, input.getWidth() - 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void enteredRecipientsLessThosePickedForRemovalAreSaved() throws Exception {
        LocalDataSource local = ScheduleFormTest.signedIn("wanda@example.com");
        Activity form = whatsAppForm();
        AddContactCompleteView view = form.findViewById(R.id.schedule_add_contacts);
        EditText recipients = form.findViewById(R.id.schedule_recipients);
        assertEquals(View.GONE, view.getCsvButton().getVisibility());
        assertEquals(View.VISIBLE, view.getPhonebookButton().getVisibility());
        enter(view, "+15550601\n\n +15550602\r\n+15550603");
        assertEquals("+15550601, +15550602, +15550603", recipients.getText().toString());
        assertEquals("", view.getInputView().getText().toString());
        ChipsView chips = form.findViewById(R.id.schedule_recipient_chips);
        assertEquals(3, chips.getChips().size());

        view.getSelectButton().performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(picker.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("+15550601, +15550603", recipients.getText().toString());
        assertEquals(2, chips.getChips().size());

        ScheduleFormTest.fillAndSave(form, null, "Hello on WhatsApp", 1);
        assertTrue(form.isFinishing());
        Post post = ScheduleFormTest.stored(local, "Hello on WhatsApp");
        String remote = ScheduleFormTest.remote(local, post.getId());
        assertTrue(remote.matches("(?s).*\\+15550601.*\\+15550603.*"));
        assertFalse(remote.contains("+15550602"));
    }

    @Test
    public void theFreePlanTakesTenRecipientsAndRefusesTheRest() throws Exception {
        ScheduleFormTest.signedIn("wade@example.com");
        Activity form = whatsAppForm();
        Dialog before = ShadowDialog.getLatestDialog();
        StringBuilder lines = new StringBuilder();
        for (int i = 10; i <= 20; i++) lines.append("+155507").append(i).append('\n');
        enter(form.findViewById(R.id.schedule_add_contacts), lines.toString());
        String[] kept = ((EditText) form.findViewById(R.id.schedule_recipients)).getText().toString().split(", ");
        assertEquals(10, kept.length);
        assertEquals("+15550719", kept[9]);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
