package app.drafts;

import com.teldabex.sqedit.model.bean.Post;

import io.reactivex.Observable;

import java.util.List;

/**
 * Hands out the draft posts from DraftDao as an Observable list. The presenters that show drafts
 * (post types, email groups in their own naming) call it under different names; all of them
 * are loadDrafts. Templates come from the backend.
 */
public class DraftRepository {
    private final DraftDao draftDao;

    public DraftRepository(DraftDao draftDao) {
        this.draftDao = draftDao;
    }

    /**
     * The DAO is read when the Observable is subscribed, on the subscriber's scheduler, and
     * emits one list.
     */
    public Observable<List<Post>> loadDrafts() {
        return Observable.fromCallable(draftDao::getDrafts);
    }

    public Observable<List<Post>> getDrafts() {
        return loadDrafts();
    }

    public Observable<List<Post>> getAll() {
        return loadDrafts();
    }

    /**
     * The user's post templates, read from the backend when the Observable is subscribed.
     */
    public Observable<List<Post>> getTemplates() {
        return Observable.fromCallable(draftDao::getTemplates);
    }
}
