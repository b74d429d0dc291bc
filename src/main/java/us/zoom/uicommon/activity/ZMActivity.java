package us.zoom.uicommon.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.event.EventData;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.helper.EventTaskManager;

/**
 * The base of the SDK's activities. It keeps the in-process stack of its activities and the one in front, tells
 * global listeners when the UI comes to the front or goes to the background, and runs the tasks queued on its
 * {@link EventTaskManager} while it is resumed.
 */
public class ZMActivity extends AppCompatActivity implements EventData {

    /** Told when one of these activities comes to the front, and when none is started any more. */
    public interface GlobalActivityListener {
        void onActivityMoveToFront(ZMActivity activity);

        void onUIMoveToBackground();
    }

    private static final List<ZMActivity> stack = new ArrayList<>();
    private static final List<GlobalActivityListener> globalListeners = new CopyOnWriteArrayList<>();
    @Nullable
    private static ZMActivity frontActivity;
    private static int startedCount;

    @Nullable
    private EventTaskManager eventTaskManager;
    private boolean active;

    @Nullable
    public static ZMActivity getFrontActivity() {
        return frontActivity;
    }

    /** The most recently created activity of the stack, or null. */
    @Nullable
    public static ZMActivity getTopCreatedActivity() {
        synchronized (stack) {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }
    }

    /** The newest activity of the stack whose class has the name className, or null. */
    @Nullable
    public static ZMActivity getActivity(@Nullable String className) {
        synchronized (stack) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                ZMActivity a = stack.get(i);
                if (a.getClass().getName().equals(className)) {
                    return a;
                }
            }
        }
        return null;
    }

    public static int getInProcessActivityCountInStack() {
        synchronized (stack) {
            return stack.size();
        }
    }

    /** The activity at index of the stack, counted from the top (0 is the newest), or null. */
    @Nullable
    public static ZMActivity getInProcessActivityInStackAt(int index) {
        synchronized (stack) {
            int i = stack.size() - 1 - index;
            return i >= 0 && i < stack.size() ? stack.get(i) : null;
        }
    }

    public static boolean isActivityDestroyed(@Nullable Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void addGlobalActivityListener(@Nullable GlobalActivityListener l) {
        if (l != null && !globalListeners.contains(l)) {
            globalListeners.add(l);
        }
    }

    public static void removeGlobalActivityListener(@Nullable GlobalActivityListener l) {
        globalListeners.remove(l);
    }

    /** Clears the screen's pages: each fragment the activity's fragment manager holds is removed. */
    public static void runTransaction(@NonNull ZMActivity activity, @NonNull FragmentOps ops) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            ops.remove(fragment);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (stack) {
            stack.add(this);
        }
        getNonNullEventTaskManagerOrThrowException().attach(this, savedInstanceState != null);
        CapturePreventorManager.INSTANCE.getDi().attachToActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        frontActivity = this;
        for (GlobalActivityListener l : globalListeners) {
            l.onActivityMoveToFront(this);
        }
        getNonNullEventTaskManagerOrThrowException().onResume(this);
    }

    /** The user acted on the screen: the lifecycle tracker tells the process's listener. */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        us.zoom.libtools.helper.ActivityLifecycleMgr.getInstance().notifyUserInteraction();
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        getNonNullEventTaskManagerOrThrowException().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount = Math.max(0, startedCount - 1);
        if (startedCount == 0 && !isChangingConfigurations()) {
            for (GlobalActivityListener l : globalListeners) {
                l.onUIMoveToBackground();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (stack) {
            stack.remove(this);
        }
        if (frontActivity == this) {
            frontActivity = null;
        }
        if (eventTaskManager != null) {
            if (isChangingConfigurations()) {
                eventTaskManager.onRecreate(this);
            } else {
                eventTaskManager.destroy();
            }
        }
    }

    /** True between onResume and onPause. */
    public boolean isActive() {
        return active;
    }

    @Nullable
    public EventTaskManager getEventTaskManager() {
        return eventTaskManager;
    }

    @NonNull
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        if (eventTaskManager == null) {
            eventTaskManager = new EventTaskManager();
        }
        return eventTaskManager;
    }

    /**
     * With true, a swipe across the screen no longer finishes this activity (pages that are swiped on, such as a
     * canvas, turn it off). No screen here finishes by a swipe, so there is nothing to turn off; Back still
     * reaches the screen.
     */
    public void disableFinishActivityByGesture(boolean disable) {
    }

    /**
     * The app's dark-mode setting changed (darkModeSetting is the new setting): the screen is built again in the
     * new theme. A screen that can't be rebuilt this way overrides it.
     */
    public void recreateForDarkMode(int darkModeSetting) {
        recreate();
    }

    public void zm_requestPermissions(@NonNull String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public int zm_checkSelfPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission);
    }

    public boolean checkPermission(@NonNull String permission) {
        return zm_checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the capture preventor leaves this activity's window alone; activities that opt out override it. */
    public boolean ignorCapturePreventor() {
        return false;
    }
}
