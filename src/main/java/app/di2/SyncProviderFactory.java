/*
 * Dagger factory that supplies PostByIdPresenter by routing the PostByIdPresenterImpl from its
 * provider through ActivityModule.bindContract31.
 */
package app.di2;

import app.postlist.PostByIdPresenter;
import app.postlist.PostByIdPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncProviderFactory implements Factory<PostByIdPresenter> {
    private final ActivityModule module;
    private final Provider<PostByIdPresenterImpl> provider;

    public SyncProviderFactory(ActivityModule module, Provider<PostByIdPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SyncProviderFactory create(ActivityModule module, Provider<PostByIdPresenterImpl> aProvider) {
        return new SyncProviderFactory(module, aProvider);
    }

    /**
     * Shared by get() and by callers that already hold a presenter. If bindContract31 returns
     * null, this raises NullPointerException.
     */
    public static PostByIdPresenter proxyProvide(ActivityModule instance, PostByIdPresenterImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract31(presenter));
    }

    @Override
    public PostByIdPresenter get() {
        // Asks the provider on every call; whether instances repeat depends on that provider.
        return proxyProvide(module, provider.get());
    }
}
