package app.observer;

import app.presenter.Presenter;
import com.teldabex.sqedit.model.bean.Post;

/**
 * Presenter ScheduleFbActivity is given: it loads the post the screen edits.
 */
public interface ListContract extends Presenter<ListContract.View, Presenter.ViewState> {

    void loadPost(int postId);

    interface View extends app.dialog.MvpView {
        /**
         * post is null whenever success is false.
         */
        void showPost(boolean success, Post post);
    }
}
