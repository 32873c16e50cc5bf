/*
 * Dagger factory in which get() and the static proxyProvide share one path: bindPostPresenter,
 * then a null check.
 */
package app.di2;

import app.ui.post.PostPresenter;
import app.ui.post.PostPresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes PostPresenterImpl as PostPresenter through ActivityModule.bindPostPresenter. Every get()
 * asks the provider again and caches nothing here.
 */
public final class ReaderProviderFactory implements Factory<PostPresenter> {
    private final ActivityModule module;
    /**
     * Supplies each PostPresenterImpl handed to bindPostPresenter; whether instances repeat
     * depends on this provider.
     */
    private final Provider<PostPresenterImpl> provider;

    public ReaderProviderFactory(ActivityModule module, Provider<PostPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReaderProviderFactory create(ActivityModule module, Provider<PostPresenterImpl> aProvider) {
        return new ReaderProviderFactory(module, aProvider);
    }

    public static PostPresenter proxyProvide(ActivityModule instance, PostPresenterImpl presenter) {
        // If bindPostPresenter returns null, this throws NullPointerException instead of injecting
        // null.
        return Preconditions.checkNotNullFromProvides(instance.bindPostPresenter(presenter));
    }

    @Override
    public PostPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
