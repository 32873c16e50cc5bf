/*
 * Presenter contract for posts: initial load, next page and refresh.
 */
package app.zaltabex;

import app.presenter.Presenter;

public interface ZaltaBexPresenter extends Presenter<ZaltaBexView, ZaltaBexEvents> {
    void loadInitialPosts();

    void loadNextPage();

    void refreshPosts();
}
