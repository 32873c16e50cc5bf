package posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.db.ApiService;
import app.dialog.BaseActivity;
import app.posts.PostsAdapter;
import backend.BackendStandIn;
import chatapps.ChatAppStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.home.fragments.lastestaction.LatestActionFragment;
import com.teldabex.sqedit.ui.home.fragments.scheduleaction.ScheduleActionFragment;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppActivity;
import android.content.Intent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import start.StartRun;

/**
 * The home screen's four status tabs, and the channel-card and latest-posts pages, which no built
 * screen hosts: each is opened directly.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    /** A page added to the home screen, the prompts of its first run set aside. */
    static <T extends Fragment> T onHome(T page) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(4, ((ViewPager) home.findViewById(R.id.container)).getAdapter().getCount());
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // Prompts that the home screen starts on its first run (auto-start, permissions).
        }
        return page;
    }

    @Test
    public void theWhatsAppBusinessCardOpensItsForm() throws Exception {
        PostsScreensTest.signedIn("cara@example.com");
        new ChatAppStandIn(RuntimeEnvironment.getApplication());
        ScheduleActionFragment cards = onHome(new ScheduleActionFragment());
        cards.getView().findViewById(R.id.service_wab_view).performClick();
        ShadowLooper.idleMainLooper();
        Intent form = Shadows.shadowOf(cards.requireActivity()).getNextStartedActivity();
        assertEquals(ScheduleWhatsAppActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra(utils.IntentHelper.EXTRA_WHATSAPP_BUSINESS, false));
    }

    /** The latest posts' page in a plain activity of the app. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LatestActionFragment()).commitNow();
        }
    }

    @Test
    public void theLatestPostsPageListsTheUsersPostsNewestFirst() throws Exception {
        ApiService repository = PostsScreensTest.signedIn("lea@example.com");
        long hour = 3_600_000L, now = System.currentTimeMillis();
        PostsScreensTest.sms(repository, "Sooner", now + hour);
        PostsScreensTest.sms(repository, "Later", now + 2 * hour);
        ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase().clearPosts();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = PostsScreensTest.find(host.findViewById(android.R.id.content), RecyclerView.class);
        StartRun.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Later", ((PostsAdapter) list.getAdapter()).getItem(0).getCaption());
        assertEquals("Sooner", ((PostsAdapter) list.getAdapter()).getItem(1).getCaption());
    }
}
