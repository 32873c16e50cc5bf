package app.drafts;

import com.teldabex.sqedit.model.bean.Post;

import java.util.ArrayList;
import java.util.List;

import app.db.LocalDataSource;

/**
 * Reads the posts saved as drafts: the rows of the local post table whose draft column is 1.
 */
public class DraftDao {
    private final LocalDataSource localDataSource;

    public DraftDao(LocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * Draft posts in the order getPosts returns them (highest id first), each with its child rows
     * loaded. Runs on the calling thread.
     */
    public List<Post> getDrafts() {
        List<Post> drafts = new ArrayList<>();
        for (Post post : localDataSource.getPosts()) {
            if (post.isDraft()) {
                drafts.add(post);
            }
        }
        return drafts;
    }
}
