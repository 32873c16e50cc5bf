/*
 * Dagger factory that exposes AutoScheduleClient as RemoteApi through AppModuleBase.bindRequest,
 * which returns its argument unchanged.
 */
package app.di2;

import app.db.AutoScheduleClient;
import app.db.RemoteApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestProviderFactory implements Factory<RemoteApi> {
    private final AppModuleBase module;
    private final Provider<AutoScheduleClient> provider;

    public RequestProviderFactory(AppModuleBase module, Provider<AutoScheduleClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RequestProviderFactory create(AppModuleBase module, Provider<AutoScheduleClient> aProvider) {
        return new RequestProviderFactory(module, aProvider);
    }

    /**
     * The result is the client object itself. A null client fails the check with
     * NullPointerException.
     */
    public static RemoteApi proxyProvide(AppModuleBase instance, AutoScheduleClient autoScheduleClient) {
        return Preconditions.checkNotNullFromProvides(instance.bindRequest(autoScheduleClient));
    }

    @Override
    public RemoteApi get() {
        // Calls the client provider on every get(), with no caching here.
        return proxyProvide(module, provider.get());
    }
}
