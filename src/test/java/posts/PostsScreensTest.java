package posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.db.ApiService;
import app.db.RepositoryStandInTest;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.ui.post.PostsActivity;
import com.teldabex.sqedit.ui.post.fragments.PostsFragment;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.R;
import android.widget.TextView;
import app.posts.PostsAdapter;
import app.ui.home.PostSelectionAdapter;
import app.core.PostActionHelper;
import app.db.LocalDataSource;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.schedule.scheduleemail.ScheduleEmailActivity;
import com.teldabex.sqedit.ui.schedule.views.PostFragmentDialog;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.Collections;
import org.junit.After;
import org.junit.AfterClass;
import org.robolectric.android.controller.ActivityController;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.StartRun;

/** The post screens as the drawer and the lists open them, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostsScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    /** The home screen as the launcher opens it; it is closed after the test. */
    private HomeActivity home() {
        homes.add(Robolectric.buildActivity(HomeActivity.class).setup());
        return homes.get(homes.size() - 1).get();
    }

    /** A home screen left open stays on the app's static event bus and would reload for the next test. */
    @After
    public void closeHomes() {
        for (ActivityController<HomeActivity> controller : homes) controller.pause().stop().destroy();
    }

    static ApiService signedIn(String email) {
        ApiService repository = RepositoryStandInTest.repository();
        SignUpParam account = RepositoryStandInTest.account(email, "secret9");
        repository.signUp(account).blockingFirst();
        repository.signIn(account).blockingFirst();
        return repository;
    }

    static Post sms(ApiService repository, String caption, long at) {
        Post post = new Post();
        post.setTypeId(3);
        post.setCaption(caption);
        post.setScheduleDate(at);
        post.setContacts(Collections.singletonList(new Contact("Eve", "+15550102")));
        post.setId(repository.uploadPost(post).blockingFirst().getId());
        return post;
    }

    /** The posts a list shows; the home screen's pending page lists them after its leading rows. */
    static List<Post> shown(RecyclerView list) {
        List<Post> posts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Post post = list.getAdapter() instanceof PostsAdapter ? ((PostsAdapter) list.getAdapter()).getItem(i)
                    : ((PostSelectionAdapter) list.getAdapter()).getItem(((PostSelectionAdapter) list.getAdapter()).getDataPosition(i));
            if (post != null) posts.add(post);
        }
        return posts;
    }

    static RecyclerView list(Activity screen, int tab) {
        PostsFragment page = (PostsFragment) ((androidx.fragment.app.FragmentActivity) screen)
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostsFragment && f.getArguments().getInt(PostsFragment.ARG_POSITION) == tab)
                .findFirst().get();
        return find(page.getView(), RecyclerView.class);
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** PostsActivity as the drawer opens it; its tabs fill in the background. */
    static Activity postsScreen(int pageIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsActivity.class).putExtra("pageIndex", pageIndex);
        return Robolectric.buildActivity(PostsActivity.class, intent).setup().get();
    }

    static String caption(RecyclerView list, int position) {
        return ((PostsAdapter) list.getAdapter()).getItem(position).getCaption();
    }

    @Test
    public void postsOfTwoStatusesShowUnderTheirTabsAndTheNextPageLoadsOnScroll() throws Exception {
        ApiService repository = signedIn("pia@example.com");
        long hour = 3_600_000L, now = System.currentTimeMillis();
        for (int i = 0; i < 54; i++) sms(repository, "Post " + i, now + (i + 1) * hour);
        Post sent = sms(repository, "Sent one", now + 100 * hour);
        repository.sendPostNow(sent).blockingFirst();
        // The home screen keeps the server's first page on the device; its drawer opens the done tab.
        ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase().clearPosts();
        HomeActivity home = home();
        StartRun.await(() -> shown(list(home, 0)).size() == 49);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // Prompts that the home screen starts on its first run (auto-start, permissions).
        }
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        home.findViewById(R.id.done_drawer_view).performClick();
        drawer.closeDrawer(GravityCompat.START, false); // where the closing animation ends
        StartRun.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Activity screen = StartRun.next(home);
        assertTrue(screen instanceof PostsActivity);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.container)).getCurrentItem());
        RecyclerView pending = list(screen, 0), done = list(screen, 1);
        StartRun.await(() -> pending.getAdapter().getItemCount() == 49 && done.getAdapter().getItemCount() == 1);
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals("Sent one", caption(done, 0));
        assertEquals(49, pending.getAdapter().getItemCount());
        assertEquals("Post 5", caption(pending, 0));

        pending.scrollBy(0, 100_000);
        StartRun.await(() -> pending.getAdapter().getItemCount() == 54);
        assertEquals(54, pending.getAdapter().getItemCount());
    }

    @Test
    public void postDetailsShowThePostAndItsHistory() throws Exception {
        ApiService repository = signedIn("rex@example.com");
        Post sent = sms(repository, "Call the plumber", System.currentTimeMillis() + 3_600_000L);
        repository.sendPostNow(sent).blockingFirst();
        repository.fetchPostsPage(0).blockingFirst();

        // As a notification about the post opens it.
        Activity details = Robolectric.buildActivity(PostDetailsActivity.class,
                PostDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), sent.getId())).setup().get();
        RecyclerView history = details.findViewById(R.id.list_post_history);
        StartRun.await(() -> history.getAdapter() != null && history.getChildCount() > 0);
        assertEquals("Call the plumber", ((TextView) details.findViewById(R.id.post_caption)).getText().toString());
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("Done", ((TextView) history.getChildAt(0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void postDetailsShowTheHistoryThatOnlyTheBackendHolds() throws Exception {
        ApiService repository = signedIn("rhea@example.com");
        Post sent = sms(repository, "Water the plants", System.currentTimeMillis() + 3_600_000L);
        // Another device of the account reports the post sent.
        LocalDataSource local = ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();
        HttpURLConnection report = (HttpURLConnection) new URL(BackendStandIn.baseUrl() + "api/AutoSchedule/v3/"
                + local.getUser().getId() + "/posts/" + sent.getId() + "/statusHistory").openConnection();
        report.setRequestMethod("POST");
        report.setDoOutput(true);
        report.setRequestProperty("Authorization", local.getUser().getToken());
        report.setRequestProperty("Content-Type", "application/json");
        report.getOutputStream().write("{\"historyStatus\":1}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, report.getResponseCode());

        Activity details = Robolectric.buildActivity(PostDetailsActivity.class,
                PostDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), sent.getId())).setup().get();
        RecyclerView history = details.findViewById(R.id.list_post_history);
        StartRun.await(() -> history.getAdapter() != null && history.getChildCount() > 0);
        assertEquals("Done", ((TextView) history.getChildAt(0).findViewById(R.id.status)).getText().toString());
    }

    static PostsFragment page(Activity screen, int tab) {
        return (PostsFragment) ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostsFragment && f.getArguments().getInt(PostsFragment.ARG_POSITION) == tab)
                .findFirst().get();
    }

    /** Taps the post with this caption in the tab's list; its dialog opens. */
    static PostFragmentDialog openDialog(Activity screen, int tab, String caption) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        RecyclerView list = list(screen, tab);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (caption.equals(caption(list, i))) list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        PostsFragment page = page(screen, tab);
        StartRun.await(() -> page.getChildFragmentManager().findFragmentByTag("post") != null);
        return (PostFragmentDialog) page.getChildFragmentManager().findFragmentByTag("post");
    }

    /** The backend's copy of the post, as JSON. */
    public static String remote(Post post) throws Exception {
        LocalDataSource local = ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                + "api/AutoSchedule/v3/" + local.getUser().getId() + "/posts/byId/" + post.getId()).openConnection();
        connection.setRequestProperty("Authorization", local.getUser().getToken());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static Post stored(Post post) {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase().getPosts().stream()
                .filter(p -> post.getId().equals(p.getId())).findFirst().get();
    }

    @Test
    public void deleteFromThePostDialogAndPauseFromItsHistoryReachTheBackendAndTheLists() throws Exception {
        ApiService repository = signedIn("sam@example.com");
        long now = System.currentTimeMillis();
        Post keep = new Post();
        keep.setTypeId(3);
        keep.setCaption("Keep me");
        keep.setScheduleDate(now + 3_600_000L);
        keep.setRepeatType("DAILY");
        keep.setRepetition(3);
        keep.setContacts(Collections.singletonList(new Contact("Eve", "+15550102")));
        keep.setId(repository.uploadPost(keep).blockingFirst().getId());
        Post drop = sms(repository, "Drop me", now + 7_200_000L);
        repository.fetchPostsPage(0).blockingFirst();
        Activity screen = postsScreen(0);
        RecyclerView pending = list(screen, 0), deleted = list(screen, 3);
        StartRun.await(() -> pending.getAdapter().getItemCount() == 2);

        openDialog(screen, 0, "Drop me").getDialog().findViewById(R.id.TabOptionView_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        StartRun.await(() -> deleted.getAdapter().getItemCount() == 1 && pending.getAdapter().getItemCount() == 1);
        assertEquals("Drop me", caption(deleted, 0));
        assertEquals("Keep me", caption(pending, 0));
        assertTrue(remote(drop).contains("\"status\":\"deleted\""));

        openDialog(screen, 0, "Keep me").getDialog().findViewById(R.id.textview_view_history).performClick();
        Activity details = StartRun.next(screen);
        assertTrue(details instanceof PostDetailsActivity);
        StartRun.await(() -> ((TextView) details.findViewById(R.id.post_caption)).length() > 0);
        assertTrue(Shadows.shadowOf(details).clickMenuItem(R.id.action_pause));
        StartRun.await(() -> stored(keep).isPaused());
        assertTrue(stored(keep).isPaused());
        assertTrue(remote(keep).contains("\"isPaused\":true"));
    }

    @Test
    public void validatePostRefusesMoreRecipientsThanTheFreePlanAllows() throws Exception {
        ApiService repository = signedIn("ida@example.com");
        // The home screen loads the plan's rules, as on every start.
        Activity home = home();
        StartRun.await(() -> !storage2.SubscriptionManager2.getInstance().getPackageRules().getFreeRules().isEmpty());
        Post post = sms(repository, "Too many", System.currentTimeMillis() + 3_600_000L);
        List<Contact> contacts = new ArrayList<>();
        for (int i = 0; i < 10; i++) contacts.add(new Contact("C" + i, "+1555010" + i));
        post.setContacts(contacts);
        assertTrue(PostActionHelper.validatePost(home, post));
        contacts.add(new Contact("C10", "+15550110"));
        assertFalse(PostActionHelper.validatePost(home, post));
    }

    static View row(RecyclerView list, String caption) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (caption.equals(caption(list, i))) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        return null;
    }

    static boolean tapText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the selection bar's delete action once it shows. */
    static boolean deleteSelected(Activity screen) throws InterruptedException {
        boolean[] tapped = {false};
        StartRun.await(() -> tapped[0] = tapText(screen.getWindow().getDecorView(), "Delete"));
        return tapped[0];
    }

    @Test
    public void selectedPostsAreDeletedTogetherAndDeletedOnesRemovedForGood() throws Exception {
        ApiService repository = signedIn("una@example.com");
        long now = System.currentTimeMillis();
        Post first = sms(repository, "First", now + 3_600_000L);
        Post second = sms(repository, "Second", now + 7_200_000L);
        sms(repository, "Third", now + 10_800_000L);
        repository.fetchPostsPage(0).blockingFirst();
        Activity screen = postsScreen(0);
        RecyclerView pending = list(screen, 0), deleted = list(screen, 3);
        StartRun.await(() -> pending.getAdapter().getItemCount() == 3);

        row(pending, "First").performLongClick();
        row(pending, "Second").performClick();
        assertTrue(deleteSelected(screen));
        StartRun.await(() -> deleted.getAdapter().getItemCount() == 2 && pending.getAdapter().getItemCount() == 1);
        assertEquals("Third", caption(pending, 0));
        assertTrue(remote(first).contains("\"status\":\"deleted\"") && remote(second).contains("\"status\":\"deleted\""));

        StartRun.await(() -> row(deleted, "First") != null);
        row(deleted, "First").performLongClick();
        assertTrue(deleteSelected(screen));
        StartRun.await(() -> deleted.getAdapter().getItemCount() == 1);
        assertEquals("Second", caption(deleted, 0));
        assertTrue(remote(first).contains("Post " + first.getId() + " not found"));
    }

    @Test
    public void theHomeSearchFiltersThePostsOfItsPages() throws Exception {
        ApiService repository = signedIn("vic@example.com");
        long now = System.currentTimeMillis();
        sms(repository, "Dentist tomorrow", now + 3_600_000L);
        sms(repository, "Gym at six", now + 7_200_000L);
        HomeActivity home = home();
        RecyclerView pending = list(home, 0);
        StartRun.await(() -> shown(pending).size() == 2);

        ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        assertTrue(home.getSearchEditText().isShown());
        home.getSearchEditText().setText("gym");
        StartRun.await(() -> shown(pending).size() == 1);
        assertEquals("Gym at six", shown(pending).get(0).getCaption());
    }

    /** The device has a connection to the internet. */
    static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    static Post email(ApiService repository, String caption, long at) {
        Post post = new Post();
        post.setTypeId(2);
        post.setSubject("Invoice");
        post.setCaption(caption);
        post.setScheduleDate(at);
        Contact to = new Contact();
        to.setEmail("kim@example.com");
        post.setContacts(Collections.singletonList(to));
        post.setId(repository.uploadPost(post).blockingFirst().getId());
        return post;
    }

    @Test
    public void editFromThePostDialogOpensTheEmailForm() throws Exception {
        ApiService repository = signedIn("wes@example.com");
        Post email = email(repository, "Invoice attached", System.currentTimeMillis() + 3_600_000L);
        repository.fetchPostsPage(0).blockingFirst();
        Activity screen = postsScreen(0);
        StartRun.await(() -> list(screen, 0).getAdapter().getItemCount() == 1);

        openDialog(screen, 0, "Invoice attached").getDialog().findViewById(R.id.TabOptionView_edit).performClick();
        Intent edit = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ScheduleEmailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals((int) email.getId(), edit.getIntExtra("postId", 0));
        // The dialog's clicks (ButterKnife) stay off for every later test until the main looper runs once.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sendNowFromThePostDialogMovesThePostToDoneInTheListsAndOnHome() throws Exception {
        ApiService repository = signedIn("quin@example.com");
        Post email = email(repository, "Quarterly report", System.currentTimeMillis() + 3_600_000L);
        online();
        HomeActivity home = home();
        StartRun.await(() -> shown(list(home, 0)).size() == 1);
        Activity screen = postsScreen(0);
        StartRun.await(() -> list(screen, 0).getAdapter().getItemCount() == 1);

        openDialog(screen, 0, "Quarterly report").getDialog().findViewById(R.id.TabOptionView_send_now).performClick();
        StartRun.await(() -> list(screen, 1).getAdapter().getItemCount() == 1 && shown(list(home, 1)).size() == 1);
        assertTrue(remote(email).contains("\"status\":\"done\""));
        assertEquals(0, list(screen, 0).getAdapter().getItemCount());
        assertEquals("Quarterly report", caption(list(screen, 1), 0));
        assertEquals(0, shown(list(home, 0)).size());
        assertEquals("Quarterly report", shown(list(home, 1)).get(0).getCaption());
    }

    static List<Integer> rowTypes(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(list.getAdapter().getItemViewType(i));
        return types;
    }

    static boolean longPress(RecyclerView list, String caption) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.post_caption);
            if (shown != null && caption.contentEquals(shown.getText())) return list.getChildAt(i).performLongClick();
        }
        return false;
    }

    @Test
    public void theHomePendingPageFiltersDraftsAndDeletesTheSelectedPosts() throws Exception {
        ApiService repository = signedIn("zoe@example.com");
        long now = System.currentTimeMillis();
        Post call = sms(repository, "Call mum", now + 3_600_000L);
        Post draft = new Post();
        draft.setTypeId(3);
        draft.setCaption("Half written");
        draft.setDraft(true);
        draft.setScheduleDate(now + 7_200_000L);
        draft.setContacts(Collections.singletonList(new Contact("Eve", "+15550102")));
        repository.uploadPost(draft).blockingFirst();
        ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase().clearPosts();
        HomeActivity home = home();
        RecyclerView pending = list(home, 0);
        StartRun.await(() -> shown(pending).size() == 2);
        // Filter chips, the phone banner, the exact-alarm banner (no grant here), the posts, the loading row.
        assertEquals(List.of(-2, -3, -1, 0, 0, -999), rowTypes(pending));

        tapText(pending, "Drafts");
        StartRun.await(() -> shown(pending).size() == 1);
        assertEquals("Half written", shown(pending).get(0).getCaption());
        tapText(pending, "All");
        StartRun.await(() -> shown(pending).size() == 2);

        StartRun.await(() -> longPress(pending, "Call mum"));
        assertTrue(deleteSelected(home));
        StartRun.await(() -> shown(pending).size() == 1);
        assertEquals("Half written", shown(pending).get(0).getCaption());
        assertTrue(remote(call).contains("\"status\":\"deleted\""));
    }
}
