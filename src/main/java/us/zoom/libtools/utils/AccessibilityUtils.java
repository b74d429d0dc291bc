/*
 * Static helpers that speak text through the platform accessibility service, send focus events
 * from views, and query accessibility state. Every announcement entry point (by resource id, with
 * interrupt, from an activity, or guarded) ends in announceForAccessibility(View, CharSequence,
 * boolean), which builds the event itself and hands it to the AccessibilityManager. The state
 * checks rest on getEnabledServices, which lists enabled spoken-feedback services, so "enabled"
 * here means a screen reader is running, not merely that the manager is on. The delayed focus
 * helper posts to the main looper and holds its view only weakly.
 */
package us.zoom.libtools.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import unnamed.HashUtils;
import us.zoom.core.helper.LogHelper;

public class AccessibilityUtils {

    public static final long DELAY_SHORT_MS = 200;
    public static final long DELAY_LONG_MS = 1000;

    /**
     * Settings activity class names that isTalkBackEnabled compares against each spoken-feedback
     * service's settings activity to recognise TalkBack.
     */
    @NonNull
    private static final String[] TALKBACK_ACTIVITIES = {
            "com.android.talkback.TalkBackPreferencesActivity",
            "com.samsung.android.accessibility.talkback.TalkBackPreferencesActivity"
    };

