/*
 * Holds process-wide singletons that onCreate sets once: the application context, and an
 * AppComponent built with its three flags off, which ActivityHome registers with to receive
 * @Subscribe events. Both getters return null until onCreate has run.
 */
package com.alsarel.tasbih.platform;

import android.app.Application;
import android.content.Context;

import unnamed.AppComponent;

public class ApplicationManager extends Application {

    private static AppComponent appComponent;

    public synchronized static AppComponent getAppComponent() {
        return appComponent;
    }

    private static Context context;

    public static Context getAppContext() {
        return ApplicationManager.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationManager.context = getApplicationContext();

        appComponent = AppComponent.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .throwSubscriberException(false)
                .build();
    }
}
