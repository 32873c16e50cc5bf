/*
 * Dagger factory that supplies PostsListPresenter by passing the PostsListPresenterImpl from its
 * provider through ActivityModule.bindContract32.
 */
package app.di2;

import app.postlist.PostsListPresenter;
import app.postlist.PostsListPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerProviderFactory implements Factory<PostsListPresenter> {
    private final ActivityModule module;
    private final Provider<PostsListPresenterImpl> provider;

    public ManagerProviderFactory(ActivityModule module, Provider<PostsListPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ManagerProviderFactory create(ActivityModule module, Provider<PostsListPresenterImpl> aProvider) {
        return new ManagerProviderFactory(module, aProvider);
    }

    /**
     * Shared by get() and by callers that already hold a presenter. If bindContract32 returns
     * null, this raises NullPointerException.
     */
    public static PostsListPresenter proxyProvide(ActivityModule instance, PostsListPresenterImpl presenter) {
        return Preconditions.checkNotNullFromProvides(instance.bindContract32(presenter));
    }

    @Override
    public PostsListPresenter get() {
        // Asks the provider on every call; whether instances repeat depends on that provider.
        return proxyProvide(module, provider.get());
    }
}
