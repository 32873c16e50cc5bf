package repository;

import com.teldabex.sqedit.model.bean.Attach;

import java.util.List;

import app.db.LocalDataSource;

/**
 * The older send service's source of a post's attachments: the post as the local database holds it.
 */
public class UserManager {

    private final LocalDataSource localDataSource;

    public UserManager(LocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    public List<Attach> getAttachments(Integer postId) {
        return localDataSource.observePost(postId).blockingFirst().getAttachments();
    }
}
