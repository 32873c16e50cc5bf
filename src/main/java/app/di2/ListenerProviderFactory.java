/*
 * Dagger factory in which get() and the static proxyProvide share one path:
 * ActivityModule.bindContract33, followed by a null check.
 */
package app.di2;

import app.observer.ListContract;
import app.observer.ListPresenter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes ListPresenter as ListContract through ActivityModule.bindContract33. Every get() asks the
 * provider again and caches nothing here.
 */
public final class ListenerProviderFactory implements Factory<ListContract> {
    private final ActivityModule module;
    /**
     * Source of the ListPresenter instances handed to bindContract33.
     */
    private final Provider<ListPresenter> provider;

    public ListenerProviderFactory(ActivityModule module, Provider<ListPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ListenerProviderFactory create(ActivityModule module, Provider<ListPresenter> aProvider) {
        return new ListenerProviderFactory(module, aProvider);
    }

    /**
     * Lets callers with a ready ListPresenter skip the provider. If bindContract33 returns null,
     * this throws NullPointerException instead of injecting null.
     */
    public static ListContract proxyProvide(ActivityModule instance, ListPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract33(presenter));
    }

    @Override
    public ListContract get() {
        return proxyProvide(module, provider.get());
    }
}
