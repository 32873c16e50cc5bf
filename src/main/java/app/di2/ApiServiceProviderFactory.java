package app.di2;

import app.api.AutoScheduleApi;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Every get() calls provideApiService, which builds a new OkHttpClient each time. The URL from the
 * provider must end with "/".
 */
public final class ApiServiceProviderFactory implements b_2<AutoScheduleApi> {
    private final AppModuleBase module;
    private final a_2<String> provider;

    public ApiServiceProviderFactory(AppModuleBase module, a_2<String> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiServiceProviderFactory create(AppModuleBase module, a_2<String> aProvider) {
        return new ApiServiceProviderFactory(module, aProvider);
    }

    public static AutoScheduleApi proxyProvide(AppModuleBase instance, String autoScheduleApiUrl) {
        return d_2.e(instance.provideApiService(autoScheduleApiUrl));
    }

    @Override
    public AutoScheduleApi get() {
        return proxyProvide(module, provider.get());
    }
}
