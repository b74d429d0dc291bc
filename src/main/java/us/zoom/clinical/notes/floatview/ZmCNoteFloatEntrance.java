/*
 * Shows or hides a floating overlay button for a clinical-note meeting, based on whether the app
 * is in front, and remembers where the button sat. processFrontState records the front flag and
 * hides the button when the app is not in front or no meeting is running. With overlay permission
 * it calls tryShowFloatView; without it, it starts the hybrid conference activity instead. All
 * state is static: the front flag, the last window position and the current view. tryShowFloatView
 * reuses or creates the view and places it at the saved position, while hideFloatingUI saves that
 * position unless told to clear it.
 */
package us.zoom.clinical.notes.floatview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import unnamed.AbsFloatingWindow;
import unnamed.BuilderFlagHelper;
import kotlin.Unit;

import us.zoom.clinical.notes.ClinicalNoteHybridHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.UiUtils;

public final class ZmCNoteFloatEntrance {
    private static final String TAG = "ZmCNoteFloatEntrance";
    public static final int FLOAT_SPACING;
    public static final ZmCNoteFloatEntrance INSTANCE = new ZmCNoteFloatEntrance();
    /**
     * Written only by processFrontState; while false, tryShowFloatView returns without showing
     * anything.
     */
    private static boolean isRunningFromCommon;
    /**
     * Window x/y captured when the button is hidden; null makes the next show use the default
     * position.
     */
    private static Point lastPosition;
    /**
     * Holds the current button, or null once hideFloatingUI has released it.
     */
    private static FloatingActionView floatView;

    private ZmCNoteFloatEntrance() {
    }

    private final boolean isFloatingUIShowing() {
        AbsFloatingWindow absFloatingWindow = floatView;
        return absFloatingWindow != null && absFloatingWindow.isWindowShowing();
    }

    /**
     * Default-argument bridge: bit 1 of mask means the caller left clearPosition out, so it
     * becomes false. For example, (this, true, 1, null) still keeps the position.
     */
    public static void hideFloatingUI$default(ZmCNoteFloatEntrance zmCNoteFloatEntrance, boolean clearPosition, int mask, Object obj) {
        if ((mask & 1) != 0) {
            clearPosition = false;
        }
        zmCNoteFloatEntrance.hideFloatingUI(clearPosition);
    }

    public final void hideFloatingUI(boolean clearPosition) {
        LogHelper.info(TAG, "hideFloatingUI");
        FloatingActionView floatingActionView = floatView;
        if (floatingActionView != null) {
            // The position is saved only when the view carries WindowManager layout params;
            // otherwise any earlier lastPosition stays as it was.
            if (!clearPosition) {
                ViewGroup.LayoutParams layoutParams = floatingActionView.getLayoutParams();
                WindowManager.LayoutParams layoutParams2 = layoutParams instanceof WindowManager.LayoutParams ? (WindowManager.LayoutParams) layoutParams : null;
                if (layoutParams2 != null) {
                    lastPosition = new Point(layoutParams2.x, layoutParams2.y);
                }
            } else {
                lastPosition = null;
            }
            floatingActionView.hideWindow();
            // The view is hidden, then released, so it cannot be shown again; the next show must
            // build a new one.
            floatingActionView.release();
        }
        // Cleared even when it was already null, so tryShowFloatView always creates and
        // initializes a fresh view after a hide.
        floatView = null;
    }

