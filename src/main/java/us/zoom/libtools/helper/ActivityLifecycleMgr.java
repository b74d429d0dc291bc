/*
 * Tracks the application's activities through the platform lifecycle callbacks and turns them into
 * process-level and UI-level foreground and background events. The outer singleton forwards each
 * callback to a private ActivityTracker. The tracker keeps a creation stack, a set of visible
 * activities, the last resumed activity and a count of started activities. The tracker calls back
 * into the singleton through getInstance(). A started count going from 0 to 1 or from 1 to 0
 * reports the process moving to front or back, while resumes and pauses post debounced Runnables
 * on a Handler that notify the single AppLifecycleListener and the set of UIStateListeners.
 */
package us.zoom.libtools.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.model.AppLifecycleListener;
import us.zoom.libtools.model.UIStateListener;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.ZmOsUtils;

/**
 * All tracked state is filled only by the lifecycle callbacks below, so the queries return null or
 * an empty stack until the instance is registered with the Application and activities have gone
 * through their lifecycle.
 */
public class ActivityLifecycleMgr implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ZmActivityLifecycleMgr";

    @Nullable
    private static ActivityLifecycleMgr instance;

    @Nullable
    private AppLifecycleListener eventListener;

    private final ActivityTracker tracker;

    private final HashSet<UIStateListener> uiStateListeners = new HashSet<UIStateListener>();
    /**
     * Starts true and is flipped to false at most once, by the compareAndSet in
     * notifyUIMoveToForegroundInStable, so commitAppLaunchFinish runs a single time per instance.
     */
    protected AtomicBoolean launchPending = new AtomicBoolean(true);

    /**
     * A wrong thread is only reported, not refused: construction continues and the tracker's
     * Handler binds to the Looper of whichever thread made the first getInstance call.
     */
    private ActivityLifecycleMgr() {
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState(TAG);
        }

        tracker = new ActivityTracker();
    }

    /**
     * The tracker's Runnables also go through this method, so they reach the same instance that
     * owns them.
     */
    @NonNull
    public static ActivityLifecycleMgr getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleMgr.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleMgr();
                }
            }
        }
        return instance;
    }

    /**
     * 进程前后台状态回调
     * @param curActivity 当前界面
     */
    private void notifyProcessMoveToBackground(Activity curActivity) {
        LogHelper.log(TAG, ListUtils.concat("onProcessMoveToBackground activity=", curActivity));
        // The field is read once into a local so that a setListener(null) between the null check
        // and the call cannot leave the call on a null reference; every notify method below does
        // the same.
        AppLifecycleListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onProcessMoveToBackground(curActivity);
        }
    }

    /**
     * 进程前后台状态回调
     * @param curActivity 当前界面
     */
    private void notifyProcessMoveToFront(Activity curActivity) {
        LogHelper.log(TAG, ListUtils.concat("onProcessMoveToFront activity=", curActivity));
        AppLifecycleListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onProcessMoveToFront(curActivity);
        }
    }

    /**
     * 界面稳定地切换到前台后回调该方法。
     *
     * @param curActivity 当前界面
     */
    private void notifyUIMoveToForegroundInStable(Activity curActivity) {
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("onUIMoveToForegroundInStable");
        }

        LogHelper.log(TAG, ListUtils.concat("onUIMoveToForegroundInStable activity=", curActivity));

        // Only the first stable foreground of one of these two activity classes counts as launch
        // finished, and compareAndSet keeps the commit to a single call even if both classes reach
        // the foreground.
        if ("com.belrozo.videobox.IMActivity".equals(curActivity.getClass().getName())
                || "com.belrozo.videobox.WelcomeActivity".equals(curActivity.getClass().getName())) {
            if (launchPending.compareAndSet(true, false)) {
                commitAppLaunchFinish();
            }
        }

        // A copy of the HashSet is iterated, so a listener may add or remove listeners inside this
        // callback.
        for (UIStateListener l : new HashSet<UIStateListener>(uiStateListeners)) {
            // HashSet accepts null, so a null entry is reported and skipped instead of throwing in
            // the middle of the dispatch.
            if (l == null) {
                ErrorReporter.reportNullPointer("onUIMoveToForegroundInStable");
                continue;
            }

            l.onUIMoveToForeground(curActivity);
        }
    }

    private void commitAppLaunchFinish() {
        LogHelper.log(TAG, "commitAppLaunchFinish");
    }

    /**
     * 关闭所有的Activity
     *
     * @param allowedClasses     允许不关闭的类名
     * @param allowedActivityIds 允许不关闭的id (Activity.toString())
     */
    public void finishActivities(@NonNull HashSet<String> allowedClasses, @NonNull HashSet<String> allowedActivityIds) {
        // Walks the stack newest-created first, since onActivityCreated pushes onto its head. An
        // activity is kept when its toString() is in allowedActivityIds or its class name is in
        // allowedClasses, and finishing or destroyed ones are passed over so finish() is not
        // called on them again. Example: with allowedClasses = {X} and a stack [B, X, A], B and A
        // are finished.
        for (Activity activity : tracker.getActivityStack()) {
            if (activity == null) {
                continue;
            }

            // 检查是否允许不关闭的id
            if (allowedActivityIds.contains(activity.toString())) {
                continue;
            }

            // 检查是否允许不关闭的类
            if (activity.isFinishing() || activity.isDestroyed() || allowedClasses.contains(activity.getClass().getName())) {
                continue;
            }

            activity.finish();
        }
    }

    /**
     * 通知监听器当前界面被切换到前台。
     *
     * @param curActivity 当前界面
     */
    public void notifyActivityMoveToFront(Activity curActivity) {
        // Forwards straight to the listener, without the main-thread check and logging that
        // notifyUserInteraction makes.
        AppLifecycleListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onActivityMoveToFront(curActivity);
        }
    }

    /**
     * 出现用户交互事件
     */
    public void notifyUserInteraction() {
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("onUserInteraction");
        }

        LogHelper.log(TAG, "onUserInteraction");

        AppLifecycleListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onUserInteraction();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
        tracker.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        tracker.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The tracker is updated before the listener runs, so outside multi-window mode a listener
        // already sees the paused activity gone from the visible set.
        tracker.onActivityPaused(activity);
        AppLifecycleListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // currentActivity already points at the resumed activity when the listener is called, so
        // getTopActivity returns it from inside the callback.
        tracker.onActivityResumed(activity);
        AppLifecycleListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, @NonNull Bundle outState) {
        tracker.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        tracker.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.onActivityStopped(activity);
    }

    /**
     * Only one AppLifecycleListener is held; each call replaces the previous one and null clears
     * it.
     */
    public void setListener(@Nullable AppLifecycleListener l) {
        this.eventListener = l;
    }

    @Nullable
    public AppLifecycleListener getListener() {
        return eventListener;
    }

    @Nullable
    public Activity getTopActivity() {
        // Returns the last resumed activity, or in multi-window mode the last started one. It
        // stays set after that activity pauses or stops and is cleared only when the activity is
        // destroyed.
        return tracker.getCurrentActivity();
    }

    @Nullable
    public Activity getCurrentActivity() {
        // Returns a visible activity that is neither finishing nor destroyed. When several are
        // visible, as in multi-window mode, the pick follows HashSet iteration order, which is not
        // defined.
        return tracker.getVisibleActivity();
    }

    /**
     * 关闭所有Activity
     *
     * @param allowCurrentActivity 为true时不关闭当前Activity
     */
    public void finishActivitiesExceptTop(boolean allowCurrentActivity) {
        for (Activity activity : tracker.getActivityStack()) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }

            // The activity kept is the tracker's currentActivity, the last resumed one, which is
            // not necessarily the head of the stack.
            if (allowCurrentActivity && activity == tracker.getCurrentActivity()) {
                continue;
            }
            activity.finish();
        }
    }

    /**
     * 关闭所有Activity，但不包括指定的类名
     *
     * @param allowClasses 不关闭的类名
     */
    public void finishActivitiesExceptClasses(@NonNull HashSet<String> allowClasses) {
        for (Activity activity : tracker.getActivityStack()) {
            // The same walk as finishActivities, matching on class name only, so every live
            // instance of a listed class is kept.
            if (activity == null || activity.isFinishing() || activity.isDestroyed() || allowClasses.contains(activity.getClass().getName())) {
                continue;
            }
            activity.finish();
        }
    }

    public boolean isAnyActivityStarted() {
        return tracker.isAnyActivityStarted();
    }

    public void addUIStateListener(@NonNull UIStateListener l) {
        // The set is a plain HashSet with no locking, shared with the dispatch loops that run on
        // the Handler's thread. Adding the same listener twice keeps one entry.
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("addUIStateListener");
        }

        uiStateListeners.add(l);
    }

    public void removeUIStateListener(@NonNull UIStateListener l) {
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("removeUIStateListener");
        }

        uiStateListeners.remove(l);
    }

    /**
     * 通过类名查找Activity
     */
    @Nullable
    public Activity findActivityByClassName(@NonNull String className) {
        Activity ret = null;
        for (Activity activity : tracker.getActivityStack()) {
            // Because the head of the stack is the most recently created activity, the first match
            // is the newest instance of that class; the match is on the full class name.
            if (activity.getClass().getName().equals(className)) {
                ret = activity;
                break;
            }
        }
        return ret;
    }

    /**
     * Run by the tracker's moveToFrontTask once a resume has settled. It tells the
     * AppLifecycleListener first, then the UIStateListeners through
     * notifyUIMoveToForegroundInStable.
     */
    private void notifyMoveToFront(Activity curActivity) {
        LogHelper.log(TAG, ListUtils.concat("notifyMoveToFrontInStable activity=", curActivity));
        AppLifecycleListener listener = this.eventListener;
        if (listener != null) {
            listener.onMoveToFront(curActivity);
        }

        notifyUIMoveToForegroundInStable(curActivity);
    }

    /**
     * Run by moveToBackgroundTask when no activity is visible 500 ms after a pause or multi-window
     * stop. It calls onUIMoveToBackground on a copy of the listener set, so listeners may
     * unregister themselves inside the callback.
     */
    private void notifyMoveToFrontInStable() {
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("notifyMoveToFrontInStable");
        }

        LogHelper.log(TAG, "notifyMoveToFrontInStable");

        for (UIStateListener l : new HashSet<UIStateListener>(uiStateListeners)) {
            if (l == null) {
                ErrorReporter.reportNullPointer("notifyMoveToBackground");
                continue;
            }

            l.onUIMoveToBackground();
        }
    }

    /**
     * Called on every stop, not only when the started count reaches zero, so the listener also
     * hears it for the old activity during a switch between activities.
     */
    private void notifyMoveToBackground(Activity curActivity) {
        LogHelper.log(TAG, ListUtils.concat("notifyMoveToBackground activity=", curActivity));
        AppLifecycleListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onMoveToBackground(curActivity);
        }
    }

    /**
     * Activity生命周期跟踪器
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Activities currently seen as on screen. Entries are added on resume, or on start in
         * multi-window mode, and removed on pause, stop, save-instance-state or destroy.
         */
        @NonNull
        private final HashSet<Activity> visibleActivities = new HashSet<Activity>();

        /**
         * Every created and not yet destroyed activity, newest first. getActivityStack returns
         * this list itself, so callers iterate the live list.
         */
        @NonNull
        private final LinkedList<Activity> activityStack = new LinkedList<Activity>();

        /**
         * The no-argument constructor binds the Handler to the Looper of the thread that built the
         * tracker; the posted tasks run there.
         */
        @NonNull
        private final Handler handler = new Handler();
        /**
         * The number of started activities minus the stopped ones. A step from 0 to 1 means the
         * process came to front, and a step from 1 to 0 means it went to the back.
         */
        private volatile int startedCount = 0;
        private boolean hasCreatedActivity = false;
        private Activity currentActivity;

        /**
         * Visibility is checked again when the task runs, so a resume followed by a pause before
         * the post executes sends no front event.
         */
        private final Runnable moveToFrontTask = new Runnable() {
            @Override
            public void run() {
                Activity curActivity = getVisibleActivity();
                if (curActivity != null) {
                    getInstance().notifyMoveToFront(curActivity);
                }
            }
        };

        /**
         * Example: A pauses at t=0 and B resumes right after. At t=500 ms B is in the visible set,
         * so nothing is sent, and a switch between activities is not treated as going to the
         * background.
         */
        private final Runnable moveToBackgroundTask = new Runnable() {
            @Override
            public void run() {
                if (getVisibleActivity() == null) {
                    getInstance().notifyMoveToFrontInStable();
                }
            }
        };

        private void scheduleMoveToBackground() {
            LogHelper.log(TAG, "performMoveToBackground");
            // Removing the pending task before posting restarts the 500 ms window, so a burst of
            // pauses yields one check 500 ms after the last of them.
            handler.removeCallbacks(moveToBackgroundTask);
            handler.postDelayed(moveToBackgroundTask, 500);
        }

        private void scheduleMoveToFront() {
            LogHelper.log(TAG, "performMoveToFront");
            // Removing first collapses several resumes before the next loop pass into one front
            // notification. A pending background check is not cancelled here; it re-checks
            // visibility when it runs.
            handler.removeCallbacks(moveToFrontTask);
            handler.post(moveToFrontTask);
        }

        @Override
        public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
            LogHelper.log(TAG, ListUtils.concat("onActivityCreated activity=", activity));
            // Stays true for the life of the tracker, even after every activity has been
            // destroyed.
            hasCreatedActivity = true;
            activityStack.push(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogHelper.log(TAG, ListUtils.concat("onActivityDestroyed activity=", activity));
            // Cleared so that getTopActivity never hands out an activity that has already been
            // destroyed.
            if (currentActivity == activity) {
                currentActivity = null;
            }
            visibleActivities.remove(activity);
            activityStack.remove(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogHelper.log(TAG, ListUtils.concat("onActivityPaused activity=", activity));
            // In multi-window mode a paused activity can still be on screen, so its visibility is
            // left to onActivityStopped.
            if (!isInMultiWindow(activity)) {
                visibleActivities.remove(activity);
                scheduleMoveToBackground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogHelper.log(TAG, ListUtils.concat("onActivityResumed activity=", activity));
            // currentActivity follows every resume, whether or not the activity is in multi-window
            // mode.
            currentActivity = activity;
            if (!isInMultiWindow(activity)) {
                visibleActivities.add(activity);
                scheduleMoveToFront();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogHelper.log(TAG, ListUtils.concat("onActivitySaveInstanceState activity=", activity));
            // Drops the activity from the visible set once its state is saved, without scheduling
            // a background check; the pause or stop path schedules that check.
            visibleActivities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogHelper.log(TAG, ListUtils.concat("onActivityStarted activity=", activity));
            ++startedCount;

            // Example: A starts (count 1, process front event). B starts before A stops (count 2),
            // then A stops (count 1), so a switch between activities sends no process-level event.
            if (startedCount == 1) {
                getInstance().notifyProcessMoveToFront(activity);
            }

            // In multi-window mode a window can be visible without being resumed, so a started
            // activity counts as current and visible right away.
            if (isInMultiWindow(activity)) {
                currentActivity = activity;
                visibleActivities.add(activity);
                scheduleMoveToFront();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogHelper.log(TAG, ListUtils.concat("onActivityStopped activity=", activity));
            --startedCount;

            if (startedCount == 0) {
                getInstance().notifyProcessMoveToBackground(activity);
            }

            getInstance().notifyMoveToBackground(activity);

            visibleActivities.remove(activity);

            // Outside multi-window mode the earlier pause has already scheduled this check.
            if (isInMultiWindow(activity)) {
                scheduleMoveToBackground();
            }
        }

        private boolean isInMultiWindow(Activity activity) {
            // Activity.isInMultiWindowMode needs API 24, so older releases are always treated as
            // not in multi-window mode.
            if (ZmOsUtils.isAtLeastN()) {
                return activity.isInMultiWindowMode();
            }
            return false;
        }

        /**
         * 获取可见的Activity
         */
        @Nullable
        public Activity getVisibleActivity() {
            Activity ret = null;
            if (!visibleActivities.isEmpty()) {
                for (Activity activity : visibleActivities) {
                    // Finishing or destroyed entries can remain in the set until their later
                    // callbacks arrive, so they are passed over.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        continue;
                    }
                    ret = activity;
                    break;
                }
            }
            return ret;
        }

        /**
         * 获取当前Activity
         */
        @Nullable
        public Activity getCurrentActivity() {
            return currentActivity;
        }

        /**
         * 获取所有的Activity
         */
        @NonNull
        public LinkedList<Activity> getActivityStack() {
            return activityStack;
        }

        public boolean hasCreatedActivity() {
            return hasCreatedActivity;
        }

        public boolean hasVisibleActivity() {
            return getVisibleActivity() != null;
        }

        public boolean isAnyActivityStarted() {
            return startedCount > 0;
        }
    }
}
