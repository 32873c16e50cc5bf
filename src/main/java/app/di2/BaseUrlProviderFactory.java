/*
 * Dagger factory for the backend base URL string. It reads AppModuleBase.provideBaseUrl on every
 * get() and caches nothing here.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlProviderFactory implements Factory<String> {
    private final AppModuleBase module;

    public BaseUrlProviderFactory(AppModuleBase module) {
        this.module = module;
    }

    public static BaseUrlProviderFactory create(AppModuleBase module) {
        return new BaseUrlProviderFactory(module);
    }

    public static String proxyProvide(AppModuleBase instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
    }

    @Override
    public String get() {
        // Reads the system property again on each call, so a changed property applies to later
        // calls.
        return proxyProvide(module);
    }
}
