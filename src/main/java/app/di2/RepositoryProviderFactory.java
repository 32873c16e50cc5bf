package app.di2;

import app.history.HistoryPresenter;
import app.history.HistoryPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes HistoryPresenterImpl as HistoryPresenter through ActivityModule.bindContract26. Every
 * get() asks the provider again and does no caching here.
 */
public final class RepositoryProviderFactory implements b_2<HistoryPresenter> {
    private final ActivityModule module;
    private final a_2<HistoryPresenterImpl> provider;

    public RepositoryProviderFactory(ActivityModule module, a_2<HistoryPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryProviderFactory create(ActivityModule module, a_2<HistoryPresenterImpl> aProvider) {
        return new RepositoryProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static HistoryPresenter proxyProvide(ActivityModule instance, HistoryPresenterImpl presenter) {
        return d_2.e(instance.bindContract26(presenter));
    }

    @Override
    public HistoryPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
