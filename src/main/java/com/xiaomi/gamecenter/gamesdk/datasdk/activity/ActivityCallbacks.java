/*
 * Lifecycle callbacks that keep ActivityTracker's static state current. Created activities are
 * added to its list and destroyed ones removed. The activity most recently created, started or
 * resumed becomes the weakly held current one. A counter goes up on each start and down on each
 * stop.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks
{
    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        ActivityTracker.activities.add(activity);
        // A new WeakReference is made only when the activity differs from the current one. A
        // cleared reference yields null, equals then returns false, and the reference is replaced.
        if (ActivityTracker.currentActivity == null || !activity.equals(ActivityTracker.currentActivity.get())) {
            ActivityTracker.currentActivity = new WeakReference<Activity>(activity);
        }
    }
    
    @Override
    public final void onActivityDestroyed(final Activity activity) {
        ActivityTracker.activities.remove(activity);
    }
    
    @Override
    public final void onActivityPaused(final Activity activity) {
    }
    
    @Override
    public final void onActivityResumed(final Activity activity) {
        if (ActivityTracker.currentActivity == null || !activity.equals(ActivityTracker.currentActivity.get())) {
            ActivityTracker.currentActivity = new WeakReference<Activity>(activity);
        }
    }
    
    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }
    
    @Override
    public final void onActivityStarted(final Activity activity) {
        if (ActivityTracker.currentActivity == null || !activity.equals(ActivityTracker.currentActivity.get())) {
            ActivityTracker.currentActivity = new WeakReference<Activity>(activity);
        }
        // Each stop decrements what a start added, so the count equals the number of started, not
        // yet stopped activities.
        ActivityTracker.startedCount++;
        if (ActivityTracker.startedCount == 1 && ActivityTracker.listener != null) {
            final ActivityTracker.StateListener listener = ActivityTracker.listener;
        }
    }
    
    @Override
    public final void onActivityStopped(final Activity activity) {
        --ActivityTracker.startedCount;
        if (ActivityTracker.startedCount == 0 && ActivityTracker.listener != null) {
            final ActivityTracker.StateListener listener = ActivityTracker.listener;
        }
    }
}
