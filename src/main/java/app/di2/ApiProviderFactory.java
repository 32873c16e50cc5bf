package app.di2;

import app.zaltabex.ZaltaBexPresenter;
import app.zaltabex.ZaltaBexPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes ZaltaBexPresenterImpl as ZaltaBexPresenter through
 * ActivityModule.bindContract28. Every get() asks the provider again and caches nothing here.
 */
public final class ApiProviderFactory implements b_2<ZaltaBexPresenter> {
    private final ActivityModule module;
    private final a_2<ZaltaBexPresenterImpl> provider;

    public ApiProviderFactory(ActivityModule module, a_2<ZaltaBexPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiProviderFactory create(ActivityModule module, a_2<ZaltaBexPresenterImpl> aProvider) {
        return new ApiProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static ZaltaBexPresenter proxyProvide(ActivityModule instance, ZaltaBexPresenterImpl presenter) {
        return d_2.e(instance.bindContract28(presenter));
    }

    @Override
    public ZaltaBexPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
