/*
 * Presenter contract for a group screen: loading lists and submitting a group for checking.
 */
package app.group;

import app.presenter.Presenter;

import com.teldabex.sqedit.model.bean.GroupBean;

public interface GroupPresenter extends Presenter<GroupView, GroupRouter> {
    void loadGroups();

    void checkGroup(GroupBean group);

    void loadGroupNames();
}
