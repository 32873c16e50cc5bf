/*
 * Concrete module that adds nothing to AppModuleBase beyond a public constructor.
 */
package app.di2;

import android.app.Application;

public class AppModule extends AppModuleBase {
    public AppModule(Application application) { super(application); }
}
