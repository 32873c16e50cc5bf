package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import app.db.LocalDataSource;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.drips.DripCampaignListActivity;
import com.teldabex.sqedit.ui.drips.DripCampaignObjectActivity;
import com.teldabex.sqedit.ui.drips.DripServiceListActivity;
import com.teldabex.sqedit.ui.drips.DuplicateDripCampaignActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DripsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        ListsRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void campaignOfTwoMessagesIsCreatedDuplicatedAndScheduled() throws Exception {
        ListsRun.signIn("dora@example.com");
        Activity services = Robolectric.buildActivity(DripServiceListActivity.class).setup().get();
        ListView channels = services.findViewById(R.id.list_view);
        channels.performItemClick(channels.getChildAt(2), 2, 2);
        Intent listIntent = Shadows.shadowOf(services).getNextStartedActivity();
        ActivityController<DripCampaignListActivity> list = Robolectric.buildActivity(DripCampaignListActivity.class, listIntent).setup();

        list.get().findViewById(R.id.add_button).performClick();
        Activity create = ListsRun.next(list.get());
        ((EditText) create.findViewById(R.id.title_input)).setText("Welcome");
        ((EditText) create.findViewById(R.id.text_input)).setText("Hello and welcome!\n24: How was your first day?");
        create.findViewById(R.id.save_button).performClick();
        ListsRun.await(create::isFinishing);
        assertTrue(create.isFinishing());

        list.pause().resume();
        ListsRun.await(() -> ListsRun.shows(list.get(), "2 messages"));
        assertTrue(ListsRun.shows(list.get(), "Welcome"));
        Activity campaign = open(list, 0);
        assertTrue(ListsRun.shows(campaign, "24 h after the start"));
        assertTrue(ListsRun.shows(campaign, "How was your first day?"));
        campaign.findViewById(R.id.duplicate_button).performClick();
        Activity duplicate = ListsRun.next(campaign);
        assertTrue(duplicate instanceof DuplicateDripCampaignActivity);
        duplicate.findViewById(R.id.save_button).performClick();
        ListsRun.await(duplicate::isFinishing);
        list.pause().resume();
        ListsRun.await(() -> ListsRun.shows(list.get(), "Welcome (copy)"));
        assertEquals(2, ((RecyclerView) list.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1);

        Activity original = open(list, 1);
        ((EditText) original.findViewById(R.id.recipients_input)).setText("+15550104");
        original.findViewById(R.id.schedule_button).performClick();
        ListsRun.await(original::isFinishing);
        assertTrue(original.isFinishing());
        LocalDataSource local = ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                + "api/AutoSchedule/v3/" + local.getUser().getId() + "/posts").openConnection();
        connection.setRequestProperty("Authorization", local.getUser().getToken());
        String posts = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(posts.contains("\"caption\":\"Hello and welcome!\""));
        assertTrue(posts.contains("\"caption\":\"How was your first day?\""));
        assertEquals(2, posts.split("\"dripCampaignTitle\":\"Welcome\"", -1).length - 1);
    }

    private static Activity open(ActivityController<DripCampaignListActivity> list, int row) throws Exception {
        ((RecyclerView) list.get().findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        Activity campaign = ListsRun.next(list.get());
        assertTrue(campaign instanceof DripCampaignObjectActivity);
        return campaign;
    }
}
