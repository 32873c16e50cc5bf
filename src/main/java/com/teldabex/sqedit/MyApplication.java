package com.teldabex.sqedit;

import android.app.Application;
import android.content.Context;

/**
 * The process-wide Application: other classes reach the app's Context through it.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication i() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
