package app.ui3;

import com.teldabex.sqedit.model.bean.Post;

/**
 * One entry of a draft list (drafts, templates, post types, email groups): a local post saved
 * with draft=1, as DraftConverter hands it to the views.
 */
public class Draft {

    private final Post post;

    public Draft(Post post) {
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}
