/*
 * Dagger factory that supplies PostLoadPresenter by routing the PostLoadPresenterImpl from its
 * provider through ActivityModule.bindContract35.
 */
package app.di2;

import app.post2.PostLoadPresenter;
import app.post2.PostLoadPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterProviderFactory implements Factory<PostLoadPresenter> {
    private final ActivityModule module;
    private final Provider<PostLoadPresenterImpl> provider;

    public FilterProviderFactory(ActivityModule module, Provider<PostLoadPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FilterProviderFactory create(ActivityModule module, Provider<PostLoadPresenterImpl> aProvider) {
        return new FilterProviderFactory(module, aProvider);
    }

    /**
     * Shared by get() and by callers that already hold a presenter. If bindContract35 returns
     * null, this throws NullPointerException.
     */
    public static PostLoadPresenter proxyProvide(ActivityModule instance, PostLoadPresenterImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract35(presenter));
    }

    @Override
    public PostLoadPresenter get() {
        // Asks the provider on every call; whether the same presenter comes back depends on that
        // provider.
        return proxyProvide(module, provider.get());
    }
}
