/*
 * View contract for the schedule screen, adding one callback that marks an item selected.
 */
package app.schedule;

import app.dialog.MvpView;

public interface ScheduleItemView extends MvpView {

    void showSelected(int id);

}
