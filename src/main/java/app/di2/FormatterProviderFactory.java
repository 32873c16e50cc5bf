package app.di2;

import app.schedulers.DefaultSchedulerProvider;
import app.schedulers.SchedulerProvider;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Exposes DefaultSchedulerProvider as SchedulerProvider through AppModuleBase.bindFormatter, which
 * returns it unchanged. Every get() asks the provider again.
 */
public final class FormatterProviderFactory implements b_2<SchedulerProvider> {
    private final AppModuleBase module;
    private final a_2<DefaultSchedulerProvider> provider;

    public FormatterProviderFactory(AppModuleBase module, a_2<DefaultSchedulerProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FormatterProviderFactory create(AppModuleBase module, a_2<DefaultSchedulerProvider> aProvider) {
        return new FormatterProviderFactory(module, aProvider);
    }

    public static SchedulerProvider proxyProvide(AppModuleBase instance, DefaultSchedulerProvider schedulerProvider) {
        return d_2.e(instance.bindFormatter(schedulerProvider));
    }

    @Override
    public SchedulerProvider get() {
        return proxyProvide(module, provider.get());
    }
}
