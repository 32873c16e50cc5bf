/*
 * Dagger factory that routes both get() and the static proxyProvide through
 * ActivityModule.bindContract34 and a null check.
 */
package app.di2;

import app.observer.ObserverContract;
import app.observer.ObserverPresenter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes ObserverPresenter as ObserverContract through ActivityModule.bindContract34. Every get()
 * asks the provider again and caches nothing here.
 */
public final class ObserverProviderFactory implements Factory<ObserverContract> {
    private final ActivityModule module;
    /**
     * Supplies each ObserverPresenter that is passed to bindContract34.
     */
    private final Provider<ObserverPresenter> provider;

    public ObserverProviderFactory(ActivityModule module, Provider<ObserverPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ObserverProviderFactory create(ActivityModule module, Provider<ObserverPresenter> aProvider) {
        return new ObserverProviderFactory(module, aProvider);
    }

    public static ObserverContract proxyProvide(ActivityModule instance, ObserverPresenter presenter) {
        // checkNotNullFromProvides throws NullPointerException if bindContract34 returns null, so
        // callers of this factory never receive null.
        return Preconditions.checkNotNullFromProvides(instance.bindContract34(presenter));
    }

    @Override
    public ObserverContract get() {
        return proxyProvide(module, provider.get());
    }
}
