/*
 * Returns the SchedulePresenter class typed as ScheduleView. The presenter object itself serves as
 * the view type, and it is pulled from the provider each time get is called.
 */
package app.di2;

import app.schedule.SchedulePresenter;
import app.schedule.ScheduleView;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields ScheduleView from the SchedulePresenter class via bindContract20, then Preconditions.e.
 */
public final class ActivityBindingFactory15 implements Factory<ScheduleView> {
  private final ActivityModule module;

  private final Provider<SchedulePresenter> providerProvider;

  public ActivityBindingFactory15(ActivityModule module, Provider<SchedulePresenter> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory15 create(ActivityModule module, Provider<SchedulePresenter>  provider) {
    return new ActivityBindingFactory15(module, provider);
  }

  public static ScheduleView provideInstance(ActivityModule module, SchedulePresenter provider) {
    // bindContract20 does no conversion beyond the upcast. The null check throws
    // NullPointerException before a null can be injected as the view.
    return Preconditions.checkNotNullFromProvides(module.bindContract20(provider));
  }

  @Override
  public ScheduleView get() {
    return provideInstance(module, providerProvider.get());
  }
}
