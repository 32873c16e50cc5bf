/*
 * Loads a single post from SqeditPostRepository on the io scheduler and delivers it on the
 * main-thread scheduler. The presenter reports success or failure to the attached PostDetailView
 * through showResult, and each subscription is kept in disposables.
 */
package app.post4;

import io.reactivex.disposables.CompositeDisposable;
import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;
import com.teldabex.sqedit.model.bean.Post;

public class PostDetailPresenterImpl extends BasePresenterImpl<PostDetailView, PostDetailScope> implements PostDetailPresenter {

    private SqeditPostRepository postRepository;
    private CompositeDisposable disposables = new CompositeDisposable();
    private SchedulerProvider schedulers;

    public PostDetailPresenterImpl(SchedulerProvider schedulers, SqeditPostRepository postRepository) {
        this.schedulers = schedulers;
        this.postRepository = postRepository;
    }

    @Override
    public void loadPostById(int postId) {
        disposables.add(postRepository.fetchPost(postId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onPostLoaded,
                        this::onPostLoadError));
    }

    /**
     * A post that arrives after the view has detached is dropped, because getView() is then null.
     */
    private void onPostLoaded(Post post) throws Exception {
        if (getView() != null) {
            getView().showResult(true, post);
        }
    }

    /**
     * Any error becomes showResult(false, null), and the Throwable itself is not passed on.
     */
    private void onPostLoadError(Throwable error) throws Exception {
        if (getView() != null) {
            getView().showResult(false, null);
        }
    }

    @Override
    protected void onViewAttached(PostDetailScope scopeImpl) {

    }
}
