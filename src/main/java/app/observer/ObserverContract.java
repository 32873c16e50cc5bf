package app.observer;

import app.presenter.Presenter;
import com.teldabex.sqedit.model.bean.Post;

/**
 * Presenter ScheduleFbFragment is given: it saves the Facebook post the form builds.
 */
public interface ObserverContract extends Presenter<ObserverContract.View, Presenter.ViewState> {

    void savePost(Post post);

    interface View extends app.dialog.MvpView {
        void showSaveResult(boolean success, String message, Post post);
    }
}
