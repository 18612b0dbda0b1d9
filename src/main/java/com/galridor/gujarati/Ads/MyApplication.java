package com.galridor.gujarati.Ads;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import unnamed.AppSettings;
import unnamed.RequestDispatcher;

/** The application class: sets up the settings store and Firebase (options from the string resources). */
public class MyApplication extends Application {

    private static Custom_Full_Ad_Timer managerFullAdTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: AppSettings keeps its store in a static field set here, and ad ids and
        // house-ad settings are read from it.
        AppSettings.init(this);
        // The dispatcher must be ready before any activity queues a request.
        RequestDispatcher.init(this);
        FirebaseApp.initializeApp(this);
    }

    /** The one timed-interstitial manager of the app (FirstActivity asks a fresh instance for it). */
    public Custom_Full_Ad_Timer getmanagerFullAdTimer() {
        // The field is static, so every instance of this class returns the same manager, created
        // on the first call.
        if (managerFullAdTimer == null) {
            managerFullAdTimer = new Custom_Full_Ad_Timer();
        }
        return managerFullAdTimer;
    }
}
