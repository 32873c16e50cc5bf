/*
 * Presents a list of groups: it loads groups of a given type, moves a group to another type,
 * deletes one and stars one, each through the repository, and reports results to the attached
 * GroupView. Every stream runs on the io scheduler, delivers on the main thread and is added to
 * one shared CompositeDisposable that onDestroy disposes. Every callback rechecks getView()
 * because a result can arrive after the view is gone, and the error callbacks except onLoadError
 * turn the throwable into a ResponseBean through ErrorHandler.parse.
 */
package app.group2;

import io.reactivex.disposables.CompositeDisposable;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.response.ResponseBean;

import app.db.SqeditPostRepository;

import app.dialog.BasePresenterImpl;

import app.schedulers.SchedulerProvider;

import app.common.ErrorHandler;

import java.util.List;

public class GroupPresenterImpl extends BasePresenterImpl<GroupView, GroupRouter>
    implements GroupPresenter {
  private SchedulerProvider schedulers;
  private SqeditPostRepository service;
  /**
   * Holds every active subscription so onDestroy can cancel them together; once disposed, RxJava
   * disposes anything added later, so calls made after onDestroy never deliver.
   */
  private CompositeDisposable subscriptions = new CompositeDisposable();

  public GroupPresenterImpl(SchedulerProvider schedulers, SqeditPostRepository service) {
    this.schedulers = schedulers;
    this.service = service;
  }

  private void onGroupsLoaded(List<GroupBean> groupBeans) throws Exception {
    if (getView() != null) {
      getView().showGroups(groupBeans);
    }
  }

  /**
   * Unlike the other error paths, this shows the throwable's own message instead of going through
   * ErrorHandler.parse.
   */
  private void onLoadError(Throwable throwable) throws Exception {
    throwable.printStackTrace();
    if (getView() != null) {
      getView().showToast(throwable.getMessage());
    }
  }

  @Override public void loadGroups(int type) {
    // No view check here, so the load starts even with no view attached; onGroupsLoaded then drops
    // the result if the view is still absent.
    subscriptions.add(service.getLocalGroups(type)
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.mainThread())
        .subscribe(this::onGroupsLoaded, this::onLoadError));
  }

  private void onSaveResponse(ResponseBean responseBean) throws Exception {
    if (getView() != null) {
      getView().showLoading(false);
      // The save button state follows whether the repository judged the update valid.
      getView().setSaveEnabled(responseBean.isValid());
    }
  }

  private void onSaveError(Throwable e) throws Exception {
    ResponseBean errorBean = ErrorHandler.parse(e);
    if (getView() != null) {
      getView().showLoading(false);
      getView().showToast(errorBean.getDescription());
      getView().setSaveEnabled(false);
    }
  }

  @Override public void moveGroup(GroupBean group, Integer type) {
    if (getView() != null) {
      // Only subscribes while a view is attached; with none the move is skipped entirely.
      subscriptions.add(service.updateGroupType(group, type)
          .subscribeOn(schedulers.io())
          .observeOn(schedulers.mainThread())
          .subscribe(this::onSaveResponse, this::onSaveError));
    }
  }

  private void onUpdateResponse(int position, GroupBean group, ResponseBean responseBean)
      throws Exception {
    if (getView() != null) {
      getView().showLoading(false);
      // The row at position is replaced with the same group object rather than removed from the
      // list.
      getView().replaceGroup(position, group);
      getView().setUpdateEnabled(responseBean.isValid());
    }
  }

  private void onUpdateError(Throwable e) throws Exception {
    ResponseBean errorBean = ErrorHandler.parse(e);
    if (getView() != null) {
      getView().showLoading(false);
      getView().showToast(errorBean.getDescription());
      getView().setUpdateEnabled(false);
    }
  }

  @Override public void deleteGroup(int position, GroupBean group) {
    if (getView() != null) {
      // The spinner is shown before the request starts; onUpdateResponse or onUpdateError turns it
      // off again.
      getView().showLoading(true);
    }
    if (getView() != null) {
      subscriptions.add(service.deleteGroup(group.getId())
          .subscribeOn(schedulers.io())
          .observeOn(schedulers.mainThread())
          .subscribe(responseBean -> onUpdateResponse(position, group, responseBean), this::onUpdateError));
    }
  }

  private void onGroupLoaded(GroupBean group) throws Exception {
    if (getView() != null) {
      getView().showLoading(false);
      getView().showGroup(group);
    }
  }

  private void onGroupLoadError(Throwable e) throws Exception {
    ResponseBean errorBean = ErrorHandler.parse(e);
    if (getView() != null) {
      getView().showLoading(false);
      getView().showToast(errorBean.getDescription());
      // showGroup receives null on failure, so the view gets a call on both outcomes.
      getView().showGroup(null);
    }
  }

  @Override public void starGroup(GroupBean group) {
    if (getView() != null) {
      subscriptions.add(service.starGroup(group.getId())
          .subscribeOn(schedulers.io())
          .observeOn(schedulers.mainThread())
          .subscribe(this::onGroupLoaded, this::onGroupLoadError));
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (subscriptions != null) subscriptions.dispose();
  }

  @Override protected void onViewAttached(GroupRouter router) {
    if (getView() != null) {
      getView().showInitialState();
    }
  }
}
