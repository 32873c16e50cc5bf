package app.di2;

import app.group2.SaveGroupPresenter;
import app.group2.SaveGroupPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Yields SaveGroupPresenter by passing the SaveGroupPresenterImpl from providerProvider through
 * bindContract23, then d_2.e.
 */
public final class ActivityBindingFactory21 implements b_2<SaveGroupPresenter> {
  private final ActivityModule module;

  private final a_2<SaveGroupPresenterImpl> providerProvider;

  public ActivityBindingFactory21(ActivityModule module, a_2<SaveGroupPresenterImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  public static ActivityBindingFactory21 create(ActivityModule module, a_2<SaveGroupPresenterImpl>  provider) {
    return new ActivityBindingFactory21(module, provider);
  }

  public static SaveGroupPresenter provideInstance(ActivityModule module, SaveGroupPresenterImpl provider) {
    return d_2.e(module.bindContract23(provider));
  }

  @Override
  public SaveGroupPresenter get() {
    // Queries providerProvider on each call; this class caches nothing.
    return provideInstance(module, providerProvider.get());
  }
}
