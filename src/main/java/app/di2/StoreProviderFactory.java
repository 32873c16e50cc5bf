/*
 * Dagger factory that supplies PresenterContract by passing the PresenterImpl from its provider
 * through ActivityModule.bindContract30.
 */
package app.di2;

import app.presenters.PresenterContract;
import app.presenters.PresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreProviderFactory implements Factory<PresenterContract> {
    private final ActivityModule module;
    private final Provider<PresenterImpl> provider;

    public StoreProviderFactory(ActivityModule module, Provider<PresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StoreProviderFactory create(ActivityModule module, Provider<PresenterImpl> aProvider) {
        return new StoreProviderFactory(module, aProvider);
    }

    /**
     * Shared by get() and by callers that already hold a presenter. If bindContract30 returns
     * null, this raises NullPointerException.
     */
    public static PresenterContract proxyProvide(ActivityModule instance, PresenterImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract30(presenter));
    }

    @Override
    public PresenterContract get() {
        // Asks the provider on every call; whether instances repeat depends on that provider.
        return proxyProvide(module, provider.get());
    }
}
