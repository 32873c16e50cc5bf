/*
 * Dagger factory that opens the app's SharedPreferences from two inputs, a Context and a file
 * name. Each comes from its own provider, and both go to AppModuleBase.provideSharedPreferences in
 * that order.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesProviderFactory implements Factory<SharedPreferences> {
    private final AppModuleBase module;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the file name. Any Provider<String> fits this type, including the base URL one, so
     * wiring must pass the preference-name provider here, or the preferences file would be named
     * after the URL.
     */
    private final Provider<String> nameProvider;

    public SharedPreferencesProviderFactory(AppModuleBase module,
            Provider<Context> contextProvider, Provider<String> nameProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    public static SharedPreferencesProviderFactory create(AppModuleBase module,
            Provider<Context> contextProvider, Provider<String> nameProvider) {
        return new SharedPreferencesProviderFactory(module, contextProvider, nameProvider);
    }

    public static SharedPreferences proxyProvide(AppModuleBase instance, Context context,
            String preferenceName) {
        // If provideSharedPreferences returns null, this throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context, preferenceName));
    }

    @Override
    public SharedPreferences get() {
        // Both providers are asked on every call. The argument order matters, because proxyProvide
        // takes the Context before the name.
        return proxyProvide(module, contextProvider.get(), nameProvider.get());
    }
}
