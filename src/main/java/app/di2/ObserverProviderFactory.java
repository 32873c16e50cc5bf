package app.di2;

import app.events.Observer;
import app.events.ObserverImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes ObserverImpl as Observer through ActivityModule.bindContract34. Every get() asks the
 * provider again and caches nothing here.
 */
public final class ObserverProviderFactory implements b_2<Observer> {
    private final ActivityModule module;
    private final a_2<ObserverImpl> provider;

    public ObserverProviderFactory(ActivityModule module, a_2<ObserverImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ObserverProviderFactory create(ActivityModule module, a_2<ObserverImpl> aProvider) {
        return new ObserverProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds an instance can skip the provider.
     */
    public static Observer proxyProvide(ActivityModule instance, ObserverImpl presenter) {
        return d_2.e(instance.bindContract34(presenter));
    }

    @Override
    public Observer get() {
        return proxyProvide(module, provider.get());
    }
}
