/*
 * Binds app.group2.GroupPresenterImpl to app.group2.GroupPresenter. get resolves the provider and
 * passes the result through ActivityModule.bindContract22, which returns the same object as the
 * interface.
 */
package app.di2;

import app.group2.GroupPresenter;
import app.group2.GroupPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityBindingFactory19 implements Factory<GroupPresenter> {
  private final ActivityModule module;

  private final Provider<GroupPresenterImpl> providerProvider;

  public ActivityBindingFactory19(ActivityModule module, Provider<GroupPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory19 create(ActivityModule module, Provider<GroupPresenterImpl>  provider) {
    return new ActivityBindingFactory19(module, provider);
  }

  public static GroupPresenter provideInstance(ActivityModule module, GroupPresenterImpl provider) {
    // Uses the app.group2 types, while ActivityBindingFactory09 binds the app.group ones. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindContract22(provider));
  }

  @Override
  public GroupPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
