package account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import app.settings3.SchedulerConfig;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;
import storage2.SettingsPrefs;

/** Settings read back by the code that uses them, and the device-setup checklist. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndSetupTest {

    @Test
    public void aChangedSettingIsReadByTheCodeThatUsesIt() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.sending_speed_view).performClick();
        AlertDialog speeds = (AlertDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(speeds.getListView()).performItemClick(2);

        assertEquals(0, (int) SchedulerConfig.load(settings).findButtonTiming.attempts);
        assertEquals(settings.getString(R.string.settings__label_whatsapp_sending_speed__value_fast),
                ((TextView) settings.findViewById(R.id.sending_speed_value)).getText().toString());

        boolean countdown = SettingsPrefs.isCountdownEnabled();
        settings.findViewById(R.id.countdown_switch).performClick();
        assertEquals(!countdown, SettingsPrefs.isCountdownEnabled());
    }
}
