package app.registry;

import java.util.concurrent.TimeUnit;

import com.teldabex.sqedit.MyApplication;

import app.api3.CancellationInsightsApi;
import app.api3.SqEditApi;
import app.di2.AppModule;
import app.di2.BaseUrlProviderFactory;
import app.network.AppInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Static access to the Retrofit services for code that is not injected. The service is built on
 * first use and shared afterwards.
 */
public final class ServiceLocator {

    private static SqEditApi store;
    private static CancellationInsightsApi secureStore;

    private ServiceLocator() {
    }

    /**
     * Built like AppModuleBase.provideApiService, on the base URL that the app module provides. The
     * base URL is used as it is, because every SqEditApi path already starts with "api/AutoSchedule/".
     */
    public static synchronized SqEditApi getStore() {
        if (store == null) {
            HttpLoggingInterceptor headerInterceptor = new HttpLoggingInterceptor();
            headerInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(new AppInterceptor())
                    .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .build();
            store = new retrofit2.Retrofit.Builder()
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .baseUrl(BaseUrlProviderFactory.proxyProvide(new AppModule(MyApplication.getInstance())))
                    .client(okHttpClient)
                    // Answers reach the callbacks on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build()
                    .create(SqEditApi.class);
        }
        return store;
    }

    /** The same service as getStore, under the name the cancellation screen calls. */
    public static SqEditApi getApi() {
        return getStore();
    }

    /**
     * The cancellation-insights service. Its own host is not known, so it is reached below the
     * backend's "api/AutoSchedule/" like ApiService, where the backend's stand-in serves it.
     */
    public static synchronized CancellationInsightsApi getSecureStore() {
        if (secureStore == null) {
            secureStore = new retrofit2.Retrofit.Builder()
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .baseUrl(BaseUrlProviderFactory.proxyProvide(new AppModule(MyApplication.getInstance())) + "api/AutoSchedule/")
                    .client(new OkHttpClient.Builder().addInterceptor(new AppInterceptor()).build())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build()
                    .create(CancellationInsightsApi.class);
        }
        return secureStore;
    }
}
