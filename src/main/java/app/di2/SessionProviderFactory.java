/*
 * Dagger factory that supplies BroadcastPresenterContract by routing the BroadcastPresenter from
 * its provider through ActivityModule.bindContract27.
 */
package app.di2;

import app.broadcast.mvp.BroadcastPresenter;
import app.broadcast.mvp.BroadcastPresenterContract;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionProviderFactory implements Factory<BroadcastPresenterContract> {
    private final ActivityModule module;
    private final Provider<BroadcastPresenter> provider;

    public SessionProviderFactory(ActivityModule module, Provider<BroadcastPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SessionProviderFactory create(ActivityModule module, Provider<BroadcastPresenter> aProvider) {
        return new SessionProviderFactory(module, aProvider);
    }

    /**
     * Shared by get() and by callers that already hold a presenter. If bindContract27 returns
     * null, this raises NullPointerException instead of injecting null.
     */
    public static BroadcastPresenterContract proxyProvide(ActivityModule instance, BroadcastPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract27(presenter));
    }

    @Override
    public BroadcastPresenterContract get() {
        // Asks the provider on every call; whether instances repeat depends on that provider.
        return proxyProvide(module, provider.get());
    }
}
