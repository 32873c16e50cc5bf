/*
 * Holds the Application and supplies the app-wide objects that this package's provider factories
 * request: a Retrofit API client built over OkHttp, the backend base URL, SharedPreferences, a
 * ContentResolver and the Context. Most other methods are plain bindings that return their
 * argument unchanged, so an implementation can be injected as its interface. provideApiService and
 * provideSharedPreferences take their inputs as parameters, which the factories fetch from other
 * providers before calling them.
 */
package app.di2;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import app.db.ApiService;
import app.db.AutoScheduleClient;
import app.db.LocalDataSource;
import app.db.SqeditPostRepository;
import app.db.RemoteApi;
import app.db.SqliteDataStore;
import app.network.AppInterceptor;
import app.schedulers.DefaultSchedulerProvider;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;
import app.settings.PageTracker;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class AppModuleBase {
    /**
     * Returned by provideContext, so the Context this module hands out is the Application passed
     * to the constructor.
     */
    private final Application application;

    public AppModuleBase(Application application) {
        this.application = application;
    }

    PageTracker bindConverter(AppSettings appSettings) {
        return appSettings;
    }

    /**
     * Returns app.api.ApiService, a different type from the imported app.db.ApiService that
     * bindHandler uses.
     */
    app.api.ApiService provideApiService(String autoScheduleApiUrl) {
        HttpLoggingInterceptor headerInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing. Raising the level turns on logging for
        // every request made through this client.
        headerInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Both timeouts are 30 * 1000 = 30000 ms, that is 30 seconds. Application interceptors run
        // in the order added, so the logging interceptor sees each request before AppInterceptor
        // does.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(new AppInterceptor())
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .build();

        // Retrofit service for the auto-schedule endpoints below the base URL
        return new retrofit2.Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .baseUrl(autoScheduleApiUrl + "api/AutoSchedule/")
                .client(okHttpClient)
                .build()
                .create(app.api.ApiService.class);
    }

    /**
     * The path ends in "/", which provideApiService relies on because it appends
     * "api/AutoSchedule/" with no separator. The setting sqedit.baseUrl (a system property) points
     * the app at another backend, such as the stand-in on this machine.
     */
    String provideBaseUrl() {
        // System.getProperty returns the default only when the property is unset.
        return System.getProperty("sqedit.baseUrl", "https://production.backend.example/service-api/");
    }

    /**
     * Returns the app.db.ApiService view of the repository, passing the same object through.
     */
    ApiService bindHandler(SqeditPostRepository stationRepository) {
        return stationRepository;
    }

    LocalDataSource bindNetwork(SqliteDataStore networkDataStore) {
        return networkDataStore;
    }

    /**
     * Name of the SharedPreferences file opened by provideSharedPreferences. Changing it points
     * the app at a different file, and values stored under the old name are not read.
     */
    String providePreferenceName() {
        return "app_pref_name";
    }

    RemoteApi bindRequest(AutoScheduleClient client) {
        return client;
    }

    SchedulerProvider bindFormatter(DefaultSchedulerProvider schedulerProvider) {
        return schedulerProvider;
    }

    SharedPreferences provideSharedPreferences(Context context, String preferenceName) {
        // MODE_PRIVATE keeps the file private to this app. Within one process, the same name
        // yields the same SharedPreferences object.
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }

    Context provideContext() {
        return this.application;
    }
}
