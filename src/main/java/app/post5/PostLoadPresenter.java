/*
 * Fetches one post by id from SqeditPostRepository on the io scheduler and reports it to the view
 * on the main thread. Success calls onPostLoaded(true, post). Failure shows the error's message as
 * a toast and calls onPostLoaded(false, null), so the view gets a call either way. Both callbacks
 * skip the view when it has detached.
 */
package app.post5;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.model.bean.Post;

import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.schedulers.SchedulerProvider;

public class PostLoadPresenter extends BasePresenterImpl<PostLoadView, PostLoadComponent> implements PostLoadContract {

	private SqeditPostRepository postRepository;
	private SchedulerProvider postService;
	private CompositeDisposable subscriptions = new CompositeDisposable();

	public PostLoadPresenter(SchedulerProvider postService,
							 SqeditPostRepository postRepository) {
		this.postService = postService;
		this.postRepository = postRepository;
	}

	@Override
	protected void onViewAttached(PostLoadComponent component) {
	}

	private void onLoadSuccess(Post post) throws Exception {
		if (getView() != null) {
			getView().onPostLoaded(true, post);
		}
	}

	private void onLoadError(Throwable t) throws Exception {
		if (getView() != null) {
			getView().showToast(t.getMessage());
			getView().onPostLoaded(false, null);
		}
	}

	@Override
	public void loadPost(int postId) {
		subscriptions.add(postRepository.fetchPost(postId)
				.subscribeOn(postService.io())
				.observeOn(postService.mainThread())
				.subscribe(this::onLoadSuccess, this::onLoadError));
	}
}
