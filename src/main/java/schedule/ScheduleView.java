package schedule;

import app.dialog.MvpView;

/**
 * The home screen's page of channel cards (ScheduleActionFragment); the cards open the compose
 * screens themselves, so the presenter asks nothing more of it.
 */
public interface ScheduleView extends MvpView {
}
