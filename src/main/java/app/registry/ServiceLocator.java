package app.registry;

import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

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

    /** The service getStore built last; callers that read it as ServiceLocator.store come after a getStore. */
    public static SqEditApi store;
    private static String storeBaseUrl;
    private static CancellationInsightsApi secureStore;
    private static String secureStoreBaseUrl;

    private ServiceLocator() {
    }

    /**
     * Built like AppModuleBase.provideApiService, on the base URL that the app module provides, and
     * built again when that URL changes. The base URL is used as it is, because every SqEditApi path
     * already starts with "api/AutoSchedule/".
     */
    public static synchronized SqEditApi getStore() {
        String baseUrl = BaseUrlProviderFactory.proxyProvide(new AppModule(MyApplication.getInstance()));
        if (store == null || !baseUrl.equals(storeBaseUrl)) {
            store = create(baseUrl);
            storeBaseUrl = baseUrl;
        }
        return store;
    }

    private static SqEditApi create(String baseUrl) {
        HttpLoggingInterceptor headerInterceptor = new HttpLoggingInterceptor();
        headerInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(new AppInterceptor())
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();
        return new retrofit2.Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(okHttpClient)
                // Answers reach the screens on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(SqEditApi.class);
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
        String baseUrl = BaseUrlProviderFactory.proxyProvide(new AppModule(MyApplication.getInstance()));
        if (secureStore == null || !baseUrl.equals(secureStoreBaseUrl)) {
            secureStoreBaseUrl = baseUrl;
            secureStore = new retrofit2.Retrofit.Builder()
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .baseUrl(baseUrl + "api/AutoSchedule/")
                    .client(new OkHttpClient.Builder().addInterceptor(new AppInterceptor()).build())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(CancellationInsightsApi.class);
        }
        return secureStore;
    }
}
