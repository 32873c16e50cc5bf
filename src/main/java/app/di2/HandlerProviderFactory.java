/*
 * Binds the imported app.db.ApiService, not the Retrofit app.api.ApiService produced by
 * ApiServiceProviderFactory. The two types share a simple name, so the imports decide which one an
 * injection site receives.
 */
package app.di2;

import app.db.ApiService;
import app.db.SqeditPostRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes SqeditPostRepository as ApiService through AppModuleBase.bindHandler, which returns the
 * repository unchanged. There is no caching here.
 */
public final class HandlerProviderFactory implements Factory<ApiService> {
    private final AppModuleBase module;
    private final Provider<SqeditPostRepository> provider;

    public HandlerProviderFactory(AppModuleBase module, Provider<SqeditPostRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static HandlerProviderFactory create(AppModuleBase module, Provider<SqeditPostRepository> aProvider) {
        return new HandlerProviderFactory(module, aProvider);
    }

    /**
     * The returned ApiService is the repository object itself. A null repository fails the check
     * with NullPointerException.
     */
    public static ApiService proxyProvide(AppModuleBase instance, SqeditPostRepository repository) {
        return Preconditions.checkNotNullFromProvides(instance.bindHandler(repository));
    }

    @Override
    public ApiService get() {
        // Asks the repository provider on every call.
        return proxyProvide(module, provider.get());
    }
}
