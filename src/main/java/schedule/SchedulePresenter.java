package schedule;

import app.dialog.BasePresenterImpl;

/**
 * Presenter of the channel cards' page; the page keeps no state of its own.
 */
public class SchedulePresenter extends BasePresenterImpl<ScheduleView, ScheduleComponent> {
    @Override
    protected void onViewAttached(ScheduleComponent viewState) {
    }
}
