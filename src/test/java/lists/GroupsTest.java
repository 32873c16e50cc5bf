package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.ui.group.addgroup.AddGroupActivity;
import com.teldabex.sqedit.ui.group.groupslist.GroupsListActivity;
import com.teldabex.sqedit.ui.group.grouptypes.GroupsTypesListActivity;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        ListsRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void groupWithTwoMembersIsCreatedRenamedPickedAndDeleted() throws Exception {
        ListsRun.signIn("gina@example.com");
        LocalDataSource local = ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();
        Activity types = Robolectric.buildActivity(GroupsTypesListActivity.class).setup().get();
        ListView typeList = types.findViewById(R.id.list_view);
        typeList.performItemClick(typeList.getChildAt(0), 0, 0);
        Intent listIntent = Shadows.shadowOf(types).getNextStartedActivity();
        ActivityController<GroupsListActivity> list = Robolectric.buildActivity(GroupsListActivity.class, listIntent).setup();

        list.get().findViewById(R.id.add_button).performClick();
        Activity add = ListsRun.next(list.get());
        ((EditText) add.findViewById(R.id.title_input)).setText("Family");
        ((EditText) add.findViewById(R.id.text_input)).setText("Ann: +15550001, Bob: bob@example.com");
        add.findViewById(R.id.save_button).performClick();
        ListsRun.await(add::isFinishing);
        assertTrue(add.isFinishing());
        List<GroupBean> stored = local.getGroups(1);
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getMemberBeans().size());

        list.pause().resume();
        ListsRun.await(() -> ListsRun.shows(list.get(), "Family"));
        assertTrue(ListsRun.shows(list.get(), "2 recipient(s)"));
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        rows.getChildAt(0).performClick();
        Activity edit = ListsRun.next(list.get());
        assertTrue(edit instanceof AddGroupActivity);
        ((EditText) edit.findViewById(R.id.title_input)).setText("Relatives");
        edit.findViewById(R.id.save_button).performClick();
        ListsRun.await(edit::isFinishing);
        assertEquals("Relatives", local.getGroups(1).get(0).getGroupName());
        assertEquals(stored.get(0).getId(), local.getGroups(1).get(0).getId());

        list.pause().resume();
        ListsRun.await(() -> ListsRun.shows(list.get(), "Relatives"));
        rows.getChildAt(0).performLongClick();
        list.get().findViewById(R.id.add_button).performClick();
        Intent picked = Shadows.shadowOf(list.get()).getResultIntent();
        List<GroupBean> groups = picked.getParcelableArrayListExtra(GroupsListActivity.EXTRA_GROUPS);
        assertEquals("Relatives", groups.get(0).getGroupName());
        assertEquals(2, groups.get(0).getMemberBeans().size());

        // The row menu's Delete item calls this.
        list.get().onDelete(0, local.getGroups(1).get(0));
        ListsRun.await(() -> local.getGroups(1).isEmpty() && !ListsRun.shows(list.get(), "Relatives"));
        assertTrue(local.getGroups(1).isEmpty());
        assertFalse(ListsRun.shows(list.get(), "Relatives"));
    }

    @Test
    public void groupTheBackendRefusesIsNotKeptAndItsScreenStaysOpen() throws Exception {
        ListsRun.signIn("gus@example.com");
        Activity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.text_input)).setText("Ann: +15550001");
        add.findViewById(R.id.save_button).performClick();
        ListsRun.await(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("name"));
        assertFalse(add.isFinishing());
        assertTrue(((MyApplication) RuntimeEnvironment.getApplication()).getDatabase().getGroups(1).isEmpty());
    }
}
