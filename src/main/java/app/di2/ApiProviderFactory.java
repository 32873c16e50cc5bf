/*
 * Dagger factory that turns the ZaltaBexPresenterImpl from its provider into the ZaltaBexPresenter
 * binding. get() goes through proxyProvide, so both paths share one null check.
 */
package app.di2;

import app.zaltabex.ZaltaBexPresenter;
import app.zaltabex.ZaltaBexPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes ZaltaBexPresenterImpl as ZaltaBexPresenter through
 * ActivityModule.bindContract28. Every get() asks the provider again and caches nothing here.
 */
public final class ApiProviderFactory implements Factory<ZaltaBexPresenter> {
    private final ActivityModule module;
    private final Provider<ZaltaBexPresenterImpl> provider;

    public ApiProviderFactory(ActivityModule module, Provider<ZaltaBexPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiProviderFactory create(ActivityModule module, Provider<ZaltaBexPresenterImpl> aProvider) {
        return new ApiProviderFactory(module, aProvider);
    }

    /**
     * Static path for callers that already hold a presenter. checkNotNullFromProvides throws
     * NullPointerException if bindContract28 returns null, so null is never handed on.
     */
    public static ZaltaBexPresenter proxyProvide(ActivityModule instance, ZaltaBexPresenterImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract28(presenter));
    }

    @Override
    public ZaltaBexPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
