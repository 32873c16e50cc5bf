/*
 * Uploads a post through SqeditPostRepository and loads drafts from DraftRepository, converting
 * them for PostSaveView as post types. Each call runs on the io scheduler and delivers on the
 * main-thread scheduler into one CompositeDisposable, which onDestroy disposes. A save toggles the
 * loading indicator, and on success it stamps the returned id onto the submitted post before
 * handing that post to the view.
 */
package app.post2;

import app.schedulers.SchedulerProvider;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.analytics2.EventTracker;

import app.db.SqeditPostRepository;
import app.drafts.DraftRepository;
import app.db.LocalDataSource;

import app.dialog.BasePresenterImpl;

import app.ui3.DraftConverter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import app.common.ErrorHandler;

import app.settings.AppSettings;

public class PostSavePresenterImpl extends BasePresenterImpl<PostSaveView, PostSaveRouter> implements PostSavePresenter {
    private CompositeDisposable disposables = new CompositeDisposable();

    private SchedulerProvider schedulers;
    private SqeditPostRepository postService;
    /**
     * Its drafts are what the view shows as post types, after DraftConverter converts them.
     */
    private DraftRepository postTypeService;
    private LocalDataSource postLocalStore;
    private AppSettings postSyncService;

    public PostSavePresenterImpl(SchedulerProvider schedulers,
                                 SqeditPostRepository postService,
                                 DraftRepository postTypeService,
                                 LocalDataSource postLocalStore,
                                 AppSettings postSyncService) {
        this.schedulers = schedulers;
        this.postService = postService;
        this.postTypeService = postTypeService;
        this.postLocalStore = postLocalStore;
        this.postSyncService = postSyncService;
    }

    @Override
    protected void onViewAttached(PostSaveRouter router) {
    }

    @Override
    public void savePost(Post post) {
        if (getView() != null) getView().showLoading(true);

        // The success lambda keeps the submitted post, so onPostSaved can write the server id onto
        // that same object.
        disposables.add(postService.uploadPost(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(response -> onPostSaved(post, response), this::onPostSaveError));
    }

    @Override
    public void loadPostTypes() {
        // No loading indicator is turned on here, although the error path turns it off.
        disposables.add(postTypeService.getDrafts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onPostTypesLoaded, this::onPostTypesError));
    }

    private void onPostTypesLoaded(List types) throws Exception {
        if (getView() != null) {
            getView().showPostTypes(DraftConverter.convert(types));
        }
    }

    /**
     * On failure the view gets an empty type list.
     */
    private void onPostTypesError(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().showPostTypes(new ArrayList<>());
            getView().showLoading(false);
        }
    }

    private void onPostSaved(Post post, PostResponse response) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            // Outcomes are checked in order. An empty response means no connection, and message
            // "invalid" shows its description as a toast without saving. Any other message counts
            // as success.
            if (response.isEmpty()) {
                getView().showNoConnectionError();
            } else {
                if (response.getMessage().equals("invalid")) {
                    getView().showToast(response.getDescription());
                } else {
                    // Tracking and id assignment happen only on success. The response id is
                    // written onto the caller's post, which showSaveResult then receives with the
                    // response description.
                    EventTracker.logScheduledEvent(post.getTypeId(), post.isWithWhatsappStatus());
                    post.setId(response.getId());
                    getView().showSaveResult(true, response.getDescription(), post);
                }
            }
        }
    }

    private void onPostSaveError(Throwable throwable) throws Exception {
        // The error is parsed first so its description can become the toast text.
        ResponseBean errorUtil = ErrorHandler.parse(throwable);

        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(errorUtil.getDescription());
        }

        // Runs after the view updates, whether or not a view is attached.
        ErrorHandler.handle(throwable, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any upload or draft load still pending after super.onDestroy.
        if (disposables != null) disposables.dispose();
    }
}
