/*
 * Loads a post by its id and its history in two forms from ApiService. fetchHistory results go to
 * showHistoryEntries, and fetchPostHistory results go to showHistories. Each request runs on the
 * io scheduler, reports on the main-thread scheduler, and toggles the loading indicator around it
 * when a view is attached. Errors are printed, sent to CrashReporter and shown as toasts, and the
 * shared CompositeDisposable is disposed in onDestroy.
 */
package app.history;

import app.schedulers.SchedulerProvider;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.PostHistory;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.analytics2.CrashReporter;

import app.db.ApiService;

import app.dialog.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import app.common.ErrorHandler;

public class HistoryPresenterImpl extends BasePresenterImpl<HistoryView, HistoryRouter> implements HistoryPresenter {
    /**
     * Shared by all three requests, so disposing it cancels whatever is still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final SchedulerProvider schedulers;
    private final ApiService dataService;

    public HistoryPresenterImpl(SchedulerProvider schedulers, ApiService dataService) {
        this.schedulers = schedulers;
        this.dataService = dataService;
    }

    @Override
    protected void onViewAttached(HistoryRouter router) {
    }

    @Override
    public void loadPost(int postId) {
        if (getView() != null) getView().showLoading(true);

        disposables.add(dataService.fetchPost(postId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onPostLoaded, this::onPostLoadError));
    }

    @Override
    public void loadHistory(Post post) {
        if (getView() != null) getView().showLoading(true);

        disposables.add(dataService.fetchHistory(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onHistoryEntriesLoaded, this::onHistoryEntriesError));
    }

    @Override
    public void reloadHistory(Post post) {
        if (getView() != null) getView().showLoading(true);

        // Follows the same pattern as loadHistory but calls fetchPostHistory and fills
        // showHistories instead of showHistoryEntries.
        disposables.add(dataService.fetchPostHistory(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onHistoriesLoaded, this::onHistoriesError));
    }

    private void onPostLoaded(Post post) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showPost(post);
        }
    }

    private void onPostLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // Logged before the view check, so the error is reported even when no view is attached.
        CrashReporter.logException(throwable);

        // Unlike the history error paths, this toast uses the parsed description rather than the
        // raw exception message.
        ResponseBean errorUtil = ErrorHandler.parse(throwable);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(errorUtil.getDescription());
        }
    }

    private void onHistoryEntriesLoaded(List<PostHistory> histories) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showHistoryEntries(histories);
        }
    }

    private void onHistoryEntriesError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        CrashReporter.logException(throwable);

        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(throwable.getMessage());
            // The view still gets a list after a failure, but it is empty.
            getView().showHistoryEntries(new ArrayList<>());
        }
    }

    private void onHistoriesLoaded(List<PostHistory> histories) throws Exception {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showHistories(histories);
        }
    }

    private void onHistoriesError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        CrashReporter.logException(throwable);

        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(throwable.getMessage());
            // Mirrors onHistoryEntriesError for the showHistories list.
            getView().showHistories(new ArrayList<>());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy. Pending requests are cancelled, and any added later are
        // disposed at once.
        if (disposables != null) disposables.dispose();
    }
}
