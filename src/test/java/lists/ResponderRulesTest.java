package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import app.db.LocalDataSource;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.responder.ResponderRule;
import com.teldabex.sqedit.ui.responder.CreateResponderRuleActivity;
import com.teldabex.sqedit.ui.responder.ResponderRuleListActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResponderRulesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        ListsRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void ruleIsCreatedKeptForTheResponderAndSwitchedOff() throws Exception {
        ListsRun.signIn("rick@example.com");
        LocalDataSource local = ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();
        ActivityController<ResponderRuleListActivity> rules = Robolectric.buildActivity(ResponderRuleListActivity.class).setup();
        rules.get().findViewById(R.id.add_button).performClick();
        Activity create = ListsRun.next(rules.get());
        assertTrue(create instanceof CreateResponderRuleActivity);
        ((EditText) create.findViewById(R.id.title_input)).setText("Away");
        ((EditText) create.findViewById(R.id.text_input)).setText("I am driving");
        create.findViewById(R.id.save_button).performClick();
        ListsRun.await(create::isFinishing);
        assertTrue(create.isFinishing());

        rules.pause().resume();
        ListsRun.await(() -> ListsRun.shows(rules.get(), "Away (on)"));
        List<ResponderRule> enabled = local.getEnabledResponderRules();
        assertEquals(1, enabled.size());
        assertEquals(4, enabled.get(0).getServiceType());
        assertEquals("I am driving", enabled.get(0).getMessage());

        ListView list = rules.get().findViewById(R.id.list_view);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        actions.performItemClick(actions.getChildAt(0), 0, 0);
        ListsRun.await(() -> ListsRun.shows(rules.get(), "Away (off)"));
        assertTrue(local.getEnabledResponderRules().isEmpty());
        assertEquals(1, local.getResponderRules().size());
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                + "api/AutoSchedule/v1/autoReplyRule/byUser/" + local.getUser().getId() + "/").openConnection();
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"enabled\":false"));
    }
}
