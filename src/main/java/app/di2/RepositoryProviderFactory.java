/*
 * Dagger factory that supplies HistoryPresenter by passing the HistoryPresenterImpl from its
 * provider through ActivityModule.bindContract26.
 */
package app.di2;

import app.history.HistoryPresenter;
import app.history.HistoryPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryProviderFactory implements Factory<HistoryPresenter> {
    private final ActivityModule module;
    private final Provider<HistoryPresenterImpl> provider;

    public RepositoryProviderFactory(ActivityModule module, Provider<HistoryPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryProviderFactory create(ActivityModule module, Provider<HistoryPresenterImpl> aProvider) {
        return new RepositoryProviderFactory(module, aProvider);
    }

    /**
     * Shared by get() and by callers that already hold a presenter. If bindContract26 returns
     * null, this raises NullPointerException.
     */
    public static HistoryPresenter proxyProvide(ActivityModule instance, HistoryPresenterImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract26(presenter));
    }

    @Override
    public HistoryPresenter get() {
        // Asks the provider on every call; whether instances repeat depends on that provider.
        return proxyProvide(module, provider.get());
    }
}
