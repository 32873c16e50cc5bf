package app.di2;

import app.schedule.SchedulePresenter;
import app.schedule.ScheduleView;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields ScheduleView from the SchedulePresenter class via bindContract20, then d_2.e.
 */
public final class ActivityBindingFactory15 implements b_2<ScheduleView> {
  private final ActivityModule module;

  private final a_2<SchedulePresenter> providerProvider;

  public ActivityBindingFactory15(ActivityModule module, a_2<SchedulePresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory15 create(ActivityModule module, a_2<SchedulePresenter>  provider) {
    return new ActivityBindingFactory15(module, provider);
  }

  public static ScheduleView provideInstance(ActivityModule module, SchedulePresenter provider) {
    return d_2.e(module.bindContract20(provider));
  }

  @Override
  public ScheduleView get() {
    // Queries providerProvider on each call; no caching.
    return provideInstance(module, providerProvider.get());
  }
}
