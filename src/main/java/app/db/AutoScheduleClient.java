/*
 * Builds the Retrofit client for the AutoSchedule endpoints. The constructor passes url and
 * resolver to ApiClient, configures an OkHttp client with the inherited timeout, and stores the
 * generated implementation in the inherited service field. The ApiService used here is the one
 * imported from app.api, not the interface of the same name in app.db.
 */
package app.db;

import android.content.ContentResolver;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.api.ApiService;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.Retrofit;

public class AutoScheduleClient extends ApiClient {
    public AutoScheduleClient(String url, Context ctx, ContentResolver resolver) {
        super(url, resolver);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Read and connect timeouts both use timeoutMillis from ApiClient, which already holds its
        // value here because the super constructor has finished.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        // Gson converts bodies, and the RxJava2 adapter lets interface methods return Observable.
        // The path is joined by plain concatenation, so url needs a trailing slash: "x/" becomes
        // "x/api/AutoSchedule/", while "x" would give "xapi/AutoSchedule/".
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url+"api/AutoSchedule/")
                .client(httpClient)
                .build();
        service = retrofit.create(ApiService.class);
    }
}
