package app.di2;

import app.post2.PostSavePresenter;
import app.post2.PostSavePresenterImpl;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes PostSavePresenterImpl as PostSavePresenter through ActivityModule.bindContract36. Every
 * get() asks the provider again and caches nothing here.
 */
public final class ProcessorProviderFactory implements b_2<PostSavePresenter> {
    private final ActivityModule module;
    private final a_2<PostSavePresenterImpl> provider;

    public ProcessorProviderFactory(ActivityModule module, a_2<PostSavePresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProcessorProviderFactory create(ActivityModule module, a_2<PostSavePresenterImpl> aProvider) {
        return new ProcessorProviderFactory(module, aProvider);
    }

    /**
     * This is static so that a caller that already holds a presenter can skip the provider.
     */
    public static PostSavePresenter proxyProvide(ActivityModule instance, PostSavePresenterImpl postSavePresenterImpl) {
        return d_2.e(instance.bindContract36(postSavePresenterImpl));
    }

    @Override
    public PostSavePresenter get() {
        return proxyProvide(module, provider.get());
    }
}
