package app.di2;

import tn.b_2;
import tn.d_2;

/**
 * Supplies the fixed string from provideBaseUrl. Every get() calls the module again and keeps no
 * copy.
 */
public final class BaseUrlProviderFactory implements b_2<String> {
    private final AppModuleBase module;

    public BaseUrlProviderFactory(AppModuleBase module) {
        this.module = module;
    }

    public static BaseUrlProviderFactory create(AppModuleBase module) {
        return new BaseUrlProviderFactory(module);
    }

    public static String proxyProvide(AppModuleBase instance) {
        return d_2.e(instance.provideBaseUrl());
    }

    @Override
    public String get() {
        return proxyProvide(module);
    }
}
