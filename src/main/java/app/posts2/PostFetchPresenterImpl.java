/*
 * Presenter that fetches one post. fetchPost subscribes to the repository on the io scheduler and
 * delivers the result on the mainThread scheduler. The result goes to onPostFetched on success or
 * onFetchError on failure. Both handlers touch the view only when one is attached, so a result
 * that arrives after detach is dropped.
 */
package app.posts2;

import io.reactivex.disposables.CompositeDisposable;
import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;
import com.teldabex.sqedit.model.bean.Post;

public class PostFetchPresenterImpl extends BasePresenterImpl<PostFetchView, PostFetchComponent>
        implements PostFetchPresenter {

    /**
     * Collects every fetch subscription made by this presenter.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private SchedulerProvider schedulers;
    private SqeditPostRepository repository;

    public PostFetchPresenterImpl(SchedulerProvider schedulerProvider, SqeditPostRepository repository) {
        this.schedulers = schedulerProvider;
        this.repository = repository;
    }

    private void onPostFetched(Post post) throws Exception {
        if (getView() != null) {
            getView().showPost(true, post);
        }
    }

    private void onFetchError(Throwable error) throws Exception {
        if (getView() != null) {
            // On failure the error message is toasted first. Then showPost is called with false
            // and a null post.
            getView().showToast(error.getMessage());
            getView().showPost(false, null);
        }
    }

    @Override
    protected void onViewAttached(PostFetchComponent viewState) {

    }

    @Override
    public void fetchPost(int id) {
        // Each call adds one more subscription. Earlier fetches still in flight are not cancelled.
        disposables.add(repository.fetchPost(id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe((post) -> onPostFetched(post), (error) -> onFetchError(error)));
    }
}
