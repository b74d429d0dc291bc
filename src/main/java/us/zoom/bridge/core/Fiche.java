package us.zoom.bridge.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;
import us.zoom.core.helper.LogHelper;

/**
 * A request to open the page registered under a path (built by {@link PathReplaceRegistry}): the
 * intent flags and extras it is opened with. navigate starts the page's activity.
 */
public final class Fiche {

    private static final String TAG = "Fiche";

    /** Each page's path to the name of its class. */
    private static final Map<String, String> TARGETS = new HashMap<>();

    static {
        TARGETS.put("/zsignin/activity/subscriptionplan", "com.belrozo.videobox.billing.SubscriptionActivity");
    }

    @NonNull
    private final String path;
    @NonNull
    private final Bundle extras = new Bundle();
    private int flags;
    @Nullable
    private Bundle options;
    private int containerId;
    /** The manager the page's fragment is put in the container with, where it opens in one. */
    @Nullable
    private FragmentManager fragmentManager;
    private int enterAnim = -1;
    private int exitAnim = -1;
    @NonNull
    private final List<String> checks = new ArrayList<>();
    @Nullable
    private Throwable error;

    Fiche(@NonNull String path) {
        this.path = path;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public Bundle getExtras() {
        return extras;
    }

    /** Adds the intent flags the page's activity is started with. */
    @NonNull
    public Fiche withFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    @NonNull
    public Fiche withBoolean(@Nullable String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    @NonNull
    public Fiche withString(@Nullable String key, @Nullable String value) {
        extras.putString(key, value);
        return this;
    }

    /** The activity options (as ActivityOptions.toBundle gives them) the page's activity is started with. */
    @NonNull
    public Fiche withOptions(@Nullable Bundle options) {
        this.options = options;
        return this;
    }

    /** Puts the bundle in the extras under the key. */
    @NonNull
    public Fiche withBundle(@Nullable String key, @Nullable Bundle bundle) {
        extras.putBundle(key, bundle);
        return this;
    }

    /** The container the page is placed in, where its route places it in one (the activity routes here place none). */
    @NonNull
    public Fiche withContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    @NonNull
    public Fiche withFragmentManager(@Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Opens the page: a fragment registered under the path goes, with the extras as its
     * arguments, into the container through the fragment manager set for it; any other page is
     * started from the context as navigation(context, -1, null) does. False when no page of that
     * kind is registered under the path (or no context is given for an activity).
     */
    public boolean navigation(@Nullable Context context) {
        Class<?> target = getTarget(path);
        if (target != null && Fragment.class.isAssignableFrom(target) && fragmentManager != null && containerId != 0) {
            Fragment fragment = fragmentManager.getFragmentFactory().instantiate(target.getClassLoader(), target.getName());
            fragment.setArguments(new Bundle(extras));
            fragmentManager.beginTransaction().replace(containerId, fragment, path).commitAllowingStateLoss();
            return true;
        }
        if (context == null) {
            LogHelper.e(TAG, "no fragment container for path %s", path);
            return false;
        }
        navigation(context, -1, null);
        return error == null;
    }

    /**
     * Adds a check made before the page opens. "main_interface_front_check": the context it is
     * opened from is an activity still in front (not finishing).
     */
    @NonNull
    public Fiche withCheck(@NonNull String check) {
        checks.add(check);
        return this;
    }

    /** The animation the page comes in with, played when it is started from an activity. */
    @NonNull
    public Fiche setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
        return this;
    }

    /** The animation the opening page goes out with. */
    @NonNull
    public Fiche setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
        return this;
    }

    /** Plays the enter and exit animations when either is set and the page was started from an activity. */
    private void applyTransition(@NonNull Context context) {
        if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
            ((Activity) context).overridePendingTransition(Math.max(enterAnim, 0), Math.max(exitAnim, 0));
        }
    }

    /** Why the last navigation found no page (set before the callback hears it is lost). */
    public Throwable getError() {
        return error;
    }

    /**
     * Starts the activity registered under the path, for a result when requestCode is not
     * negative and the context is an activity, and tells the callback, if any: found, intercepted by
     * a failed check, or lost (no activity under the path, see {@link #getError()}).
     */
    public void navigation(@NonNull Context context, int requestCode, @Nullable SimpleNavigationCallback callback) {
        if (checks.contains("main_interface_front_check")
            && (!(context instanceof Activity) || ((Activity) context).isFinishing())) {
            if (callback != null) {
                callback.onIntercept(this, new IllegalStateException("the main interface is not in front"));
            }
            return;
        }
        Class<?> target = getTarget(path);
        if (target == null || !Activity.class.isAssignableFrom(target)) {
            error = new IllegalArgumentException("no activity for path " + path);
            if (callback != null) {
                callback.onLost(this);
            }
            return;
        }
        error = null;
        if (context instanceof Activity && requestCode >= 0) {
            Intent intent = new Intent(context, target);
            intent.addFlags(flags);
            intent.putExtras(extras);
            ((Activity) context).startActivityForResult(intent, requestCode, options);
            applyTransition(context);
        } else {
            navigate(context);
        }
        if (callback != null) {
            callback.onFound(this);
        }
    }

    /** Whether an activity in the app is registered under the path. */
    public static boolean hasTarget(@NonNull String path) {
        Class<?> target = getTarget(path);
        return target != null && Activity.class.isAssignableFrom(target);
    }

    /** Adds every value of the bundle to the extras. */
    @NonNull
    public Fiche withBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /**
     * Starts the activity registered under the path, with the flags and extras; false when no
     * activity is registered under it.
     */
    public boolean navigate(@NonNull Context context) {
        Class<?> target = getTarget(path);
        if (target == null || !Activity.class.isAssignableFrom(target)) {
            LogHelper.e(TAG, "no activity for path %s", path);
            return false;
        }
        Intent intent = new Intent(context, target);
        intent.addFlags(flags);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, options);
        applyTransition(context);
        return true;
    }

    /** The class registered under the path; null when none is, or it is not in the app. */
    @Nullable
    private static Class<?> getTarget(@NonNull String path) {
        String name = TARGETS.get(path);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
