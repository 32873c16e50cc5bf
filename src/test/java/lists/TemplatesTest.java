package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import app.db.SqeditPostRepository;
import app.di.AppComponent;
import app.ui.post.TemplatePickerPresenterFactory;
import app.ui.post.TemplatePickerPresenterImpl;
import app.ui.post.TemplatePickerView;
import app.ui3.Draft;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.templates.CreatePostTemplateActivity;
import com.teldabex.sqedit.ui.templates.PostTemplateListActivity;
import com.teldabex.sqedit.ui.templates.TemplateServiceListActivity;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        ListsRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void templateMadeHereIsOfferedByTheComposePickerUntilDeleted() throws Exception {
        ListsRun.signIn("tess@example.com");
        Activity services = Robolectric.buildActivity(TemplateServiceListActivity.class).setup().get();
        ListView channels = services.findViewById(R.id.list_view);
        channels.performItemClick(channels.getChildAt(2), 2, 2);
        Intent listIntent = Shadows.shadowOf(services).getNextStartedActivity();
        assertEquals(3, listIntent.getIntExtra(PostTemplateListActivity.EXTRA_SERVICE_TYPE, 0));
        ActivityController<PostTemplateListActivity> list = Robolectric.buildActivity(PostTemplateListActivity.class, listIntent).setup();

        list.get().findViewById(R.id.add_button).performClick();
        Activity create = ListsRun.next(list.get());
        assertTrue(create instanceof CreatePostTemplateActivity);
        ((EditText) create.findViewById(R.id.title_input)).setText("Greeting");
        create.findViewById(R.id.save_button).performClick();
        assertTrue(!create.isFinishing());
        ((EditText) create.findViewById(R.id.text_input)).setText("Happy birthday!");
        create.findViewById(R.id.attach_button).performClick();
        Intent chooser = Shadows.shadowOf(create).getNextStartedActivity();
        Shadows.shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/cake.jpg")));
        create.findViewById(R.id.save_button).performClick();
        ListsRun.await(create::isFinishing);
        assertTrue(create.isFinishing());

        list.pause().resume();
        ListsRun.await(() -> ListsRun.shows(list.get(), "Greeting"));
        assertTrue(ListsRun.shows(list.get(), "cake.jpg"));

        List<List<Draft>> shown = new ArrayList<>();
        TemplatePickerPresenterImpl picker = picker();
        picker.attachView(view(shown), null);
        picker.loadTemplates();
        ListsRun.await(() -> !shown.isEmpty());
        Draft offered = shown.get(0).get(0);
        assertEquals("Greeting", offered.getPost().getTitle());
        assertEquals("Happy birthday!", offered.getPost().getCaption());
        assertEquals(Integer.valueOf(3), offered.getPost().getTypeId());

        ListView rows = list.get().findViewById(R.id.list_view);
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ListsRun.await(() -> !ListsRun.shows(list.get(), "Greeting"));
        shown.clear();
        picker.loadTemplates();
        ListsRun.await(() -> !shown.isEmpty());
        assertTrue(shown.get(0).isEmpty());
    }

    /** The template picker as the compose screens' component builds it. */
    static TemplatePickerPresenterImpl picker() {
        AppComponent app = ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        return TemplatePickerPresenterFactory.newInstance(app.getWorkComponent(), (SqeditPostRepository) app.getAuthComponent(), app.getNetworkComponent());
    }

    @SuppressWarnings("unchecked")
    static TemplatePickerView view(List<List<Draft>> shown) {
        return (TemplatePickerView) Proxy.newProxyInstance(TemplatePickerView.class.getClassLoader(), new Class<?>[]{TemplatePickerView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showTemplates")) shown.add((List<Draft>) args[0]);
                    return null;
                });
    }
}
