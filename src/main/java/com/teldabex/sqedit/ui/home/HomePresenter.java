package com.teldabex.sqedit.ui.home;

import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.ZaltaBexResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.common.ErrorHandler;
import app.common.Logger2;
import app.db.ApiService;
import app.db.LocalDataSource;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;
import app.threading.SchedulerHolder;
import events.FinishRefreshEvent;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.HttpException;

/**
 * Loads the home screen's posts. A refresh reads the posts kept on the device and hands them to
 * the screen through the event bus (FinishRefreshEvent); a forced refresh marks that result as
 * partial and asks for a reload. A reload fetches the first page of posts from the server, which
 * replaces the posts kept on the device, and then shows what is kept. It also looks up the email
 * accounts and opens the schedule forms.
 */
public class HomePresenter extends BasePresenterImpl<HomeView, HomeComponent> {
    private static final String TAG = "HomePresenter";

    private final SchedulerProvider schedulers;
    private final ApiService apiService;
    private final LocalDataSource localDataSource;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Set while a reload from the server runs; a reload that is not forced waits for it. */
    private boolean reloading;

    @Inject
    public HomePresenter(SchedulerProvider schedulers, ApiService apiService, LocalDataSource localDataSource) {
        this.schedulers = schedulers;
        this.apiService = apiService;
        this.localDataSource = localDataSource;
    }

    @Override
    protected void onViewAttached(HomeComponent viewState) {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /** Loads the email accounts kept on the device for onEmailsReceived. */
    public void fetchEmails() {
        disposables.add(localDataSource.observeEmails()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onEmailsLoaded, this::onEmailsError));
    }

    /** Opens the schedule form for an entry point (2 email … 6 WhatsApp Business). */
    public void openEntryPoint(int entryPoint) {
        if (getView() != null) {
            getView().openScheduleForm(entryPoint);
        }
    }

    /**
     * Reads the posts kept on the device. The result goes out as a FinishRefreshEvent: partial and
     * asking for a reload when forced, final otherwise. silent only concerns the screen's overlay.
     */
    public void refreshPosts(boolean silent, boolean forced) {
        disposables.add(apiService.fetchZaltaBex()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(posts -> onLocalPostsLoaded(posts, forced),
                        error -> onLocalPostsError(error, forced)));
    }

    /**
     * Fetches the first page of posts from the server and then shows the posts kept on the device,
     * which that page replaced. Pages are disabled meanwhile. A reload that is not forced is skipped
     * while another runs.
     */
    public void reloadPosts(boolean silent, boolean forced) {
        if (reloading && !forced) {
            return;
        }
        reloading = true;
        if (getView() != null) {
            getView().setPagesEnabled(false);
        }
        disposables.add(apiService.fetchPostsPage(0)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onServerPageLoaded, this::onServerPageError, this::showStoredPosts));
    }

    private void onEmailsLoaded(List<Email> emails) {
        if (getView() != null) {
            getView().onEmailsReceived(emails);
        }
    }

    private void onEmailsError(Throwable error) {
        Logger2.error(TAG, "Loading emails failed: " + error.getMessage());
        if (getView() != null) {
            getView().onEmailsReceived(Collections.emptyList());
        }
    }

    private void onLocalPostsLoaded(Map<String, List<Post>> posts, boolean forced) {
        SchedulerHolder.getScheduler().post(new FinishRefreshEvent(hasPosts(posts) ? posts : Collections.emptyMap(), forced, forced));
    }

    private void onLocalPostsError(Throwable error, boolean forced) {
        Logger2.error(TAG, "Loading stored posts failed: " + error.getMessage());
        SchedulerHolder.getScheduler().post(new FinishRefreshEvent(Collections.emptyMap(), forced, forced));
    }

    private void onServerPageLoaded(ZaltaBexResponse response) {
        if (getView() == null) {
            return;
        }
        if (response.isEmpty()) {
            getView().showNoConnectionError();
        } else if (response.isMessageInvalid()) {
            getView().showToast(response.getDescription());
        }
    }

    private void onServerPageError(Throwable error) {
        Logger2.error(TAG, "Loading posts from the server failed: " + error.getMessage());
        if (error instanceof HttpException && ((HttpException) error).code() == 403) {
            finishReload();
            if (getView() != null) {
                getView().onSignOutRequested();
            }
            return;
        }
        if (getView() != null) {
            getView().showToast(ErrorHandler.parse(error).getDescription());
        }
        showStoredPosts();
    }

    private void showStoredPosts() {
        disposables.add(apiService.fetchZaltaBex()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onStoredPostsLoaded, this::onStoredPostsError));
    }

    private void onStoredPostsLoaded(Map<String, List<Post>> posts) {
        if (getView() != null) {
            getView().updatePosts(posts);
        }
        finishReload();
    }

    private void onStoredPostsError(Throwable error) {
        Logger2.error(TAG, "Loading stored posts failed: " + error.getMessage());
        finishReload();
    }

    private void finishReload() {
        reloading = false;
        if (getView() != null) {
            getView().setPagesEnabled(true);
            getView().getProgressView().hide();
        }
    }

    private static boolean hasPosts(Map<String, List<Post>> posts) {
        if (posts == null) {
            return false;
        }
        for (List<Post> list : posts.values()) {
            if (list != null && !list.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
