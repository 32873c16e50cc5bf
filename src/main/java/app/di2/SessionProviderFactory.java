package app.di2;

import app.broadcast.mvp.BroadcastPresenter;
import app.broadcast.mvp.BroadcastPresenterContract;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes BroadcastPresenter as BroadcastPresenterContract through ActivityModule.bindContract27.
 * Every get() asks the provider again and caches nothing here.
 */
public final class SessionProviderFactory implements b_2<BroadcastPresenterContract> {
    private final ActivityModule module;
    private final a_2<BroadcastPresenter> provider;

    public SessionProviderFactory(ActivityModule module, a_2<BroadcastPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SessionProviderFactory create(ActivityModule module, a_2<BroadcastPresenter> aProvider) {
        return new SessionProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static BroadcastPresenterContract proxyProvide(ActivityModule instance, BroadcastPresenter presenter) {
        return d_2.e(instance.bindContract27(presenter));
    }

    @Override
    public BroadcastPresenterContract get() {
        return proxyProvide(module, provider.get());
    }
}
