package schedule;

import app.presenter.Presenter;

/**
 * Marker with no members; it only fills SchedulePresenter's view-state type parameter.
 */
public interface ScheduleComponent extends Presenter.ViewState {
}
