package app.zaltabex;

import com.teldabex.sqedit.model.bean.Post;

import app.dialog.MvpView;

import java.util.List;
import java.util.Map;

public interface ZaltaBexView extends MvpView {
    /**
     * showZaltaBex receives one page's groups, showAllPosts the full grouped set.
     */
    void showZaltaBex(Map<String, List<Post>> zaltaBex);

    void showAllPosts(Map<String, List<Post>> zaltaBex);

    void setLoading(boolean isLoading);
}
