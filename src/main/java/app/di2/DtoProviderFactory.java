package app.di2;

import kp.a_2;
import signin.SignInPresenter;
import signin.SignInPresenterImpl;
import tn.b_2;
import tn.d_2;

/**
 * Exposes SignInPresenterImpl as SignInPresenter through ActivityModule.bindContract25. It keeps
 * no value of its own between calls.
 */
public final class DtoProviderFactory implements b_2<SignInPresenter> {
    private final ActivityModule module;
    private final a_2<SignInPresenterImpl> provider;

    public DtoProviderFactory(ActivityModule module, a_2<SignInPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DtoProviderFactory create(ActivityModule module, a_2<SignInPresenterImpl> aProvider) {
        return new DtoProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static SignInPresenter proxyProvide(ActivityModule instance, SignInPresenterImpl presenter) {
        return d_2.e(instance.bindContract25(presenter));
    }

    @Override
    public SignInPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
