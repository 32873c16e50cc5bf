/*
 * Sends the ids of chosen posts to ApiService on the io scheduler and handles the reply on the
 * main thread, showing the view's loading indicator for the duration of each call. On success it
 * shows a toast when the response message is "invalid" and posts a BroadcastChangedEvent. On
 * failure it shows the parsed error description and passes the throwable to ErrorHandler.handle.
 * Both calls register their subscriptions in one CompositeDisposable.
 */
package app.broadcast.mvp;

import app.threading.SchedulerHolder;
import app.common.ErrorHandler;
import app.db.ApiService;
import app.dialog.BasePresenterImpl;
import events.BroadcastChangedEvent;
import app.schedulers.SchedulerProvider;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.ResponseBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class BroadcastPresenter extends BasePresenterImpl<BroadcastMvpView, BroadcastPresenterCallback>
        implements BroadcastPresenterContract {
    private SchedulerProvider schedulers;
    private ApiService repository;
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean loading;

    public BroadcastPresenter(SchedulerProvider schedulers, ApiService repository) {
        this.schedulers = schedulers;
        this.repository = repository;
    }

    @Override
    protected void onViewAttached(BroadcastPresenterCallback view) {

    }

    /**
     * Collects each post's id and submits them through repository.removePosts, with onAddSuccess
     * and onAddFailure handling the result; with no view attached only the request runs.
     */
    @Override
    public void addPosts(List<Post> posts) {
        List<Integer> ids = new ArrayList<>();
        for (Post p : posts) {
            ids.add(p.getId());
        }
        this.loading = true;
        if (getView() != null) getView().showLoading(true);

        disposables.add(this.repository.removePosts(ids)
                .subscribeOn(this.schedulers.io())
                .observeOn(this.schedulers.mainThread())
                // Replaces any upstream error with a generic one
                .onErrorResumeNext(observer -> {
                    observer.onError(new Throwable("error"));
                    observer.onComplete();
                })
                .subscribe(this::onAddSuccess, this::onAddFailure));
    }

    /**
     * Same flow as addPosts but through deleteItems, handled by onRemoveSuccess and
     * onRemoveFailure.
     */
    @Override
    public void removePosts(List<Post> posts) {
        List<Integer> ids = new ArrayList<>();
        for (Post p : posts) {
            ids.add(p.getId());
        }
        this.loading = true;
        if (getView() != null) getView().showLoading(true);

        disposables.add(this.repository.deleteItems(ids)
                .subscribeOn(this.schedulers.io())
                .observeOn(this.schedulers.mainThread())
                // Replaces any upstream error with a generic one
                .onErrorResumeNext(observer -> {
                    observer.onError(new Throwable("error"));
                    observer.onComplete();
                })
                .subscribe(this::onRemoveSuccess, this::onRemoveFailure));
    }

    private void onRemoveSuccess(ResponseBean responseBean) throws Exception {
        this.loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            // isEmpty is checked first so the message is only compared when the response carries
            // content; only the "invalid" message is surfaced.
            if (!responseBean.isEmpty()) {
                if (responseBean.getMessage().equals("invalid")) {
                    getView().showToast(responseBean.getDescription());
                }
            }
            // The change event is posted only while a view is attached.
            SchedulerHolder.getScheduler().post(new BroadcastChangedEvent());
        }
    }

    private void onRemoveFailure(Throwable throwable) throws Exception {
        // Because the resume step swaps every error for the generic one, this parses that generic
        // throwable, not the original cause.
        ResponseBean responseBean = ErrorHandler.parse(throwable);
        this.loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(responseBean.getDescription());
        }
        // Runs whether or not a view is attached.
        ErrorHandler.handle(throwable, this);
    }

    private void onAddSuccess(ResponseBean responseBean) throws Exception {
        this.loading = false;
        if (getView() != null) {
            getView().showLoading(false);
            if (!responseBean.isEmpty()) {
                if (responseBean.getMessage().equals("invalid")) {
                    getView().showToast(responseBean.getDescription());
                }
            }
            SchedulerHolder.getScheduler().post(new BroadcastChangedEvent());
        }
    }

    private void onAddFailure(Throwable throwable) throws Exception {
        this.loading = false;
        ResponseBean responseBean = ErrorHandler.parse(throwable);
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(responseBean.getDescription());
        }
        ErrorHandler.handle(throwable, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
