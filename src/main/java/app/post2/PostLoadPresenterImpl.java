/*
 * Fetches one post from SqeditPostRepository on the io scheduler and reports it to PostLoadView on
 * the main-thread scheduler as a success flag plus the post. No loading indicator is toggled here.
 */
package app.post2;

import app.schedulers.SchedulerProvider;

import com.teldabex.sqedit.model.bean.Post;

import app.db.SqeditPostRepository;

import app.dialog.BasePresenterImpl;

import io.reactivex.disposables.CompositeDisposable;

public class PostLoadPresenterImpl extends BasePresenterImpl<PostLoadView, PostLoadRouter> implements PostLoadPresenter {
    private CompositeDisposable disposables = new CompositeDisposable();

    private SchedulerProvider schedulers;
    private SqeditPostRepository postService;

    public PostLoadPresenterImpl(SchedulerProvider schedulers, SqeditPostRepository postService) {
        this.schedulers = schedulers;
        this.postService = postService;
    }

    @Override
    protected void onViewAttached(PostLoadRouter router) {
    }

    @Override
    public void loadPost(int postId) {
        disposables.add(postService.fetchPost(postId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onPostLoaded, this::onPostLoadError));
    }

    private void onPostLoaded(Post post) throws Exception {
        // On success the flag is true and the fetched post is passed along.
        if (getView() != null) getView().showPostLoaded(true, post);
    }

    /**
     * On failure the view gets a toast with the raw message, then false with a null post, so
     * implementations must accept a null post.
     */
    private void onPostLoadError(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().showToast(throwable.getMessage());
            getView().showPostLoaded(false, null);
        }
    }
}
