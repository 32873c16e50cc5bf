/*
 * Presents a post list. loadPosts reads entries from the draft repository, and DraftConverter
 * turns them into Draft objects for the view. submitPost uploads a post and reports the server's
 * answer. Each request runs on the io scheduler, delivers on the main thread, and is kept in one
 * CompositeDisposable that onDestroy disposes. Every callback checks getView() because the view
 * may have detached before the result arrives.
 */
package app.post5;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.analytics2.EventTracker;
import app.common.ErrorHandler;
import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.dialog.BasePresenterImpl;
import app.drafts.DraftRepository;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;
import app.ui3.DraftConverter;

import java.util.ArrayList;
import java.util.List;

public class PostListPresenter extends BasePresenterImpl<PostListView, PostListComponent> implements PostListContract {

	private DraftRepository postDataSource;
	private SqeditPostRepository postRepository;
	private SchedulerProvider postService;
	private LocalDataSource settingsRepository;
	private AppSettings cacheStore;
	private CompositeDisposable subscriptions = new CompositeDisposable();

	public PostListPresenter(SchedulerProvider postService,
							 SqeditPostRepository postRepository,
							 DraftRepository postDataSource,
							 LocalDataSource settingsRepository,
							 AppSettings cacheStore) {
		this.postService = postService;
		this.postRepository = postRepository;
		this.postDataSource = postDataSource;
		this.settingsRepository = settingsRepository;
		this.cacheStore = cacheStore;
	}

	@Override
	protected void onViewAttached(PostListComponent component) {

	}

	private void onPostsLoaded(List posts) throws Exception {
		if (getView() != null) {
			getView().onPostsLoaded(DraftConverter.convert(posts));
		}
	}

	private void onPostsLoadError(Throwable t) throws Exception {
		if (getView() != null) {
			// A load failure still delivers an empty list, so the view gets a list either way, and
			// loading is switched off.
			getView().onPostsLoaded(new ArrayList<>());
			getView().showLoading(false);
		}
	}

	private void onPostSubmitSuccess(Post post, PostResponse response) throws Exception {
		if (getView() != null) {
			getView().showLoading(false);

			// The checks run in order. An empty response means no connection, and a message of
			// "invalid" shows its description. Anything else counts as success: it records the
			// event and copies the server id into the post before handing the post back.
			if (response.isEmpty()) {
				getView().showNoConnectionError();
			} else if (response.getMessage().equals("invalid")) {
				getView().showToast(response.getDescription());
			} else {

				EventTracker.logScheduledEvent(post.getTypeId(), post.isWithWhatsappStatus());

				post.setId(response.getId());
				getView().onPostSubmitted(true, response.getDescription(), post);
			}
		}
	}

	private void onPostSubmitError(Throwable t) throws Exception {
		final ResponseBean error = ErrorHandler.parse(t);
		if (getView() != null) {
			getView().showLoading(false);
			getView().showToast(error.getDescription());
		}
		// Runs even when no view is attached, and after the toast.
		ErrorHandler.handle(t, this);
	}

	@Override
	public void submitPost(Post post) {
		if (getView() != null) {
			getView().showLoading(true);
		}
		subscriptions.add(postRepository.uploadPost(post)
				.subscribeOn(postService.io())
				.observeOn(postService.mainThread())
				.subscribe((response) -> onPostSubmitSuccess(post, response), this::onPostSubmitError));
	}

	@Override
	public void loadPosts() {
		subscriptions.add(postDataSource.getAll()
				.subscribeOn(postService.io())
				.observeOn(postService.mainThread())
				.subscribe(this::onPostsLoaded, this::onPostsLoadError));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Once disposed, a CompositeDisposable disposes anything added later at once, so requests
		// started after onDestroy never deliver.
		if (subscriptions != null)
			subscriptions.dispose();
	}
}
