package app.di2;

import app.events.Listener;
import app.events.ListenerImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes ListenerImpl as Listener through ActivityModule.bindContract33. Every get() asks the
 * provider again and caches nothing here.
 */
public final class ListenerProviderFactory implements Factory<Listener> {
    private final ActivityModule module;
    private final Provider<ListenerImpl> provider;

    public ListenerProviderFactory(ActivityModule module, Provider<ListenerImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ListenerProviderFactory create(ActivityModule module, Provider<ListenerImpl> aProvider) {
        return new ListenerProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds an instance can skip the provider.
     */
    public static Listener proxyProvide(ActivityModule instance, ListenerImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract33(presenter));
    }

    @Override
    public Listener get() {
        return proxyProvide(module, provider.get());
    }
}
