package app.di2;

import app.db.ApiService;
import app.db.PostRepository;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes PostRepository as ApiService through AppModuleBase.bindHandler, which returns the
 * repository unchanged. There is no caching here.
 */
public final class HandlerProviderFactory implements b_2<ApiService> {
    private final AppModuleBase module;
    private final a_2<PostRepository> provider;

    public HandlerProviderFactory(AppModuleBase module, a_2<PostRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static HandlerProviderFactory create(AppModuleBase module, a_2<PostRepository> aProvider) {
        return new HandlerProviderFactory(module, aProvider);
    }

    public static ApiService proxyProvide(AppModuleBase instance, PostRepository repository) {
        return d_2.e(instance.bindHandler(repository));
    }

    @Override
    public ApiService get() {
        return proxyProvide(module, provider.get());
    }
}
