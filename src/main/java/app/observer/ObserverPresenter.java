package app.observer;

import app.common.ErrorHandler;
import app.db.ApiService;
import app.dialog.BasePresenterImpl;
import app.presenter.Presenter;
import app.schedulers.SchedulerProvider;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.PostResponse;

/**
 * Saves the Facebook post ScheduleFbFragment builds, and answers as the other compose presenters
 * do: no answer is no connection, "invalid" shows its description, else the post gets its id.
 */
public class ObserverPresenter extends BasePresenterImpl<ObserverContract.View, Presenter.ViewState> implements ObserverContract {

    private final SchedulerProvider schedulers;

    private final ApiService apiService;

    public ObserverPresenter(SchedulerProvider schedulers, ApiService apiService) {
        this.schedulers = schedulers;
        this.apiService = apiService;
    }

    /**
     * Nothing is restored when a view attaches.
     */
    @Override
    protected void onViewAttached(Presenter.ViewState viewState) {
    }

    @Override
    public void savePost(Post post) {
        if (getView() != null) getView().showLoading(true);
        apiService.uploadPost(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(response -> onPostSaved(post, response), this::onPostSaveError);
    }

    private void onPostSaved(Post post, PostResponse response) {
        if (getView() == null) return;
        getView().showLoading(false);
        if (response.isEmpty()) {
            getView().showNoConnectionError();
        } else if (response.getMessage().equals("invalid")) {
            getView().showToast(response.getDescription());
        } else {
            post.setId(response.getId());
            getView().showSaveResult(true, response.getDescription(), post);
        }
    }

    private void onPostSaveError(Throwable error) {
        if (getView() != null) {
            getView().showLoading(false);
            getView().showToast(ErrorHandler.parse(error).getDescription());
        }
        ErrorHandler.handle(error, this);
    }
}
