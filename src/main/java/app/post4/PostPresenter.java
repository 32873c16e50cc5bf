/*
 * Presenter for the post screen that runs ApiService and DraftRepository calls on the io
 * scheduler, handles results on the main-thread scheduler and pushes them to the attached
 * PostListView. Every subscription goes into one CompositeDisposable, which onDestroy disposes.
 * Results that arrive with no view attached are dropped, but a submit error still reaches
 * ErrorHandler.handle. Contacts fetched by loadPosts are cached in photos and served on later
 * calls.
 */
package app.post4;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.analytics2.EventTracker;
import app.db.ApiService;
import app.dialog.BasePresenterImpl;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;
import app.ui3.DraftConverter;
import app.common.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class PostPresenter extends BasePresenterImpl<PostListView, PostViewScope> implements PostView {

    private ApiService postRepository;
    /**
     * Cache of the last contacts list delivered to an attached view; loadPosts returns it without
     * fetching while it is non-empty.
     */
    private List<Contact> photos = new ArrayList<>();
    private boolean loading;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SchedulerProvider schedulers;
    private DraftRepository templateRepository;

    public PostPresenter(SchedulerProvider schedulers,
                         ApiService postRepository,
                         DraftRepository templateRepository) {
        this.schedulers = schedulers;
        this.postRepository = postRepository;
        this.templateRepository = templateRepository;
    }

    /**
     * Calls fetchCarrierNames and hands its list to showContactNames. The loading indicator
     * switched on here is switched off by both callbacks.
     */
    @Override
    public void loadContacts() {
        if (getView() != null) getView().showLoading(true);
        loading = true;
        compositeDisposable.add(postRepository.fetchCarrierNames()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onContactsLoaded,
                        this::onContactsError));
    }

    /**
     * The lambda captures the post so that onPostSubmitted can stamp the server id onto that same
     * object.
     */
    @Override
    public void submitPost(Post post) {
        if (getView() != null) {
            getView().showLoading(true);
        }
        compositeDisposable.add(postRepository.uploadPost(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(response -> onPostSubmitted(post,
                        response),
                        this::onPostSubmitError));
    }

    @Override
    public void loadTemplates() {
        compositeDisposable.add(templateRepository.loadDrafts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onTemplatesLoaded,
                        this::onTemplatesError));
    }

    @Override
    public void loadPosts() {
        // Serve the cached contacts when a view is attached
        if (!photos.isEmpty() && getView() != null) {
            getView().showContacts(photos);
            return;
        }
        // Reached when nothing is cached or no view is attached, so the contacts are fetched
        // again.
        loading = true;
        compositeDisposable.add(postRepository.fetchContacts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onPostsLoaded,
                        this::onPostsError));
    }

    /**
     * super.onDestroy runs first, then every pending request is disposed. RxJava disposes anything
     * added later to a disposed CompositeDisposable as soon as it is added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    @Override
    protected void onViewAttached(PostViewScope scopeImpl) {
    }

    //-------------------------------------------------------------------
    // PRIVATE METHODS
    //-------------------------------------------------------------------

    private void onContactsLoaded(List<String> photos)
            throws Exception {
        loading = true;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showContactNames(photos);
        }
    }

    private void onContactsError(Throwable t)
            throws Exception {
        loading = true;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showContactNames(new ArrayList<>());
        }
    }

    private void onPostsLoaded(List<Contact> posts)
            throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            // The cache is refreshed only while a view is attached, so a response that arrives
            // while detached leaves photos unchanged.
            photos.clear();
            photos.addAll(posts);
            getView().showContacts(posts);
        }
    }

    private void onPostsError(Throwable t)
            throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showContacts(new ArrayList<>());
            getView().showLoading(false);
        }
    }

    private void onTemplatesLoaded(List posts)
            throws Exception {
        if (getView() != null) {
            // DraftConverter.toDrafts turns the raw list from loadDrafts into Draft items for the
            // view.
            getView().showTemplates(DraftConverter.toDrafts(posts));
        }
    }

    private void onTemplatesError(Throwable t)
            throws Exception {
        if (getView() != null) {
            getView().showTemplates(new ArrayList<>());
            getView().showLoading(false);
        }
    }

    /**
     * An empty response shows the no-connection error. A message equal to "invalid" shows its
     * description as a toast. Any other response logs the post's type id, copies the returned id
     * into the post and reports success with the description.
     */
    private void onPostSubmitted(Post post, PostResponse response) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            if (response.isEmpty()) {
                getView().showNoConnectionError();
                return;
            }
            else if (response.getMessage().equals("invalid")) {
                getView().showToast(response.getDescription());
            }
            else {
                EventTracker.logScheduled(post.getTypeId());
                post.setId(response.getId());
                getView().showSubmitResult(true, response.getDescription(), post);
            }
        }
    }

    private void onPostSubmitError(Throwable t) throws Exception {
        // The error is parsed before the view check so that its description is ready for the
        // toast; ErrorHandler.handle runs even when no view is attached.
        ResponseBean error = ErrorHandler.parse(t);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(error.getDescription());
        }
        ErrorHandler.handle(t, this);
    }
}
