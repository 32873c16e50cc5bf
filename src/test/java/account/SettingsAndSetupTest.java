package account;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.onboarding2.OnboardingPermission;
import app.view.PageIndicatorView;
import com.teldabex.sqedit.ui.requirements.RequirementActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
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

    @Test
    public void theDeviceChecklistReportsAMissingPermissionThenTheGrantedOne() {
        ActivityController<RequirementActivity> screen = Robolectric.buildActivity(RequirementActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.setup_pager);
        int contacts = OnboardingPermission.listedPermissions.indexOf(OnboardingPermission.CONTACTS_PERMISSION);
        pager.setCurrentItem(contacts, false);
        ShadowLooper.idleMainLooper();
        assertEquals(screen.get().getString(R.string.permission_missing), status(screen.get(), contacts));

        Shadows.shadowOf(screen.get().getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.pause().resume();
        assertEquals(screen.get().getString(R.string.permission_granted), status(screen.get(), contacts));
    }

    @Test
    public void theSetupPagesIndicatorFollowsThePager() {
        RequirementActivity screen = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.setup_pager);
        PageIndicatorView indicator = screen.findViewById(R.id.setup_indicator);
        assertEquals(0, indicator.getSelection());

        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, indicator.getSelection());
        pager.setCurrentItem(1, false);
        assertEquals(1, indicator.getSelection());
    }

    private static String status(RequirementActivity screen, int position) {
        for (Fragment page : screen.getSupportFragmentManager().findFragmentById(R.id.setup_fragment_host)
                .getChildFragmentManager().getFragments()) {
            if (page.requireArguments().getInt("position") == position) {
                return ((TextView) page.requireView().findViewById(R.id.permission_status)).getText().toString();
            }
        }
        return null;
    }
}
