/*
 * Holds process-wide static state about activities, filled in by one shared ActivityCallbacks
 * instance once init registers it with the application.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.activity;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class ActivityTracker {
    static WeakReference<Activity> currentActivity;
    private static Application application;
    static List<Activity> activities;
    static StateListener listener;
    static int startedCount;
    private static Application.ActivityLifecycleCallbacks callbacks;

    static {
        // The list and callbacks exist from class load, before init registers them.
        ActivityTracker.activities = new LinkedList<Activity>();
        ActivityTracker.callbacks = new ActivityCallbacks();
    }

    public static Application getApplication() {
        final Application application = ActivityTracker.application;
        // Throws NullPointerException with this message until init has stored an application.
        Objects.requireNonNull(application, "u should init first");
        return application;
    }

    public static void init(final Application application) {
        ActivityTracker.application = application;
        application.registerActivityLifecycleCallbacks(ActivityTracker.callbacks);
    }

    public static void setStateListener(final StateListener listener) {
        ActivityTracker.listener = listener;
    }

    public interface StateListener
    {
    }
}
