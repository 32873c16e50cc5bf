package app.di2;

import app.events.Observer;
import app.events.ObserverImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes ObserverImpl as Observer through ActivityModule.bindContract34. Every get() asks the
 * provider again and caches nothing here.
 */
public final class ObserverProviderFactory implements Factory<Observer> {
    private final ActivityModule module;
    private final Provider<ObserverImpl> provider;

    public ObserverProviderFactory(ActivityModule module, Provider<ObserverImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ObserverProviderFactory create(ActivityModule module, Provider<ObserverImpl> aProvider) {
        return new ObserverProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds an instance can skip the provider.
     */
    public static Observer proxyProvide(ActivityModule instance, ObserverImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract34(presenter));
    }

    @Override
    public Observer get() {
        return proxyProvide(module, provider.get());
    }
}
