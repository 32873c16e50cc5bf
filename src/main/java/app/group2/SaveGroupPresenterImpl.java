/*
 * Saves a group by asking the repository to duplicate it from its id and name, showing a spinner
 * until a result returns. The stream runs on the io scheduler, delivers on the main thread, and is
 * held in a CompositeDisposable that onDestroy disposes so no callback reaches a destroyed view.
 */
package app.group2;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.db.SqeditPostRepository;

import app.dialog.BasePresenterImpl;

import app.schedulers.SchedulerProvider;

import app.common.ErrorHandler;

public class SaveGroupPresenterImpl extends BasePresenterImpl<SaveGroupView, SaveGroupRouter>
    implements SaveGroupPresenter {
  private SchedulerProvider schedulers;
  private SqeditPostRepository service;
  private CompositeDisposable subscriptions = new CompositeDisposable();

  public SaveGroupPresenterImpl(SchedulerProvider schedulers, SqeditPostRepository service) {
    this.schedulers = schedulers;
    this.service = service;
  }

  private void onSaved(GroupBean groupBean) throws Exception {
    if (getView() != null) {
      getView().showLoading(false);
      // A null result from the repository is reported to the view as not saved.
      getView().showSaved(groupBean != null);
    }
  }

  private void onSaveError(Throwable e) throws Exception {
    ResponseBean errorBean = ErrorHandler.parse(e);
    if (getView() != null) {
      getView().showLoading(false);
      getView().showToast(errorBean.getDescription());
      getView().showSaved(false);
    }
  }

  @Override public void save(GroupBean groupBean) {
    if (getView() != null) {
      getView().showLoading(true);
    }
    // Runs even with no view attached; groupBean must be non-null because its id and name are read
    // here.
    subscriptions.add(service.duplicateGroup(groupBean.getId(), groupBean.getGroupName())
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.mainThread())
        .subscribe(this::onSaved, this::onSaveError));
  }

  @Override protected void onViewAttached(SaveGroupRouter router) {

  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (subscriptions != null) subscriptions.dispose();
  }
}
