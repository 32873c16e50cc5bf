package app.di2;

import app.ui.post.PostPresenter;
import app.ui.post.PostPresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes PostPresenterImpl as PostPresenter through ActivityModule.bindContract37. Every get()
 * asks the provider again and caches nothing here.
 */
public final class ReaderProviderFactory implements b_2<PostPresenter> {
    private final ActivityModule module;
    private final a_2<PostPresenterImpl> provider;

    public ReaderProviderFactory(ActivityModule module, a_2<PostPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReaderProviderFactory create(ActivityModule module, a_2<PostPresenterImpl> aProvider) {
        return new ReaderProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static PostPresenter proxyProvide(ActivityModule instance, PostPresenterImpl presenter) {
        return d_2.e(instance.bindContract37(presenter));
    }

    @Override
    public PostPresenter get() {
        return proxyProvide(module, provider.get());
    }
}
