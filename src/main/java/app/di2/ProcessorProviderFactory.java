/*
 * Dagger factory in which get() and the static proxyProvide share one path: the module's
 * bindPostSavePresenter, then a null check.
 */
package app.di2;

import app.post2.PostSavePresenter;
import app.post2.PostSavePresenterImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes PostSavePresenterImpl as PostSavePresenter through
 * ActivityModule.bindPostSavePresenter. Every get() asks the provider again and caches nothing
 * here.
 */
public final class ProcessorProviderFactory implements Factory<PostSavePresenter> {
    private final ActivityModule module;
    /**
     * Supplies each PostSavePresenterImpl handed to bindPostSavePresenter; whether instances
     * repeat depends on this provider.
     */
    private final Provider<PostSavePresenterImpl> provider;

    public ProcessorProviderFactory(ActivityModule module, Provider<PostSavePresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProcessorProviderFactory create(ActivityModule module, Provider<PostSavePresenterImpl> aProvider) {
        return new ProcessorProviderFactory(module, aProvider);
    }

    public static PostSavePresenter proxyProvide(ActivityModule instance, PostSavePresenterImpl postSavePresenterImpl) {
        // If bindPostSavePresenter returns null, this raises NullPointerException instead of
        // letting null reach the injection site.
        return Preconditions.checkNotNullFromProvides(instance.bindPostSavePresenter(postSavePresenterImpl));
    }

    @Override
    public PostSavePresenter get() {
        return proxyProvide(module, provider.get());
    }
}
