package app.db;

import android.content.ContentResolver;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.api.AutoScheduleApi;

import ar.h_2;

import br.a_2;

import zq.u_2;

public class AutoScheduleClient extends ApiClient {
    public AutoScheduleClient(String url, Context ctx, ContentResolver resolver) {
        super(url, resolver);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect and read share the single timeoutMillis bound. It is read after super(url,
        // resolver) returns, so it holds what ApiClient set.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        u_2 retrofit = new u_2.b_2()
                .b(a_2.f())
                .a(h_2.d())
                .c(url+"api/AutoSchedule/")
                .g(httpClient)
                .e();
        // The service field comes from ApiClient and is set only here, once the builder chain has
        // finished.
        service = retrofit.b(AutoScheduleApi.class);
    }
}
