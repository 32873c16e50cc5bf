/*
 * Dagger factory that supplies AccountPresenter by passing the AccountPresenterImpl from its
 * provider through ActivityModule.bindContract29.
 */
package app.di2;

import app.account.AccountPresenter;
import app.account.AccountPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProviderFactory implements Factory<AccountPresenter> {
    private final ActivityModule module;
    private final Provider<AccountPresenterImpl> provider;

    public ClientProviderFactory(ActivityModule module, Provider<AccountPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientProviderFactory create(ActivityModule module, Provider<AccountPresenterImpl> aProvider) {
        return new ClientProviderFactory(module, aProvider);
    }

    /**
     * Used by get() and by callers that already hold an instance. If bindContract29 returns null,
     * this raises NullPointerException instead of injecting null.
     */
    public static AccountPresenter proxyProvide(ActivityModule instance, AccountPresenterImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract29(presenter));
    }

    @Override
    public AccountPresenter get() {
        // Asks the provider on every call; whether instances repeat depends on that provider.
        return proxyProvide(module, provider.get());
    }
}
