package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.db.LocalDataSource;
import app.db.RepositoryStandInTest;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.domain.PostLabelType;
import com.teldabex.sqedit.ui.postlabels.PostLabelListActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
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
public class LabelsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        ListsRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void labelIsPutOnAPostRenamedAndTakenOff() throws Exception {
        ListsRun.signIn("lena@example.com");
        Post post = new Post();
        post.setTypeId(3);
        post.setCaption("Team lunch");
        post.setScheduleDate(System.currentTimeMillis() + 86_400_000L);
        post.setContacts(Collections.singletonList(new Contact("Max", "+15550103")));
        Integer id = RepositoryStandInTest.repository().uploadPost(post).blockingFirst().getId();
        LocalDataSource local = ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();

        ActivityController<PostLabelListActivity> labels = Robolectric.buildActivity(PostLabelListActivity.class).setup();
        label(labels, 2, "Work");
        ListsRun.await(() -> stored(local, id).getFirstLabel() != null);
        assertEquals(PostLabelType.GREEN, stored(local, id).getFirstLabel().getType());
        assertEquals("Work", stored(local, id).getFirstLabel().getName());
        assertTrue(remote(local, id).contains("\"labels\":[{\"type\":\"GREEN\",\"name\":\"Work\"}]"));
        ListsRun.await(() -> ListsRun.shows(labels.get(), "Work"));
        assertTrue(ListsRun.shows(labels.get(), "Work"));

        label(labels, -1, "Office");
        ListsRun.await(() -> "Office".equals(stored(local, id).getFirstLabel().getName()));
        assertEquals(PostLabelType.GREEN, stored(local, id).getFirstLabel().getType());

        rows(labels).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ListsRun.await(() -> stored(local, id).getFirstLabel() == null);
        assertNull(stored(local, id).getFirstLabel());
        assertTrue(remote(local, id).contains("\"labels\":[]"));
    }

    /** Taps the post's row, picks the colour at typeIndex (none when negative), names the label and saves. */
    private static void label(ActivityController<PostLabelListActivity> labels, int typeIndex, String name) throws Exception {
        ListsRun.await(() -> rows(labels).getChildCount() > 0);
        rows(labels).getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (typeIndex >= 0) dialog.getListView().performItemClick(dialog.getListView().getChildAt(typeIndex), typeIndex, typeIndex);
        EditText input = ListsRun.findEditText(dialog.getWindow().getDecorView());
        input.setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static RecyclerView rows(ActivityController<PostLabelListActivity> labels) {
        return labels.get().findViewById(R.id.recycler_view);
    }

    private static Post stored(LocalDataSource local, Integer id) {
        return local.getPosts().stream().filter(p -> id.equals(p.getId())).findFirst().get();
    }

    private static String remote(LocalDataSource local, Integer id) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                + "api/AutoSchedule/v3/" + local.getUser().getId() + "/posts/byId/" + id).openConnection();
        connection.setRequestProperty("Authorization", local.getUser().getToken());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
