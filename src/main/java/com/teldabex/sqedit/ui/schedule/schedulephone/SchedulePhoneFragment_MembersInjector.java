package com.teldabex.sqedit.ui.schedule.schedulephone;

import dagger.Lazy;

import app.db.ApiService;
import app.settings.PageTracker;
import app.ui.post.TemplatePickerPresenter;

/**
 * Assigns the injected fields directly. They must stay non-private and in this package for these
 * assignments to compile.
 */
public final class SchedulePhoneFragment_MembersInjector {

  public static void injectTemplatePickerPresenter(SchedulePhoneFragment instance, Lazy<TemplatePickerPresenter> templatePickerPresenter) {
    instance.templatePickerPresenter = templatePickerPresenter;
  }

  public static void injectDatabaseComponent(SchedulePhoneFragment instance, PageTracker databaseComponent) {
    instance.databaseComponent = databaseComponent;
  }

  public static void injectAuthComponent(SchedulePhoneFragment instance, ApiService authComponent) {
    instance.authComponent = authComponent;
  }
}
