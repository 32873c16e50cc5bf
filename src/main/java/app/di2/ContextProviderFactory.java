package app.di2;

import android.content.Context;
import tn.b_2;
import tn.d_2;

/**
 * Supplies the Application that AppModuleBase holds, typed as Context. The same object is returned
 * on every call.
 */
public final class ContextProviderFactory implements b_2<Context> {
    private final AppModuleBase module;

    public ContextProviderFactory(AppModuleBase module) {
        this.module = module;
    }

    public static ContextProviderFactory create(AppModuleBase module) {
        return new ContextProviderFactory(module);
    }

    public static Context proxyProvide(AppModuleBase instance) {
        return d_2.e(instance.provideContext());
    }

    @Override
    public Context get() {
        return proxyProvide(module);
    }
}
