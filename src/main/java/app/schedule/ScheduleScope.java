/*
 * Marker view-state type for the schedule presenter; it adds no members.
 */
package app.schedule;

import app.presenter.Presenter;

public interface ScheduleScope extends Presenter.ViewState {

}
