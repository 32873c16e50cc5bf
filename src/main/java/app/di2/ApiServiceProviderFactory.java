/*
 * Dagger factory that builds the Retrofit ApiService from a URL string supplied by its provider,
 * through AppModuleBase.provideApiService. This ApiService is app.api.ApiService, not the
 * app.db.ApiService bound by HandlerProviderFactory.
 */
package app.di2;

import app.api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceProviderFactory implements Factory<ApiService> {
    private final AppModuleBase module;
    /**
     * Supplies the base URL. The string must end in "/", because provideApiService appends its
     * path directly.
     */
    private final Provider<String> provider;

    public ApiServiceProviderFactory(AppModuleBase module, Provider<String> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiServiceProviderFactory create(AppModuleBase module, Provider<String> aProvider) {
        return new ApiServiceProviderFactory(module, aProvider);
    }

    public static ApiService proxyProvide(AppModuleBase instance, String autoScheduleApiUrl) {
        return Preconditions.checkNotNullFromProvides(instance.provideApiService(autoScheduleApiUrl));
    }

    @Override
    public ApiService get() {
        // Each call builds a new OkHttpClient and Retrofit instance inside provideApiService.
        return proxyProvide(module, provider.get());
    }
}
