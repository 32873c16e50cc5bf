package com.teldabex.sqedit.ui.home.fragments.scheduleaction;

import base.BaseMvpFragment;

import schedule.SchedulePresenter;
import schedule.ScheduleView;
import schedule.ScheduleComponent;

/**
 * Declares no members of its own; presenter, view and component types come from BaseMvpFragment's
 * type parameters.
 */
public class ScheduleActionFragment extends BaseMvpFragment<SchedulePresenter, ScheduleView, ScheduleComponent> implements ScheduleView {
}
