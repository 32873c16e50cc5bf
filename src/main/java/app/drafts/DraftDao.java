package app.drafts;

import com.teldabex.sqedit.model.bean.Post;

import java.util.ArrayList;
import java.util.List;

import app.db.LocalDataSource;
import app.registry.ServiceLocator;

import com.teldabex.sqedit.model.reloaded.templates.PostTemplate;

/**
 * Reads the posts saved as drafts: the rows of the local post table whose draft column is 1; and
 * the user's post templates from the backend, as draft posts.
 */
public class DraftDao {
    private final LocalDataSource localDataSource;

    public DraftDao(LocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * Draft posts in the order getPosts returns them (highest id first), each with its child rows
     * loaded. Runs on the calling thread.
     */
    public List<Post> getDrafts() {
        List<Post> drafts = new ArrayList<>();
        for (Post post : localDataSource.getPosts()) {
            if (post.isDraft()) {
                drafts.add(post);
            }
        }
        return drafts;
    }

    /**
     * The user's templates of every channel, each as a draft post of its channel with the
     * template's id, title and message. Runs the request on the calling thread.
     */
    public List<Post> getTemplates() throws java.io.IOException {
        List<Post> templates = new ArrayList<>();
        retrofit2.Response<app.results.PagedResponse<PostTemplate>> response = ServiceLocator.getStore()
                .getPostTemplatesByUser(String.valueOf(localDataSource.getUser().getId()), 0, "", 0, 100).execute();
        if (!response.isSuccessful()) throw new retrofit2.HttpException(response);
        for (PostTemplate template : response.body().getContent()) {
            Post post = new Post();
            post.setId(template.getId().intValue());
            post.setTypeId(template.getServiceType());
            post.setTitle(template.getTitle());
            post.setCaption(template.getMessage());
            post.setDraft(true);
            templates.add(post);
        }
        return templates;
    }
}
