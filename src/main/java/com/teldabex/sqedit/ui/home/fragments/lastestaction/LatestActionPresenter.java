package com.teldabex.sqedit.ui.home.fragments.lastestaction;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.ZaltaBexResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.common.ErrorHandler;
import app.db.ApiService;
import app.db.LocalDataSource;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Feeds the latest-actions list: every post kept on the device, newest schedule date first. A
 * live load first fetches the first page of posts from the server, which replaces the posts kept
 * on the device, and then shows what is kept.
 */
public class LatestActionPresenter extends BasePresenterImpl<LatestActionView, LatestActionComponent> {
    private final SchedulerProvider schedulers;
    private final ApiService apiService;
    private final LocalDataSource localDataSource;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public LatestActionPresenter(SchedulerProvider schedulers, ApiService apiService, LocalDataSource localDataSource) {
        this.schedulers = schedulers;
        this.apiService = apiService;
        this.localDataSource = localDataSource;
    }

    @Override
    protected void onViewAttached(LatestActionComponent viewState) {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    public void onPostClicked(Post post) {
        if (getView() != null && post != null) {
            getView().openPostDetails(post);
        }
    }

    public void loadPostsFromLocalDb() {
        disposables.add(localDataSource.observeAllPosts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onPostsLoaded, this::onLoadError));
    }

    public void loadPostsFromLiveDb() {
        if (getView() != null) getView().setRefreshing(true);
        disposables.add(apiService.fetchPostsPage(0)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onServerPageLoaded, this::onLiveLoadError, this::onLiveLoadComplete));
    }

    private void onPostsLoaded(List<Post> posts) {
        List<Post> newestFirst = new ArrayList<>(posts);
        newestFirst.sort((a, b) -> Long.compare(scheduleDate(b), scheduleDate(a)));
        if (getView() != null) {
            getView().showPosts(newestFirst);
        }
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

    private void onLiveLoadComplete() {
        if (getView() != null) getView().setRefreshing(false);
        loadPostsFromLocalDb();
    }

    private void onLiveLoadError(Throwable error) {
        if (getView() != null) {
            getView().setRefreshing(false);
            getView().showToast(ErrorHandler.parse(error).getDescription());
        }
        loadPostsFromLocalDb();
    }

    private void onLoadError(Throwable error) {
        if (getView() != null) {
            getView().showToast(ErrorHandler.parse(error).getDescription());
        }
    }

    private static long scheduleDate(Post post) {
        Long date = post.getScheduleDate();
        return date != null ? date : 0L;
    }
}
