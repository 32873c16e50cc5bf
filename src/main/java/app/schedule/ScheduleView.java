/*
 * Presenter contract for the schedule screen, with one reserve call taking an id and a slot.
 */
package app.schedule;

import app.presenter.Presenter;

public interface ScheduleView extends Presenter<ScheduleItemView, ScheduleScope>{

    void reserve(int id, int slot);

}
