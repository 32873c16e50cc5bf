package app.di2;

import app.settings.AppSettings;
import app.settings.PageTracker;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes AppSettings as PageTracker through AppModuleBase.bindConverter, which returns the
 * settings object unchanged. There is no caching here.
 */
public final class ConverterProviderFactory implements b_2<PageTracker> {
    private final AppModuleBase module;
    private final a_2<AppSettings> provider;

    public ConverterProviderFactory(AppModuleBase module, a_2<AppSettings> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConverterProviderFactory create(AppModuleBase module, a_2<AppSettings> aProvider) {
        return new ConverterProviderFactory(module, aProvider);
    }

    public static PageTracker proxyProvide(AppModuleBase instance, AppSettings jsonConverter) {
        return d_2.e(instance.bindConverter(jsonConverter));
    }

    @Override
    public PageTracker get() {
        return proxyProvide(module, provider.get());
    }
}
