package app.di2;

import app.db.AutoScheduleClient;
import app.db.RemoteApi;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes AutoScheduleClient as RemoteApi through AppModuleBase.bindRequest, which returns the
 * client unchanged. There is no caching here.
 */
public final class RequestProviderFactory implements b_2<RemoteApi> {
    private final AppModuleBase module;
    private final a_2<AutoScheduleClient> provider;

    public RequestProviderFactory(AppModuleBase module, a_2<AutoScheduleClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RequestProviderFactory create(AppModuleBase module, a_2<AutoScheduleClient> aProvider) {
        return new RequestProviderFactory(module, aProvider);
    }

    public static RemoteApi proxyProvide(AppModuleBase instance, AutoScheduleClient autoScheduleClient) {
        return d_2.e(instance.bindRequest(autoScheduleClient));
    }

    @Override
    public RemoteApi get() {
        return proxyProvide(module, provider.get());
    }
}
