/*
 * Presenter contract for loading a post by its id and its history in two forms.
 */
package app.history;

import app.presenter.Presenter;

import com.teldabex.sqedit.model.bean.Post;

public interface HistoryPresenter extends Presenter<HistoryView, HistoryRouter> {

    void loadPost(int postId);

    void loadHistory(Post post);

    void reloadHistory(Post post);
}
