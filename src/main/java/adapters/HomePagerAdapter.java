package adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.teldabex.sqedit.model.bean.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.posts.PostsPagerAdapter;

/**
 * The home screen's four status pages (pending, done, failed, deleted). It takes whole results of
 * posts grouped by status; a status missing from a result, or an empty result, shows as an empty
 * page.
 */
public class HomePagerAdapter extends PostsPagerAdapter {
    private static final String[] STATUSES = {"pending", "done", "failed", "deleted"};

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    /** Replaces every page's posts with the result, for instance the posts kept on the device. */
    public void setPosts(Map<String, List<Post>> posts) {
        onPostsReloaded(withEveryStatus(posts));
    }

    /** Replaces every page's posts with a newer result, for instance one from the server. */
    public void updatePosts(Map<String, List<Post>> posts) {
        onPostsReloaded(withEveryStatus(posts));
    }

    /** Disabled pages are paused: they keep their posts and take no input until enabled again. */
    public void setPagesEnabled(boolean pagesEnabled) {
        setPausedAll(!pagesEnabled);
    }

    private static Map<String, List<Post>> withEveryStatus(Map<String, List<Post>> posts) {
        Map<String, List<Post>> complete = new HashMap<>();
        for (String status : STATUSES) {
            List<Post> list = posts != null ? posts.get(status) : null;
            complete.put(status, list != null ? list : new ArrayList<>());
        }
        return complete;
    }
}
