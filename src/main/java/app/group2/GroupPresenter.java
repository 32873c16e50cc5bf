package app.group2;

import com.teldabex.sqedit.model.bean.GroupBean;

import app.presenter.Presenter;

public interface GroupPresenter extends Presenter<GroupView, GroupRouter> {
  void loadGroups(int type);

  void starGroup(GroupBean group);

  /**
   * type is an Integer and is handed to updateGroupType exactly as given.
   */
  void moveGroup(GroupBean group, Integer type);

  void deleteGroup(int position, GroupBean group);
}