    public final void processFrontState(boolean isFront) {
        isRunningFromCommon = isFront;
        CNoteFloatHelper cNoteFloatHelper = CNoteFloatHelper.INSTANCE;
        Context applicationContext = getAppContext();
        boolean hasDrawOverlaysPermission = cNoteFloatHelper.hasDrawOverlaysPermission(applicationContext);
        ClinicalNoteHybridHelper clinicalNoteHybridHelper = ClinicalNoteHybridHelper.INSTANCE;
        boolean isMeetingInProgress = clinicalNoteHybridHelper.isMeetingInProgress();
        LogHelper.info(TAG, "processFrontState=" + isFront + " hasDrawOverlaysPermission=" + hasDrawOverlaysPermission + " isHybridRunningFromCommon=" + isMeetingInProgress);
        Throwable param;
        // Either condition hides the button while keeping its position. For example, isFront true
        // with no meeting hides it; isFront true with a meeting goes on to the permission check.
        if (!isFront || !isMeetingInProgress) {
            hideFloatingUI$default(this, false, 1, null);
            return;
        }
        if (hasDrawOverlaysPermission) {
            tryShowFloatView();
            return;
        }
        // Without overlay permission, bring the hybrid conference screen to the front instead
        try {
            ZmCNoteFloatEntrance zmCNoteFloatEntrance = INSTANCE;
            Context applicationContext2 = zmCNoteFloatEntrance.getAppContext();
            // The activity class is looked up by name at run time, so a missing class throws here
            // and is caught and logged below rather than crashing.
            Intent intent = new Intent(zmCNoteFloatEntrance.getAppContext(), Class.forName("us.zoom.hybrid.HybridConfActivity"));
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started
            // from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivityFromContext(applicationContext2, intent);
            // A null value marks success, so nothing is logged.
            param = null;
        } catch (Throwable th) {
            param = th;
        }
        Throwable exceptionOrNull = param;
        if (exceptionOrNull != null) {
            LogHelper.error(TAG, "start hybrid failed, e=" + exceptionOrNull);
        }
    }

    public final boolean isRunningFromCommon() {
        return isRunningFromCommon;
    }

    public final void tryShowFloatView() {
        // Checks run in order: app context, permission, front flag, then whether the button is
        // already showing; any failure returns without a change.
        if (getAppContext() == null) {
            return;
        }
        CNoteFloatHelper cNoteFloatHelper = CNoteFloatHelper.INSTANCE;
        Context applicationContext = getAppContext();
        if (!cNoteFloatHelper.hasDrawOverlaysPermission(applicationContext)) {
            LogHelper.info(TAG, "tryShowFloatView, don't have permission");
            return;
        }
        LogHelper.info(TAG, BuilderFlagHelper.concat("tryShowFloatView have permission processFrontState=", isRunningFromCommon));
        if (!isRunningFromCommon) {
            return;
        }
        if (isFloatingUIShowing()) {
            LogHelper.info(TAG, "tryShowFloatView isFloatingUIShowing");
            return;
        }
        Context context = getAppContext();
        if (context != null) {
            // An existing view that is not showing is reused without calling initialize again;
            // only a newly created one is initialized.
            FloatingActionView floatingActionView = floatView;
            if (floatingActionView == null) {
                floatingActionView = new FloatingActionView(context);
                floatingActionView.initialize();
            }
            floatView = floatingActionView;
        }
        FloatingActionView floatingActionView2 = floatView;
        if (floatingActionView2 != null) {
            floatingActionView2.showWindow(new Function1<WindowManager.LayoutParams, Unit>() {
                public Unit invoke(WindowManager.LayoutParams layoutParams) {
                    // Runs while the window is being shown, to set the layout params before it
                    // appears.
                    Point lastPosition = getLastPosition();
                    int y = 0;
                    // With no saved position, x is 0.
                    layoutParams.x = lastPosition != null ? lastPosition.x : 0;
                    Point lastPosition2 = getLastPosition();
                    if (lastPosition2 != null) {
                        y = lastPosition2.y;
                    } else {
                        // Default position: 250dp above the bottom of the screen
                        ZmCNoteFloatEntrance zmCNoteFloatEntrance = ZmCNoteFloatEntrance.INSTANCE;
                        Context contextOf = getContextOf(zmCNoteFloatEntrance);
                        // Throws NullPointerException if the application context is null at this
                        // point.
                        Objects.requireNonNull(contextOf);
                        // For example, a 2400 px screen at density 3 gives 2400 - 750 = 1650 for
                        // y.
                        y = UiUtils.getScreenHeight(contextOf) - UiUtils.dpToPx(250.0f);
                    }
                    layoutParams.y = y;
                    // Clearing FLAG_LAYOUT_NO_LIMITS means the window is not allowed
                    // to extend outside the screen.
                    layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Static accessor that lets the anonymous callback reach the private getAppContext.
     */
    public static final Context getContextOf(ZmCNoteFloatEntrance zmCNoteFloatEntrance) {
        return zmCNoteFloatEntrance.getAppContext();
    }

    private final Context getAppContext() {
        return ZmBaseApplication.getAppContext();
    }

    public static final Point getLastPosition() {
        return lastPosition;
    }

    static {
        FLOAT_SPACING = 8;
    }
}
