package lists;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import backend.BackendStandIn;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.group.grouptypes.GroupsTypesListActivity;
import com.teldabex.sqedit.ui.home.HomeActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerGateTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        ListsRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void freeUsersGatedEntriesShowThePlanPromptAndOpenNothing() throws Exception {
        ListsRun.signIn("fred@example.com");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListsRun.await(() -> storage2.SubscriptionManager2.getInstance().getPackageRules() != null);
        // What home starts by itself (the permission request) is not the drawer's doing.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) { }
        for (int entry : new int[]{R.id.analytics_drawer_button, R.id.calendar_drawer_button,
                R.id.drip_campaigns_drawer_button, R.id.msg_templates_drawer_button}) {
            ShadowDialog.reset();
            Dialog prompt = choose(home, entry);
            assertNotNull(prompt);
            assertTrue(prompt.isShowing());
            assertNull(Shadows.shadowOf(home).getNextStartedActivity());
            prompt.dismiss();
        }
        choose(home, R.id.group_drawer_button);
        assertTrue(Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName()
                .equals(GroupsTypesListActivity.class.getName()));
    }

    /** Opens the drawer, taps the entry and lets the drawer close, after which the entry acts. */
    private static Dialog choose(Activity home, int entry) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        home.findViewById(entry).performClick();
        drawer.closeDrawer(GravityCompat.START, false);
        ListsRun.await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }
}
