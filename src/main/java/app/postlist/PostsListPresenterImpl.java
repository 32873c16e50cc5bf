/*
 * Drives the posts-list screen: it fetches name strings, drafts and email accounts, and uploads
 * posts. Each of these runs on schedulers.io() and delivers its result on schedulers.mainThread().
 * Every subscription goes into one CompositeDisposable, which onDestroy disposes. Callbacks touch
 * the view only while one is attached, so late results are dropped. The name list is also cached
 * in memory between loadNames calls.
 */
package app.postlist;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.common.ErrorHandler;
import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.analytics2.EventTracker;
import app.dialog.BasePresenterImpl;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;
import app.ui3.DraftConverter;

import java.util.ArrayList;
import java.util.List;

public class PostsListPresenterImpl extends BasePresenterImpl<PostsListView, PostsListEvents>
        implements PostsListPresenter {

    private SchedulerProvider schedulers;
    private CompositeDisposable disposables = new CompositeDisposable();
    private LocalDataSource templateRepository;
    private SqeditPostRepository postRepository;
    private DraftRepository emailRepository;
    /**
     * Filled only by onStringsLoaded while a view is attached; loadNames serves it instead of
     * fetching again.
     */
    private List<String> cachedNames = new ArrayList<>();

    public PostsListPresenterImpl(SchedulerProvider schedulers, LocalDataSource templateRepository,
                                  SqeditPostRepository postRepository, DraftRepository emailRepository) {
        this.schedulers = schedulers;
        this.templateRepository = templateRepository;
        this.postRepository = postRepository;
        this.emailRepository = emailRepository;
    }

    private void onNamesLoaded(List<Email> accountList) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showEmails(accountList);
        }
    }

    private void onNamesError(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showEmails(null);
        }
    }

    /**
     * Replaces the cache wholesale. An empty result leaves the cache empty, so the next loadNames
     * fetches again.
     */
    private void onStringsLoaded(List<String> names) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            cachedNames.clear();
            cachedNames.addAll(names);
            getView().showNames(names);
        }
    }

    private void onStringsError(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().showNames(new ArrayList<>());
            getView().showLoading(false);
        }
    }

    /**
     * Receives a raw List from getDrafts and converts it with DraftConverter.toDrafts before
     * display.
     */
    private void onEmailsLoaded(List emails) throws Exception {
        if (getView() != null) {
            getView().showEmailGroups(DraftConverter.toDrafts(emails));
        }
    }

    private void onEmailsError(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().showEmailGroups(new ArrayList<>());
            getView().showLoading(false);
        }
    }

    /**
     * Has three outcomes. An empty response shows the no-connection error. A message of "invalid"
     * toasts the description. Anything else logs the post's type id, copies the server id onto a
     * post that lacks one, and reports success with the description.
     */
    private void onPostSaved(Post postBean, PostResponse postResponse) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            if (postResponse.isEmpty()) {
                getView().showNoConnectionError();
            } else {
                if (postResponse.getMessage().equals("invalid")) {
                    getView().showToast(postResponse.getDescription());
                } else {
                    EventTracker.logScheduled(postBean.getTypeId());
                    // Only a missing local id is filled in, so an id the post already has is kept.
                    if (postBean.getId() == null && postResponse.getId() != null)
                        postBean.setId(postResponse.getId());
                    getView().showPostSaved(true, postResponse.getDescription(), postBean);
                }
            }
        }
    }

    /**
     * Parses the throwable before checking for a view, and hands it to ErrorHandler.handle even
     * when no view is attached.
     */
    private void onPostSaveError(Throwable throwable) throws Exception {
        ResponseBean response = ErrorHandler.parse(throwable);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(response.getDescription());
        }
        ErrorHandler.handle(throwable, this);
    }

    @Override
    public void loadNames() {
        // A cache hit needs both a non-empty cache and an attached view; otherwise the names are
        // fetched again via fetchContactEmails.
        if (!cachedNames.isEmpty() && getView() != null) {
            getView().showNames(cachedNames);
            return;
        }
        disposables.add(postRepository.fetchContactEmails()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onStringsLoaded, this::onStringsError));
    }

    @Override
    public void savePost(Post postBean) {
        // The loader is shown before the upload and is hidden again in both onPostSaved and
        // onPostSaveError.
        if (getView() != null)
            getView().showLoading(true);

        // The lambda captures postBean, so onPostSaved updates and reports the same object the
        // caller passed in.
        disposables.add(postRepository.uploadPost(postBean)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe((result) -> onPostSaved(postBean, result), this::onPostSaveError));
    }

    @Override
    public void loadEmails() {
        disposables.add(emailRepository.getDrafts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onEmailsLoaded, this::onEmailsError));
    }

    @Override
    public void loadSuggestions() {
        // Results go to onNamesLoaded, which calls showEmails; on error the view gets null rather
        // than an empty list.
        disposables.add(templateRepository.observeEmails()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onNamesLoaded, this::onNamesError));
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the subscriptions are disposed so that none of their
        // callbacks fire afterwards.
        super.onDestroy();
        if (disposables != null)
            disposables.dispose();
    }

    @Override
    protected void onViewAttached(PostsListEvents viewState) {
        // Calls getView() without a null check, so a view must be attached when this runs.
        getView().onViewReady();
    }
}
