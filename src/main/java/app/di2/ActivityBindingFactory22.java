/*
 * Supplies OrdersPresenter from OrdersPresenterImpl. Construction stores the module and the
 * provider, and each get call resolves the provider and converts the implementation through
 * provideInstance.
 */
package app.di2;

import javax.inject.Provider;
import app.orders.OrdersPresenter;
import app.orders.OrdersPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields OrdersPresenter from OrdersPresenterImpl via bindContract12, then Preconditions.e.
 */
public final class ActivityBindingFactory22 implements Factory<OrdersPresenter> {
  private final ActivityModule module;

  private final Provider<OrdersPresenterImpl> providerProvider;

  public ActivityBindingFactory22(ActivityModule module, Provider<OrdersPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory22 create(ActivityModule module, Provider<OrdersPresenterImpl>  provider) {
    return new ActivityBindingFactory22(module, provider);
  }

  public static OrdersPresenter provideInstance(ActivityModule module, OrdersPresenterImpl provider) {
    // Usable directly when an OrdersPresenterImpl is already available. checkNotNullFromProvides
    // throws NullPointerException if bindContract12 returns null.
    return Preconditions.checkNotNullFromProvides(module.bindContract12(provider));
  }

  @Override
  public OrdersPresenter get() {
    return provideInstance(module, providerProvider.get());
  }
}
