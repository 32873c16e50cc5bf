/*
 * Contract for a presenter that saves one group through save.
 */
package app.group2;

import app.presenter.Presenter;

import com.teldabex.sqedit.model.bean.GroupBean;

public interface SaveGroupPresenter extends Presenter<SaveGroupView, SaveGroupRouter> {
  void save(GroupBean group);
}
