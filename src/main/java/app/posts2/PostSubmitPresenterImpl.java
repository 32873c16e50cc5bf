/*
 * Presenter that uploads posts and loads drafts. Each public operation subscribes on the io
 * scheduler, observes on the mainThread scheduler and adds its subscription to one composite,
 * which onDestroy disposes. submitPosts and savePost show loading before subscribing, and every
 * result handler hides it again. Server responses are sorted in a fixed order: empty means no
 * connection, invalid shows the description as a toast, and anything else logs an analytics event
 * per post and notifies the view. Failures are parsed into a ResponseBean for the toast and then
 * passed to ErrorHandler.handle with this presenter.
 */
package app.posts2;

import io.reactivex.disposables.CompositeDisposable;
import app.analytics2.EventTracker;
import app.common.ErrorHandler;
import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;
import app.ui3.DraftConverter;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.PostsResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import java.util.ArrayList;
import java.util.List;

public class PostSubmitPresenterImpl extends BasePresenterImpl<PostSubmitView, PostSubmitComponent>
        implements PostSubmitPresenter {

    /**
     * Once disposed in onDestroy, RxJava's CompositeDisposable immediately disposes anything added
     * later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private SchedulerProvider schedulers;
    private SqeditPostRepository repository;
    private DraftRepository draftRepository;

    public PostSubmitPresenterImpl(SchedulerProvider schedulerProvider,
                                   SqeditPostRepository repository,
                                   DraftRepository draftRepository) {
        this.schedulers = schedulerProvider;
        this.repository = repository;
        this.draftRepository = draftRepository;
    }

    /**
     * The list from loadDrafts is untyped. DraftConverter.toDrafts turns it into Draft objects for
     * the view.
     */
    private void onDraftsLoaded(List reference) throws Exception {
        if (getView() != null) {
            getView().showDrafts(DraftConverter.toDrafts(reference));
        }
    }

    /**
     * A failed draft load shows an empty list. The error itself is not reported to the view.
     */
    private void onDraftsError(Throwable error) throws Exception {
        if (getView() != null) {
            getView().showDrafts(new ArrayList<>());
            getView().showLoading(false);
        }
    }

    private void handlePostsResponse(PostsResponse response) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            // isEmpty is checked before isInvalid, so a response that is both is reported as no
            // connection.
            if (response.isEmpty()) {
                getView().showNoConnectionError();
            } else if (response.isInvalid()) {
                getView().showToast(response.getDescription());
            } else {
                List<Post> posts = response.getPosts();
                // Logs one event for each post returned by the server, not for each post that was
                // sent.
                for (Post post : posts) {
                    EventTracker.logScheduledEvent(post.getTypeId(), post.isWithWhatsappStatus());
                }
                // Success is always passed as true. Failures reach the view as a no-connection
                // error or a toast instead.
                getView().onPostsSubmitted(true, response.getDescription(), posts);
            }
        }
    }

    private void onPostsSaveError(Throwable error) throws Exception {
        // Parsed before the view check, so the error is still handled when no view is attached.
        ResponseBean response = ErrorHandler.parse(error);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(response.getDescription());
        }
        // Called after the view update and regardless of whether a view is attached.
        ErrorHandler.handle(error, this);
    }

    @Override
    protected void onViewAttached(PostSubmitComponent viewState) {

    }

    /**
     * post is the same object given to savePost. It is changed in place below.
     */
    private void onPostSaved(Post post, PostResponse response) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            if (response.isEmpty()) {
                getView().showNoConnectionError();
            } else if (response.isInvalid()) {
                getView().showToast(response.getDescription());
            } else {
                EventTracker.logScheduledEvent(post.getTypeId(), post.isWithWhatsappStatus());
                // The server id is copied onto the post before the view sees it, so onPostSaved
                // receives the saved post with its id.
                post.setId(response.getId());
                getView().onPostSaved(true, response.getDescription(), post);
            }
        }
    }

    private void onPostSaveError(Throwable error) throws Exception {
        ResponseBean response = ErrorHandler.parse(error);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(response.getDescription());
        }
        ErrorHandler.handle(error, this);
    }

    @Override
    public void submitPosts(List<Post> posts) {
        // Loading is shown before subscribing, and the result handlers hide it.
        if (getView() != null) {
            getView().showLoading(true);
        }
        disposables.add(repository.syncPosts(posts)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe((response) -> handlePostsResponse(response), (error) -> onPostsSaveError(error)));
    }

    @Override
    public void savePost(Post post) {
        if (getView() != null) {
            getView().showLoading(true);
        }
        // The success lambda captures post so that onPostSaved can log and update that same
        // object.
        disposables.add(repository.uploadPost(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe((response) -> onPostSaved(post, response), (error) -> onPostSaveError(error)));
    }

    @Override
    public void loadPosts() {
        // Unlike submit and save, this shows no loading indicator before subscribing.
        disposables.add(draftRepository.loadDrafts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe((response) -> onDraftsLoaded(response), (error) -> onDraftsError(error)));
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then every pending subscription is disposed, so no handler
        // fires afterwards.
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
