/*
 * Binds app.group.GroupPresenterImpl to app.group.GroupPresenter. get resolves the stored provider
 * and passes the result through ActivityModule.bindContract17, which returns the same object as
 * the interface.
 */
package app.di2;

import app.group.GroupPresenter;
import app.group.GroupPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityBindingFactory09 implements Factory<GroupPresenter> {
  private final ActivityModule module;

  private final Provider<GroupPresenterImpl> providerProvider;

  public ActivityBindingFactory09(ActivityModule module, Provider<GroupPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory09 create(ActivityModule module, Provider<GroupPresenterImpl>  provider) {
    return new ActivityBindingFactory09(module, provider);
  }

  public static GroupPresenter provideInstance(ActivityModule module, GroupPresenterImpl provider) {
    // Uses the app.group types, not the app.group2 ones bound by ActivityBindingFactory19. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindContract17(provider));
  }

  @Override
  public GroupPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
