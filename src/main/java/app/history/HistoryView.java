/*
 * Callbacks that HistoryPresenterImpl calls on the main thread: one post and two separately filled
 * history lists.
 */
package app.history;

import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.PostHistory;

import app.dialog.MvpView;

import java.util.List;

public interface HistoryView extends MvpView {

    void showHistories(List<PostHistory> histories);

    void showPost(Post post);

    void showHistoryEntries(List<PostHistory> histories);
}
