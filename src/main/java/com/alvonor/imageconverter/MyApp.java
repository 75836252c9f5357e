package com.alvonor.imageconverter;

import android.app.Application;

/**
 * The application; screens that have no context at hand reach it through getInstance().
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
