/*
 * Dagger factory for Context that needs no inputs. AppModuleBase.provideContext returns the
 * Application given to the module's constructor.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProviderFactory implements Factory<Context> {
    private final AppModuleBase module;

    public ContextProviderFactory(AppModuleBase module) {
        this.module = module;
    }

    public static ContextProviderFactory create(AppModuleBase module) {
        return new ContextProviderFactory(module);
    }

    public static Context proxyProvide(AppModuleBase instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }

    @Override
    public Context get() {
        // If the module was built with a null Application, this throws NullPointerException.
        return proxyProvide(module);
    }
}
