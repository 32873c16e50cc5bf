package app.di2;

import app.postlist.PostByIdPresenter;
import app.postlist.PostByIdPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes PostByIdPresenterImpl as PostByIdPresenter through ActivityModule.bindContract31. It
 * keeps no presenter of its own.
 */
public final class SyncProviderFactory implements b_2<PostByIdPresenter> {
    private final ActivityModule module;
    private final a_2<PostByIdPresenterImpl> provider;

    public SyncProviderFactory(ActivityModule module, a_2<PostByIdPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SyncProviderFactory create(ActivityModule module, a_2<PostByIdPresenterImpl> aProvider) {
        return new SyncProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static PostByIdPresenter proxyProvide(ActivityModule instance, PostByIdPresenterImpl presenter) {
        return d_2.e(instance.bindContract31(presenter));
    }

    @Override
    public PostByIdPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
