/*
 * Loads one post by id off the main thread and reports the outcome to the attached view as a flag
 * plus the post. loadPost subscribes on schedulers.io(), delivers on schedulers.mainThread(), and
 * keeps the subscription in the composite.
 */
package app.postlist;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.model.bean.Post;

import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;

public class PostByIdPresenterImpl extends BasePresenterImpl<PostByIdView, PostByIdEvents>
        implements PostByIdPresenter {

    private CompositeDisposable disposables = new CompositeDisposable();
    private SchedulerProvider schedulers;
    private SqeditPostRepository postRepository;

    public PostByIdPresenterImpl(SchedulerProvider schedulers, SqeditPostRepository postRepository) {
        this.schedulers = schedulers;
        this.postRepository = postRepository;
    }

    private void onPostLoaded(Post postBean) throws Exception {
        // Results that arrive while no view is attached are dropped, not queued for a later view.
        if (getView() != null) {
            getView().showPostLoaded(true, postBean);
        }
    }

    /**
     * Every failure maps to showPostLoaded(false, null), and the throwable itself is not passed on
     * to the view.
     */
    private void onPostError(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().showPostLoaded(false, null);
        }
    }

    @Override
    public void loadPost(int id) {
        disposables.add(postRepository.fetchPost(id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onPostLoaded, this::onPostError));
    }

    @Override
    protected void onViewAttached(PostByIdEvents viewState) {}
}
