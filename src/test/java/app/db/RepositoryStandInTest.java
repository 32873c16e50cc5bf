package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.SignUpResponse;
import com.teldabex.sqedit.model.response.ZaltaBexResponse;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer as the application component joins it, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryStandInTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    public static ApiService repository() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().getAuthComponent();
    }

    public static SignUpParam account(String email, String password) {
        SignUpParam param = new SignUpParam();
        param.setName("Ann Lee");
        param.setEmail(email);
        param.setPassword(password);
        param.setRepeatedPassword(password);
        return param;
    }

    @Test
    public void signUpThenSignInAndWrongPasswordIsRefused() {
        ApiService repository = repository();
        SignUpResponse signedUp = repository.signUp(account("ann@example.com", "secret1")).blockingFirst();
        assertEquals("valid", signedUp.getMessage());

        SignUpResponse refused = repository.signIn(account("ann@example.com", "wrong")).blockingFirst();
        assertEquals("invalid", refused.getMessage());
        SignUpResponse unknown = repository.signIn(account("nobody@example.com", "secret1")).blockingFirst();
        assertEquals("invalid", unknown.getMessage());

        SignUpResponse signedIn = repository.signIn(account("ann@example.com", "secret1")).blockingFirst();
        assertEquals("valid", signedIn.getMessage());
        assertNotNull(((MyApplication) RuntimeEnvironment.getApplication()).getDatabase().getUser());
    }

    @Test
    public void savedPostStandsLocallyAndRemotelyAndComesBackPagedByStatus() throws Exception {
        ApiService repository = repository();
        repository.signUp(account("bob@example.com", "secret2")).blockingFirst();
        repository.signIn(account("bob@example.com", "secret2")).blockingFirst();

        Post post = new Post();
        post.setTypeId(3);
        post.setCaption("Meeting at noon");
        post.setScheduleDate(System.currentTimeMillis() + 3_600_000L);
        post.setContacts(Collections.singletonList(new Contact("Carl", "+15550101")));
        PostResponse saved = repository.uploadPost(post).blockingFirst();
        Integer id = saved.getId();
        assertNotNull(id);

        LocalDataSource local = ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();
        List<Post> stored = local.getPosts();
        assertTrue(stored.stream().anyMatch(p -> id.equals(p.getId()) && "Meeting at noon".equals(p.getCaption())));

        String token = local.getUser().getToken();
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                + "api/AutoSchedule/v3/" + local.getUser().getId() + "/posts/byId/" + id).openConnection();
        connection.setRequestProperty("Authorization", token);
        assertEquals(200, connection.getResponseCode());
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Meeting at noon"));

        ZaltaBexResponse page = repository.fetchPostsPage(0).blockingFirst();
        List<Post> pending = page.getPostsGrouped().get("pending");
        assertNotNull(pending);
        assertTrue(pending.stream().anyMatch(p -> id.equals(p.getId())));
    }
}
