/*
 * Dagger factory that supplies SignInPresenter by routing the SignInPresenterImpl from its
 * provider through ActivityModule.bindContract25.
 */
package app.di2;

import javax.inject.Provider;
import signin.SignInPresenter;
import signin.SignInPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DtoProviderFactory implements Factory<SignInPresenter> {
    private final ActivityModule module;
    private final Provider<SignInPresenterImpl> provider;

    public DtoProviderFactory(ActivityModule module, Provider<SignInPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DtoProviderFactory create(ActivityModule module, Provider<SignInPresenterImpl> aProvider) {
        return new DtoProviderFactory(module, aProvider);
    }

    /**
     * Also usable directly with a ready presenter. If bindContract25 returns null, this raises
     * NullPointerException.
     */
    public static SignInPresenter proxyProvide(ActivityModule instance, SignInPresenterImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract25(presenter));
    }

    @Override
    public SignInPresenter get() {
        // Fetches a presenter from the provider on each call and checks the bound result for null.
        return proxyProvide(module, provider.get());
    }
}
