/*
 * Loads one post from the repository off the main thread and reports the outcome to the attached
 * view: success passes true and the post, failure passes false and null. Every load subscription
 * goes into one CompositeDisposable, which onDestroy() disposes.
 */
package app.ui.post;

import com.teldabex.sqedit.model.bean.Post;

import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter that loads a single post.
 */
public class PostPresenterImpl extends BasePresenterImpl<PostView, PostViewState> implements PostPresenter {

    private SqeditPostRepository service;

    private SchedulerProvider schedulers;

    private CompositeDisposable disposables = new CompositeDisposable();

    public PostPresenterImpl(SchedulerProvider schedulers, SqeditPostRepository service) {
        this.schedulers = schedulers;
        this.service = service;
    }

    @Override
    public void loadPost(int postId) {
        // The fetch runs on the io scheduler and its result is delivered on the main-thread
        // scheduler, so view calls happen there; repeated calls start independent loads that each
        // report on their own.
        disposables.add(service.fetchPost(postId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(post -> onPostSuccess(post), e -> onPostError(e)));
    }

    private void onPostSuccess(Post post) throws Exception {
        getView().showResult(true, post);
    }

    private void onPostError(Throwable e) throws Exception {
        // The error itself is dropped; the view only learns that loading failed.
        getView().showResult(false, null);
    }

    @Override
    protected void onViewAttached(PostViewState viewState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A load still running then delivers nothing to the departed view.
        disposables.dispose();
    }
}
