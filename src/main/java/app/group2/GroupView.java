/*
 * Callbacks GroupPresenterImpl drives to show loaded groups, a starred group, a replaced row, and
 * save or update button state.
 */
package app.group2;

import com.teldabex.sqedit.model.bean.GroupBean;

import app.dialog.MvpView;

import java.util.List;

public interface GroupView extends MvpView {
  void showInitialState();

  void showGroups(List<GroupBean> groupBeans);

  void showGroup(GroupBean group);

  void setSaveEnabled(boolean valid);

  void replaceGroup(int position, GroupBean group);

  void setUpdateEnabled(boolean valid);
}
