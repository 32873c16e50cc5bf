package posts;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.db.ApiService;
import app.posts.PostsAdapter;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.home.fragments.HomeActionsFragment;
import com.teldabex.sqedit.ui.home.fragments.lastestaction.LatestActionFragment;
import com.teldabex.sqedit.ui.home.fragments.scheduleaction.ScheduleActionFragment;
import com.teldabex.sqedit.ui.schedule.schedulefacebook.ScheduleFbActivity;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsActivity;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramActivity;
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

/** The home screen's Schedule tab: channel cards over the latest posts. */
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

    /** The home screen with its Schedule tab selected, the prompts of its first run set aside. */
    static HomeActivity scheduleTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(4, false);
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // Prompts that the home screen starts on its first run (auto-start, permissions).
        }
        return home;
    }

    static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        Fragment host = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeActionsFragment).findFirst().get();
        return type.cast(host.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    @Test
    public void aChannelCardOpensItsComposeScreen() throws Exception {
        PostsScreensTest.signedIn("cara@example.com");
        HomeActivity home = scheduleTab();
        assertEquals(ScheduleSmsActivity.class.getName(), next(home, R.id.service_sms_view));
        assertEquals(ScheduleTelegramActivity.class.getName(), next(home, R.id.service_telegram_view));
        assertEquals(ScheduleFbActivity.class.getName(), next(home, R.id.service_facebook_view));
    }

    static String next(HomeActivity home, int card) {
        page(home, ScheduleActionFragment.class).getView().findViewById(card).performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theLatestPostsPageListsTheUsersPostsNewestFirst() throws Exception {
        ApiService repository = PostsScreensTest.signedIn("lea@example.com");
        long hour = 3_600_000L, now = System.currentTimeMillis();
        PostsScreensTest.sms(repository, "Sooner", now + hour);
        PostsScreensTest.sms(repository, "Later", now + 2 * hour);
        ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase().clearPosts();
        HomeActivity home = scheduleTab();
        RecyclerView list = PostsScreensTest.find(page(home, LatestActionFragment.class).getView(), RecyclerView.class);
        StartRun.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Later", ((PostsAdapter) list.getAdapter()).getItem(0).getCaption());
        assertEquals("Sooner", ((PostsAdapter) list.getAdapter()).getItem(1).getCaption());
    }
}
