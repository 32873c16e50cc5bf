/*
 * Loads posts in two ways. fetchPosts pulls the whole grouped set via fetchZaltaBex, and
 * fetchNextPage requests the page given by pageTracker.currentPage() via fetchPostsPage. Both run
 * on schedulers.io() and report on schedulers.mainThread(). Three flags shared with the callbacks
 * control loading: fetchInProgress blocks overlapping page requests, noMorePosts stops paging once
 * the end marker arrives, and pendingRefresh defers a full load until onViewAttached.
 */
package app.zaltabex;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.ZaltaBexResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.common.ErrorHandler;
import app.common.Logger2;
import app.db.ApiService;
import app.dialog.BasePresenterImpl;
import app.settings.PageTracker;
import app.schedulers.SchedulerProvider;
import app.strings.Messages;

import java.util.List;
import java.util.Map;

public class ZaltaBexPresenterImpl extends BasePresenterImpl<ZaltaBexView, ZaltaBexEvents>
        implements ZaltaBexPresenter {

    private SchedulerProvider schedulers;
    private CompositeDisposable disposables = new CompositeDisposable();
    private PageTracker pageTracker;
    private ApiService postRepository;
    private boolean loading;
    /**
     * Set in fetchNextPage and cleared by both page callbacks; while it is true, page requests
     * return early.
     */
    private boolean fetchInProgress = false;
    private boolean noMorePosts = false;
    /**
     * Set when a full load is requested or finishes with no view attached; onViewAttached then
     * reruns loadInitialPosts.
     */
    private boolean pendingRefresh = false;

    public ZaltaBexPresenterImpl(SchedulerProvider schedulers, PageTracker pageTracker, ApiService postRepository) {
        this.schedulers = schedulers;
        this.pageTracker = pageTracker;
        this.postRepository = postRepository;
    }

    private void onZaltaBexLoaded(ZaltaBexResponse response) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().setLoading(false);
            if (response.isEmpty()) {
                getView().showNoConnectionError();
            } else {
                if (response.getMessage().equals("invalid")) {
                    getView().showToast(response.getDescription());
                }
                else if (getView() != null) {
                    // A description equal to Messages.noPostsMessage ends paging. noMorePosts is
                    // set only here, and only while a view is attached.
                    if (response.getDescription() != null &&
                            response.getDescription().equals(Messages.noPostsMessage)) {
                        getView().showToast(R.string.message_no_more_posts);
                        noMorePosts = true;
                    } else {
                        getView().showZaltaBex(response.getPostsGrouped());
                    }
                }
            }
        }
        // Cleared after all view work, whether or not a view is attached, so the next page request
        // can proceed.
        fetchInProgress = false;
    }

    private void onZaltaBexError(Throwable throwable) throws Exception {
        ResponseBean response = ErrorHandler.parse(throwable);
        fetchInProgress = false;
        if (getView() != null) {
            getView().setLoading(false);
            // Hides both the setLoading and showLoading indicators before toasting the parsed
            // description.
            getView().showLoading(false);
            getView().showToast(response.getDescription());
        }
    }

    private void onAllPostsLoaded(Map<String, List<Post>> zaltaBex) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showAllPosts(zaltaBex);
        } else {
            // The result is dropped, but the flag makes onViewAttached fetch the full set again.
            pendingRefresh = true;
        }
    }

    private void onAllPostsError(Throwable throwable) throws Exception {
        loading = false;
        if (getView() != null) {
            getView().showToast(throwable.getMessage());
            getView().showLoading(false);
        }
        ErrorHandler.handle(throwable, this);
    }

    /**
     * synchronized makes the fetchInProgress check-and-set atomic for concurrent loadNextPage
     * callers.
     */
    private synchronized void fetchNextPage() {
        loading = true;
        if (fetchInProgress)
            return;

        fetchInProgress = true;
        // fetchInProgress is already true here and no callback is pending to clear it, so the
        // toast shows once. Later calls stop at the guard above.
        if (noMorePosts) {
            if (getView() != null) {
                getView().showToast(R.string.message_no_more_posts);
            }
            return;
        }

        if (getView() != null)
            getView().setLoading(true);

        Logger2.info(ZaltaBexPresenterImpl.class.getSimpleName(),
                "Loading posts for page=" + pageTracker.currentPage());

        disposables.add(postRepository
                .fetchPostsPage(pageTracker.currentPage())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onZaltaBexLoaded, this::onZaltaBexError));
    }

    /**
     * showLoader is true from refreshPosts and false from loadInitialPosts. Without a view nothing
     * is fetched, and pendingRefresh defers the load to onViewAttached.
     */
    private void fetchPosts(boolean showLoader, boolean clearList) {
        if (getView() == null) {
            pendingRefresh = true;
            return;
        }
        loading = true;

        if (getView() != null && showLoader)
            getView().showLoading(true);

        disposables.add(postRepository
                .fetchZaltaBex()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onAllPostsLoaded, this::onAllPostsError));
    }

    @Override
    public void refreshPosts() {
        fetchPosts(true, false);
    }

    @Override
    public void loadNextPage() {
        fetchNextPage();
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy(), the reverse of the order in PostsListPresenterImpl.
        if (disposables != null)
            disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onViewAttached(ZaltaBexEvents viewState) {
        // The flag is cleared first, so a deferral recorded later by fetchPosts or
        // onAllPostsLoaded is kept.
        if (pendingRefresh) {
            pendingRefresh = false;
            loadInitialPosts();
        }
    }

    @Override
    public void loadInitialPosts() {
        fetchPosts(false, true);
    }
}
