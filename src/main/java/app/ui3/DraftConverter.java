package app.ui3;

import com.teldabex.sqedit.model.bean.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the post lists from DraftRepository into the Draft entries the views show, one Draft per
 * post and in the same order.
 */
public final class DraftConverter {

    private DraftConverter() {
    }

    public static List<Draft> toDrafts(List<Post> posts) {
        List<Draft> drafts = new ArrayList<>();
        for (Post post : posts) {
            drafts.add(new Draft(post));
        }
        return drafts;
    }

    /**
     * Same as toDrafts.
     */
    public static List<Draft> convert(List<Post> posts) {
        return toDrafts(posts);
    }
}
