package app.group2;

import com.teldabex.sqedit.model.bean.GroupBean;

import app.presenter.Presenter;

public interface GroupPresenter extends Presenter<GroupView, GroupRouter> {
  void loadPage(int page);

  void loadGroup(GroupBean group);

  /**
   * gid is an Integer and is handed to updateGroupMembership exactly as given.
   */
  void saveGroup(GroupBean group, Integer gid);

  void updateGroup(int position, GroupBean group);
}
