package app.di2;

import android.content.Context;
import android.content.SharedPreferences;
import kp.a_2;
import tn.b_2;
import tn.d_2;

/**
 * Needs two inputs: the Context that opens the file and the name that picks which file. Both are
 * fetched again on every get().
 */
public final class SharedPreferencesProviderFactory implements b_2<SharedPreferences> {
    private final AppModuleBase module;
    private final a_2<Context> contextProvider;
    private final a_2<String> nameProvider;

    public SharedPreferencesProviderFactory(AppModuleBase module,
            a_2<Context> contextProvider, a_2<String> nameProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    public static SharedPreferencesProviderFactory create(AppModuleBase module,
            a_2<Context> contextProvider, a_2<String> nameProvider) {
        return new SharedPreferencesProviderFactory(module, contextProvider, nameProvider);
    }

    public static SharedPreferences proxyProvide(AppModuleBase instance, Context context,
            String preferenceName) {
        return d_2.e(instance.provideSharedPreferences(context, preferenceName));
    }

    @Override
    public SharedPreferences get() {
        // The arguments are evaluated left to right, so the Context provider runs before the name
        // provider.
        return proxyProvide(module, contextProvider.get(), nameProvider.get());
    }
}
