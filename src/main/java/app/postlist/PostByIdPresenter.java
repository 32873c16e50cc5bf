/*
 * Presenter contract binding PostByIdView and PostByIdEvents, adding loadPost for a numeric id.
 */
package app.postlist;

import app.presenter.Presenter;

public interface PostByIdPresenter extends Presenter<PostByIdView, PostByIdEvents> {

    void loadPost(int id);

}
