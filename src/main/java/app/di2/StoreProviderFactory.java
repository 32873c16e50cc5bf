package app.di2;

import app.presenters.PresenterContract;
import app.presenters.PresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes PresenterImpl as PresenterContract through ActivityModule.bindContract30. Every get()
 * asks the provider again and caches nothing here.
 */
public final class StoreProviderFactory implements b_2<PresenterContract> {
    private final ActivityModule module;
    private final a_2<PresenterImpl> provider;

    public StoreProviderFactory(ActivityModule module, a_2<PresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StoreProviderFactory create(ActivityModule module, a_2<PresenterImpl> aProvider) {
        return new StoreProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static PresenterContract proxyProvide(ActivityModule instance, PresenterImpl presenter) {
        return d_2.e(instance.bindContract30(presenter));
    }

    @Override
    public PresenterContract get() {
        return proxyProvide(module, provider.get());
    }
}
