package app.observer;

import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.presenter.Presenter;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

/**
 * Loads the post ScheduleFbActivity edits; a failed load reaches the view as false with no post.
 */
public class ListPresenter extends BasePresenterImpl<ListContract.View, Presenter.ViewState> implements ListContract {

    private final SchedulerProvider schedulers;

    private final SqeditPostRepository postRepository;

    private final PageTracker pageTracker;

    public ListPresenter(SchedulerProvider schedulers, SqeditPostRepository postRepository,
                         PageTracker pageTracker) {
        this.schedulers = schedulers;
        this.postRepository = postRepository;
        this.pageTracker = pageTracker;
    }

    /**
     * Nothing is restored when a view attaches.
     */
    @Override
    protected void onViewAttached(Presenter.ViewState viewState) {
    }

    @Override
    public void loadPost(int postId) {
        postRepository.fetchPost(postId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(post -> {
                    if (getView() != null) getView().showPost(true, post);
                }, error -> {
                    if (getView() != null) getView().showPost(false, null);
                });
    }
}
