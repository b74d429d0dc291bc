/*
 * Wrappers for starting activities from a context, activity or fragment that refuse to start
 * anything when the caller's exact class has been registered as restricted, reporting the attempt
 * through AppVersionUtil instead. After a start from an activity, ActivityLifecycleMgr is told
 * that this activity moved to the front. Classes must be registered with registerRestrictedClass
 * before the start calls can refuse them, and the set is static state shared by the whole process.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.ActivityLifecycleMgr;

public class ActivityUtils {
    private static final String TAG = "ZmActivityUtils";

    /**
     * Matched by exact runtime class through HashSet.contains, so a subclass of a registered class
     * is not restricted.
     */
    private static final HashSet<Class<?>> RESTRICTED_CLASSES = new HashSet<>();

    /**
     * A null context or intent does nothing. When AppVersionUtil.isNewTaskRequired is true and the
     * context is not an Activity, FLAG_ACTIVITY_NEW_TASK is added, which the platform needs for a
     * start from outside an activity. The front notification is made only for activity contexts.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        if (intent != null && context != null) {
            Class<?> contextClass = context.getClass();
            if (RESTRICTED_CLASSES.contains(contextClass)) {
                AppVersionUtil.reportError("startActivityForeground(Context context, Intent intent) it can not start another activity with " + contextClass);
            } else {
                if (AppVersionUtil.isNewTaskRequired()) {
                    boolean isActivity = context instanceof Activity;
                    if (!isActivity) {
                        // The flag is added to the caller's Intent object itself.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }

                context.startActivity(intent);
                if (context instanceof Activity) {
                    ActivityLifecycleMgr.getInstance()
                            .notifyActivityMoveToFront((Activity) context);
                }

            }
        }
    }

    /**
     * Collects every activity from this app's own package that can handle the intent and shows a
     * chooser excluding them, so the app is not offered as a target. The chooser goes through
     * startActivityFromContext, so the restriction check and the new-task rule apply to it.
     */
    public static void startChooserExcludingSelf(Context context, Intent intent) {
        if (intent != null && context != null) {
            PackageManager pm = context.getPackageManager();
            HashSet<ComponentName> excludedComponentNames = new HashSet<>();

            // MATCH_ALL asks for every matching activity, not only those with the default
            // category.
            for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent,
                    PackageManager.MATCH_ALL)) {
                if (resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    ComponentName componentName = new ComponentName(
                            activityInfo.packageName,
                            activityInfo.name);
                    if (!excludedComponentNames.contains(componentName)) {
                        excludedComponentNames.add(componentName);
                    }
                }
            }

            Intent chooser = Intent.createChooser(intent, null);
            // EXTRA_EXCLUDE_COMPONENTS takes a Parcelable array, hence converting the
            // ComponentName set.
            chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponentNames
                    .toArray(new Parcelable[0]));

            startActivityFromContext(context, chooser);
        }
    }

    /**
     * Same as startActivityFromContext but never adds FLAG_ACTIVITY_NEW_TASK, leaving the intent
     * unchanged.
     */
    public static void startActivityWithoutFlags(Context context, Intent intent) {
        if (intent != null && context != null) {
            Class<?> contextClass = context.getClass();
            if (RESTRICTED_CLASSES.contains(contextClass)) {
                AppVersionUtil.reportError("startActivityForeground(Context context, Intent intent) it can not start another activity with " + contextClass);
            } else {
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ActivityLifecycleMgr.getInstance()
                            .notifyActivityMoveToFront((Activity) context);
                }

            }
        }
    }

    /**
     * Returns false for null input, a fragment with no activity, or a restricted host; the
     * restriction is judged by the host activity's class. Returns true once the start call
     * returns, after the host is reported as moved to the front.
     */
    public static boolean startFragmentForResult(Fragment fragment, Intent intent, int requestCode) {
        if (intent != null && fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return false;
            } else {
                Class<? extends FragmentActivity> clsActivity = activity.getClass();
                if (RESTRICTED_CLASSES.contains(clsActivity)) {
                    AppVersionUtil.reportError("startActivityForResult(Fragment fragment, Intent intent, int requestCode) it can not start another activity with " + clsActivity);
                    return false;
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                    ActivityLifecycleMgr.getInstance()
                            .notifyActivityMoveToFront(activity);
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the start succeeds; ActivityNotFoundException is logged and gives
     * false, and the front notification is skipped then.
     */
    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (intent != null && activity != null) {
            final Class<?> cls = activity.getClass();
            if (RESTRICTED_CLASSES.contains(cls)) {
                AppVersionUtil.reportError("startActivityForResult Activity activity, Intent intent, int requestCode it can not start another activity with " + cls);
                return false;
            } else {
                try {
                    activity.startActivityForResult(intent, requestCode);
                    ActivityLifecycleMgr.getInstance()
                            .notifyActivityMoveToFront(activity);
                    return true;
                } catch (ActivityNotFoundException e) {
                    LogHelper.logError(TAG, e, "");
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * A missing target activity returns false before the front notification, which runs only after
     * a successful start.
     */
    public static boolean startActivity(Activity activity, Intent intent) {
        if (intent != null && activity != null) {
            Class<?> cls = activity.getClass();
            if (RESTRICTED_CLASSES.contains(cls)) {
                AppVersionUtil.reportError("startActivity(@Nullable Activity activity, @Nullable Intent intent) it can not start another activity with " + cls);
                return false;
            } else {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    return false;
                }

                ActivityLifecycleMgr.getInstance()
                        .notifyActivityMoveToFront(activity);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Does nothing for null input, a fragment not attached to an activity, or a restricted host
     * class; with no return value, these cases look the same as success to the caller.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        if (intent != null && fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Class<?> cls = activity.getClass();
                if (RESTRICTED_CLASSES.contains(cls)) {
                    AppVersionUtil.reportError("startActivity(@Nullable Fragment fragment, @Nullable Intent intent) it can not start another activity with " + cls);
                } else {
                    fragment.startActivity(intent);
                    ActivityLifecycleMgr.getInstance()
                            .notifyActivityMoveToFront(activity);
                }
            }
        }
    }

    /**
     * Adds to the set checked by every start method here; registering the same class twice has no
     * further effect.
     */
    public static void registerRestrictedClass(Class<?> cls) {
        RESTRICTED_CLASSES.add(cls);
    }
}
