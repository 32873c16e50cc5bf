/*
 * Feeds a four-tab pager of post lists, one tab per status in the order pending, done, failed,
 * deleted. instantiateItem records each fragment the pager creates or restores. The load callbacks
 * use those records to push each status's posts into its tab, looking the list up under the key
 * titleKeyForPosition gives. Updates are staggered by 300 ms per tab index through a Handler, and
 * setPausedAll forwards a paused flag to the tabs that exist.
 */
package app.posts;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.post.fragments.PostsFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.common.Logger2;

public class PostsPagerAdapter extends FragmentPagerAdapter {
    private final static String TAG = "d";
    /**
     * Filled in the constructor in the same order that titleKeyForPosition uses.
     */
    private final String tabTitles[] = new String[4];
    private Context context;
    private Handler handler;
    /**
     * An entry stays null until the pager instantiates that tab.
     */
    private PostsFragment[] fragments;
    /**
     * Running totals per tab, added to when more posts arrive and reset on reload.
     */
    private int[] loadedCounts;

    public PostsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // The Handler is bound to the looper of the constructing thread, so delayed updates run
        // there.
        handler = new Handler();
        fragments = new PostsFragment[4];
        loadedCounts = new int[4];
        this.context = context;
        tabTitles[0] = this.context.getString(R.string.pending);
        tabTitles[1] = this.context.getString(R.string.done);
        tabTitles[2] = this.context.getString(R.string.failed);
        tabTitles[3] = this.context.getString(R.string.deleted);

        Arrays.fill(fragments, null);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    /**
     * Called only when no fragment exists yet for the position; reuse goes through
     * instantiateItem.
     */
    @Override
    public Fragment getItem(int position) {
        return PostsFragment.newInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the existing fragment or one from getItem, so storing it here
        // keeps the array in step with what the pager shows.
        PostsFragment fragment = (PostsFragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    private String titleKeyForPosition(int position) {
        String key = null;
        switch (position) {
            case 0:
                key = "pending";
                break;
            case 1:
                key = "done";
                break;
            case 2:
                key = "failed";
                break;
            case 3:
                key = "deleted";
                break;
        }
        return key;
    }

    /**
     * result must hold a non-null list under the key of every created tab, since its size is read
     * directly. Tab i is appended after 300 * i ms, so the failed tab at index 2 updates after 600
     * ms.
     */
    public void onMorePostsLoaded(Map<String, List<Post>> result) {
        for (int i = 0; i < fragments.length; i++) {
            PostsFragment fragment = fragments[i];
            if (fragment != null){
                String key = titleKeyForPosition(i);
                List<Post> posts = result.get(key);
                loadedCounts[i] += posts.size();
                Logger2.d(TAG, String.format(Locale.US, "onMorePostsLoaded: key=%s, postsCount=%d", key, posts.size()));

                // each page is updated 300 ms after the previous one
                handler.postDelayed(() -> appendFragmentPosts(fragment, posts), 300 * i);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Uses the same staggering as onMorePostsLoaded, but each tab's list is replaced and its count
     * set instead of added to.
     */
    public void onPostsReloaded(Map<String, List<Post>> result) {
        for (int i = 0; i < fragments.length; i++) {
            PostsFragment fragment = fragments[i];
            if (fragment != null) {
                List<Post> posts = result.get(titleKeyForPosition(i));
                loadedCounts[i] = posts.size();

                // each page is updated 300 ms after the previous one
                handler.postDelayed(() -> replaceFragmentPosts(fragment, posts), 300 * i);
            }
        }
        notifyDataSetChanged();

    }

    private static void appendFragmentPosts(PostsFragment fragment, List<Post> posts) {
        fragment.appendPosts(posts);
    }

    private static void replaceFragmentPosts(PostsFragment fragment, List<Post> posts) {
        fragment.replacePosts(posts);
    }

    /**
     * Tabs that have not been created yet do not receive the flag.
     */
    public void setPausedAll(boolean value) {
        for (PostsFragment fragment : fragments) {
            if (fragment != null) {
                fragment.setPaused(value);
            }
        }
    }
}
