package app.di2;

import kp.a_2;
import tn.b_2;
import tn.d_2;
import ui.presenter.PresenterImpl;
import ui.presenter.PresenterView;

/**
 * Yields PresenterView from ui.presenter.PresenterImpl via bindContract16. It is a different class
 * from app.presenters.PresenterImpl.
 */
public final class ActivityBindingFactory07 implements b_2<PresenterView> {
  private final ActivityModule module;

  private final a_2<PresenterImpl> providerProvider;

  public ActivityBindingFactory07(ActivityModule module, a_2<PresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory07 create(ActivityModule module, a_2<PresenterImpl>  provider) {
    return new ActivityBindingFactory07(module, provider);
  }

  public static PresenterView provideInstance(ActivityModule module, PresenterImpl provider) {
    return d_2.e(module.bindContract16(provider));
  }

  @Override
  public PresenterView get() {
    // Queries providerProvider on each call.
    return provideInstance(module, providerProvider.get());
  }
}
