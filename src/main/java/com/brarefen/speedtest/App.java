/*
 * Keeps a process-wide reference to itself, set in onCreate, and tracks live activities through
 * its own lifecycle callbacks so that exit can finish all of them. Each activity is added when it
 * is created and removed when it is destroyed; the other callbacks do nothing. It also holds two
 * mutable static settings, a channel name and the download address for the speed test, which the
 * tests overwrite between runs.
 */
package com.brarefen.speedtest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static String viterbi_app_channel = "official";

    /** The file that the speed test downloads. */
    public static String speed_test_url = "http://speedtest.tele2.net/10MB.zip";

    private static App instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void initThirdSdk() {
        Utils.init(this);
    }

    public void exit() {
        // Iterates a copy, so removals made by onActivityDestroyed cannot change the list while it
        // is being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