    /**
     * Returns silently when the view, its context or the accessibility manager is missing. The
     * manager and package name come from the application context, while the view supplies the
     * enabled state, class name and source of the event.
     */
    public static void announceForAccessibility(@Nullable View view, @Nullable CharSequence text, boolean interrupt) {
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) appContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager == null) {
            return;
        }

        // interrupt() cuts off feedback already in progress so the new text is spoken at once; its
        // IllegalStateException or NullPointerException is swallowed.
        if (interrupt) {
            try {
                accessibilityManager.interrupt();
            } catch (IllegalStateException | NullPointerException exception) {
                // the announcement below is sent anyway
            } finally {
                // API 16 and later use TYPE_ANNOUNCEMENT; older releases fall back to a focus
                // event carrying the same text.
                AccessibilityEvent event = AccessibilityEvent.obtain(
                        (ZmOsUtils.isAtLeastJB() ?
                                AccessibilityEvent.TYPE_ANNOUNCEMENT :
                                AccessibilityEvent.TYPE_VIEW_FOCUSED));
                event.getText().add(text);
                event.setEnabled(view.isEnabled());
                event.setClassName(view.getClass().getName());
                event.setPackageName(appContext.getPackageName());
                event.setSource(view);
                try {
                    // sendAccessibilityEvent throws IllegalStateException when accessibility is
                    // not enabled; catching it makes a call with no service running a no-op.
                    accessibilityManager.sendAccessibilityEvent(event);
                } catch (IllegalStateException e) {
                }
            }
        } else {
            // Same event as the interrupt branch, built without first cutting off speech already
            // in progress.
            AccessibilityEvent event = AccessibilityEvent.obtain(
                    (ZmOsUtils.isAtLeastJB() ?
                            AccessibilityEvent.TYPE_ANNOUNCEMENT :
                            AccessibilityEvent.TYPE_VIEW_FOCUSED));
            event.getText().add(text);
            event.setEnabled(view.isEnabled());
            event.setClassName(view.getClass().getName());
            event.setPackageName(appContext.getPackageName());
            event.setSource(view);
            try {
                accessibilityManager.sendAccessibilityEvent(event);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * True only when the manager is enabled and at least one spoken-feedback service is running; a
     * null context or manager gives false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        if (context == null)
            return false;

        AccessibilityManager am =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am == null)
            return false;

        return am.isEnabled() && !getEnabledServices(am,
                AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
    }

    /**
     * A service counts as TalkBack only when its settings activity name equals one of
     * TALKBACK_ACTIVITIES exactly, so another screen reader returns false here even though
     * isAccessibilityServiceEnabled returns true for it.
     */
    public static boolean isTalkBackEnabled(Context context) {
        if (context == null)
            return false;

        AccessibilityManager am =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am == null || !am.isEnabled())
            return false;

        List<AccessibilityServiceInfo> services = getEnabledServices(am,
                AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        if (CollectionUtils.isListEmpty(services))
            return false;

        for (final AccessibilityServiceInfo info : services) {
            String settingsActivityName = info.getSettingsActivityName();
            for (String talkbackActivityName : TALKBACK_ACTIVITIES) {
                // Both names must be non-empty, so a service without a settings activity never
                // matches.
                if (!StringUtils.isEmptyOrNull(settingsActivityName) && !StringUtils.isEmptyOrNull(talkbackActivityName) && settingsActivityName.equals(talkbackActivityName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Resolves the string through the application context and announces it without interrupting
     * current speech; a null view or context does nothing.
     */
    public static void announceRes(@Nullable View view, @StringRes int resId) {
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        String text = appContext.getString(resId);
        announceForAccessibility(view, text, false);
    }

    /**
     * The view must be non-null. A detached view (no window token) is reported as not focused
     * without building node info; otherwise a fresh node is filled by the view itself and its
     * accessibility-focus flag is read.
     */
    public static boolean isAccessibilityFocused(View view) {
        if (view.getWindowToken() == null) {
            return false;
        }

        return getAccessibilityNodeInfo(view).unwrap().isAccessibilityFocused();
    }

    public static void sendFocusedEvent(View view) {
        sendAccessibilityEventIfEnabled(view, AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Unlike announceForAccessibility, this first checks that a spoken-feedback service is
     * running, so no event is raised when no screen reader is active; eventTypeCompat goes
     * straight to View.sendAccessibilityEvent.
     */
    public static void sendAccessibilityEventIfEnabled(@Nullable View view, int eventTypeCompat) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        if (!isAccessibilityServiceEnabled(context)) {
            return;
        }

        view.sendAccessibilityEvent(eventTypeCompat);
    }

    /**
     * Returns an empty list for a null manager so callers can test isEmpty without a null check.
     */
    @NonNull
    private static List<AccessibilityServiceInfo> getEnabledServices(
            AccessibilityManager am, int feedbackTypeCompat) {
        if (am == null) {
            return Collections.emptyList();
        }

        return am.getEnabledAccessibilityServiceList(feedbackTypeCompat);
    }

    /**
     * The posted Runnable keeps only a weak reference, so a view collected before delayMs elapses
     * is skipped rather than kept alive; the event is sent on the main thread through
     * sendFocusedEvent, and so only when a spoken service is enabled.
     */
    public static void sendFocusedEventDelayed(View view, long delayMs) {
        WeakReference<View> viewRef = new WeakReference<>(view);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewRef.get() == null) {
                    return;
                }

                sendFocusedEvent(viewRef.get());
            }
        }, delayMs);
    }

    /**
     * Interrupting counterpart of announceRes: loads the text from the application context and
     * cuts off current speech before speaking it.
     */
    public static void announceInterruptRes(@Nullable View view, @StringRes int resId) {
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        String text = appContext.getString(resId);
        announceForAccessibilityInterrupt(view, text);
    }

    public static void announceForAccessibilityInterrupt(@Nullable View view, @Nullable CharSequence text) {
        announceForAccessibility(view, text, true);
    }

    /**
     * Announces from the activity's decor view; an activity without a window reports a null
     * pointer to ErrorReporter and announces nothing.
     */
    public static void announceForAccessibility(@Nullable FragmentActivity activity, @Nullable CharSequence text, boolean interrupt) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            AccessibilityUtils.announceForAccessibility(window.getDecorView(), text, interrupt);
        } else {
            ErrorReporter.reportNullPointer("announceForAccessibilityCompat");
        }
    }

    /**
     * Looks up isHighTextContrastEnabled on the manager by name at run time. A missing method, a
     * failed invoke or a null context lands in the catch, is logged and yields false, as does a
     * null return value.
     */
    public static boolean isHighTextContrastEnabled(Context context) {
        boolean result = false;
        try {
            AccessibilityManager am = (AccessibilityManager) context
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am == null) {
                return false;
            }

            Method method = am.getClass().getMethod("isHighTextContrastEnabled");
            Object methodReturn = method.invoke(am);
            if (methodReturn != null) {
                result = (Boolean)methodReturn;
            }

            LogHelper.log("Accessibility", "result =" + result);
        } catch (Exception e) {
            LogHelper.log("Accessibility",
                    HashUtils.appendException(e, new StringBuilder("isHighTextContrastEnabled invoked with an exception")));
        }
        return result;
    }

    /**
     * Insert a space between each pair of adjacent digits.
     *
     * @return A CharSequence with spaces inserted between digits.
     */
    public static CharSequence insertSpacesBetweenDigits(final CharSequence s) {
        if (s == null || s.length() == 0) {
            return "";
        }

        final StringBuilder sb = new StringBuilder(s);
        // Walks from the end toward the start so each inserted space sits after the positions
        // still to be checked, keeping i and i-1 valid. Example "123": i=2 compares '3' and '2'
        // giving "12 3", then i=1 compares '2' and '1' giving "1 2 3"; "a1b2" gets no spaces.
        for (int i = s.length() - 1; i > 0; i--) {
            char c = sb.charAt(i);
            char d = sb.charAt(i - 1);
            if (Character.isDigit(c) && Character.isDigit(d)) {
                sb.insert(i, ' ');
            }
        }

        return sb.subSequence(0, sb.length());
    }

    /**
     * Guarded announcement: speaks only when a spoken-feedback service is running, and then cuts
     * off current speech first.
     */
    public static void announceIfEnabled(@Nullable View view, String text) {
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }

        if (!isAccessibilityServiceEnabled(context)) {
            return;
        }

        announceForAccessibilityInterrupt(view, text);
    }

    /**
     * Builds a fresh node that the view populates itself, wrapped in the compat class; callers
     * unwrap it to read platform flags.
     */
    @NonNull
    private static AccessibilityNodeInfoCompat getAccessibilityNodeInfo(View view) {
        AccessibilityNodeInfo result = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfoCompat infoWrapper = AccessibilityNodeInfoCompat.wrap(result);
        view.onInitializeAccessibilityNodeInfo(result);
        return infoWrapper;
    }
}
