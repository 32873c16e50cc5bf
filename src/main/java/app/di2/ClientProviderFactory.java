package app.di2;

import app.account.AccountPresenter;
import app.account.AccountPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes AccountPresenterImpl as AccountPresenter through ActivityModule.bindContract29. It holds
 * no cached presenter of its own.
 */
public final class ClientProviderFactory implements b_2<AccountPresenter> {
    private final ActivityModule module;
    private final a_2<AccountPresenterImpl> provider;

    public ClientProviderFactory(ActivityModule module, a_2<AccountPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientProviderFactory create(ActivityModule module, a_2<AccountPresenterImpl> aProvider) {
        return new ClientProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static AccountPresenter proxyProvide(ActivityModule instance, AccountPresenterImpl presenter) {
        return d_2.e(instance.bindContract29(presenter));
    }

    @Override
    public AccountPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
