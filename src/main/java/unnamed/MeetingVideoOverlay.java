/*
 * Drives a column of four image buttons (audio, next, fullscreen, close) over a Zoom SDK meeting
 * so it can be worked with D-pad keys. attach puts a SafeWindowCallback on the activity window
 * whose key handler moves a highlighted selection, cycles the pinned user among participants
 * sending video, clicks the selected button, or toggles between enterFullscreen (pin plus active
 * speaker) and exitFullscreen (video wall). All delayed work runs on one main-looper Handler.
 * detach restores the original callback; dismiss clears pending work, detaches and removes the
 * view. On touchscreens, selection, highlighting, auto-hide and key handling stay off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelteza.app.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomUIService;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MeetingVideoOverlay {
    /**
     * Application context, used for pixel density and for creating buttons; the context passed in
     * is not kept.
     */
    public final Context appContext;

    /**
     * Read once at construction; when true, selection, highlighting, auto-hide, scheduleUpdate and
     * the overlay's key handling are skipped.
     */
    public final boolean hasTouchscreen;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Last PinUserTask posted by a left or right key, kept so the next press or enterFullscreen
     * can cancel it before it runs.
     */
    public PinUserTask pendingRunnable;

    /**
     * The window's callback before attach; non-null means attached, and detach puts it back.
     */
    public Window.Callback originalCallback;
    /**
     * Wrapper installed by attach; detach restores the original only while the window still holds
     * this exact object.
     */
    public SafeWindowCallback interceptCallback;
    /**
     * A weak reference, so the overlay does not keep the window reachable; when it is cleared,
     * detach falls back to the activity of parentGroup.
     */
    public WeakReference windowRef;

    /**
     * Fallback parent for removing overlayView and for finding the activity window; cleared by
     * dismiss.
     */
    public ViewGroup parentGroup;
    public LinearLayout overlayView;

    public ImageButton audioButton;
    public ImageButton nextButton;
    public ImageButton fullscreenButton;
    public ImageButton closeButton;

    public boolean isShown;

    public boolean buttonsVisible;
    /**
     * Index into getVisibleButtons, not into all four buttons; moveSelection wraps it and readers
     * clamp it.
     */
    public int selectedIndex;
    /**
     * While true, updateSelection, scheduleUpdate and the overlay's key handling do nothing.
     */
    public boolean locked;

    /**
     * True from enterFullscreen until exitFullscreen or dismiss; it changes what the arrow and
     * center keys do.
     */
    public boolean speakerMode;
    /**
     * Index into getSendingVideoUserIds, whose list can change between calls, so readers wrap or
     * guard it.
     */
    public int pinnedIndex;

    // Posted 5 s after the controls are shown; removed whenever they are shown or hidden again.
    public final OverlayRunnable hideRunnable;

    /**
     * Posted 150 ms after the last scheduleUpdate call.
     */
    public final OverlayRunnable showRunnable;

    /**
     * Started at once by enterFullscreen and removed by exitFullscreen and dismiss.
     */
    public final SwitchingRunnable updateRunnable;

    public MeetingVideoOverlay(Context context) {

        this.appContext = context.getApplicationContext();
        this.buttonsVisible = true;
        this.hideRunnable = new OverlayRunnable(this, (byte) 0);

        this.hasTouchscreen =
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        this.showRunnable = new OverlayRunnable(this, (byte) 1);
        this.updateRunnable = new SwitchingRunnable(this, (byte) 18);
    }

    /**
     * Draws a 7 dp oval outline with a transparent fill behind the selected visible button and
     * clears the other buttons' backgrounds. The index is clamped, so selectedIndex 5 with three
     * visible buttons highlights the third.
     */
    public final void updateSelection() {
        if (hasTouchscreen || locked) {
            return;
        }

        ArrayList visibleButtons = getVisibleButtons();
        // With every button hidden the list is empty and nothing is redrawn.
        if (visibleButtons.isEmpty()) {
            return;
        }

        ImageButton activeButton =
                (ImageButton) visibleButtons.get(RangesKt.coerceIn(selectedIndex, 0, visibleButtons.size() - 1));

        for (Iterator iterator = visibleButtons.iterator(); iterator.hasNext(); ) {
            ImageButton current = (ImageButton) iterator.next();
            if (current == activeButton) {
                GradientDrawable selector = new GradientDrawable();
                selector.setShape(GradientDrawable.OVAL);
                selector.setColor(Color.TRANSPARENT);

                selector.setStroke(dpToPx(7), 0xffe5ff00);

                current.setBackground(selector);
            } else {
                current.setBackground(null);
            }
        }
    }

    /**
     * Hides all four buttons and cancels the pending auto-hide; an unset button throws
     * UninitializedPropertyAccessException from Intrinsics. Afterwards getVisibleButtons is empty,
     * so moveSelection and updateSelection do nothing until the buttons are shown again.
     */
    public final void hideButtons() {
        if (hasTouchscreen) {
            return;
        }

        buttonsVisible = false;

        View view;
        if (audioButton == null) {
            view = null;
        } else {
            view = audioButton;
        }
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAudio");
            throw null;
        }
        ImageButton imageBtn = (ImageButton) view;

        imageBtn.setVisibility(View.GONE);

        View imageButton2;
        if (nextButton == null) {
            imageButton2 = null;
        } else {
            imageButton2 = nextButton;
        }
        View nextButton = imageButton2;
        if (nextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNext");
            throw null;
        }
        ImageButton nextbtn = (ImageButton) nextButton;
        nextbtn.setVisibility(View.GONE);

        nextButton = fullscreenButton;
        if (nextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnFullscreen");
            throw null;
        }
        nextbtn = (ImageButton) nextButton;
        nextbtn.setVisibility(View.GONE);

        nextButton = closeButton;
        if (nextButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
            throw null;
        }
        nextbtn = (ImageButton) nextButton;
        nextbtn.setVisibility(View.GONE);

        mainHandler.removeCallbacks(hideRunnable);
    }

    public final void moveSelection(int step) {
        ArrayList visibleButtons = getVisibleButtons();
        if (visibleButtons.isEmpty()) {
            return;
        }
        // Adding the size keeps the result non-negative for step -1: index 0 with four buttons
        // becomes 3. This works for steps no larger than the button count; callers pass 1 or -1.
        selectedIndex = (selectedIndex + step + visibleButtons.size()) % visibleButtons.size();
        updateSelection();
    }

    public final void dismiss() {
        Handler handler = mainHandler;
        // A null token removes every pending callback and message on this handler, including
        // hideRunnable, showRunnable, pin tasks and the delayed actions.
        handler.removeCallbacksAndMessages((Object) null);
        speakerMode = false;

        handler.removeCallbacks(updateRunnable);
        detach();

        View overlayView = this.overlayView;
        if (overlayView == null) {
            return;
        }
        // Prefers the view's actual parent; the stored parentGroup is used only when that parent
        // is missing or is not a ViewGroup.
        ViewParent parent = overlayView.getParent();
        ViewGroup parentGroup = null;
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup2 = (ViewGroup) parent;

            parentGroup = parentGroup2;
        }
        if (parentGroup == null) {
            parentGroup = this.parentGroup;
        }
        if (parentGroup != null) {
            try {
                parentGroup.removeView(this.overlayView);
            } catch (Exception ignored) {

            }
        }
        // Cleared even if removal failed; overlayView itself stays set.
        this.parentGroup = (ViewGroup) null;
    }

    /**
     * The cast truncates: 7 dp at density 1.5 gives 10.5, so 10 px.
     */
    public final int dpToPx(int dp) {
        return (int)
                (((float) dp)
                        * appContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows all four buttons only when the overlay has a parent, and cancels auto-hide without
     * restarting it, so the buttons stay until hidden; unlike showControls it does not redraw the
     * highlight.
     */
    public final void showButtons() {
        if (hasTouchscreen || overlayView == null || overlayView.getParent() == null) {
            return;
        }

        buttonsVisible = true;

        View view;
        if (audioButton == null) {
            view = null;
        } else {
            view = audioButton;
        }
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAudio");
            throw null;
        }
        ImageButton imageBtn = (ImageButton) view;

        imageBtn.setVisibility(View.VISIBLE);

        view = nextButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNext");
            throw null;
        }
        ImageButton imageBtn2 = (ImageButton) view;

        imageBtn2.setVisibility(View.VISIBLE);

        view = fullscreenButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnFullscreen");
            throw null;
        }
        ImageButton imageBtn3 = (ImageButton) view;

        imageBtn3.setVisibility(View.VISIBLE);

        view = closeButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
            throw null;
        }
        ImageButton imageBtn4 = (ImageButton) view;

        imageBtn4.setVisibility(View.VISIBLE);

        mainHandler.removeCallbacks(hideRunnable);
    }

    /**
     * Shows every button even on touchscreens and even when the overlay has no parent, redraws the
     * highlight, and on non-touch devices restarts the 5 s auto-hide.
     */
    public final void showControls() {
        buttonsVisible = true;

        View view;
        if (audioButton == null) {
            view = null;
        } else {
            view = audioButton;
        }
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAudio");
            throw null;
        }
        ImageButton imageBtn = (ImageButton) view;

        imageBtn.setVisibility(View.VISIBLE);

        view = nextButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNext");
            throw null;
        }
        ImageButton imageBtn2 = (ImageButton) view;

        imageBtn2.setVisibility(View.VISIBLE);

        view = fullscreenButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnFullscreen");
            throw null;
        }
        ImageButton imageBtn3 = (ImageButton) view;

        imageBtn3.setVisibility(View.VISIBLE);

        view = closeButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
            throw null;
        }
        ImageButton imageBtn4 = (ImageButton) view;

        imageBtn4.setVisibility(View.VISIBLE);

        updateSelection();
        if (!hasTouchscreen) {
            mainHandler.removeCallbacks(hideRunnable);
            mainHandler.postDelayed(hideRunnable, 5000L);
        }
    }

    public final void attach(Activity activity) {
        // Undoes any earlier attachment first, so while the previous wrapper is still installed
        // the new one wraps the original callback instead of that wrapper.
        detach();
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        windowRef = new WeakReference(window);
        Window.Callback callback = window.getCallback();
        if (callback == null) {
            return;
        }
        // Wraps the window's callback so the overlay sees the window's events first.
        SafeWindowCallback wrapper = new SafeWindowCallback(callback, object -> {
            MeetingVideoOverlay th = this;
            Handler handler = th.mainHandler;
            boolean hasTouchscreen = th.hasTouchscreen;
            KeyEvent keyEvent = (KeyEvent) object;
            keyEvent.getClass();
            boolean handled = false;
            if (keyEvent.getAction() == 0) {
                View overlayView = th.overlayView;
                if (overlayView != null && overlayView.getParent() != null && overlayView.getVisibility() == 0 && !hasTouchscreen) {
                    int keyCode = keyEvent.getKeyCode();
                    // D-pad keys, center and enter.
                    if (CollectionsKt.listOf(new Integer[]{19, 20, 21, 22, 23, 66}).contains(keyCode) && !th.locked) {
                        // Each handled key restarts the 5 s auto-hide timer.
                        OverlayRunnable hideRunnable = th.hideRunnable;
                        if (!hasTouchscreen) {
                            handler.removeCallbacks(hideRunnable);
                            handler.postDelayed(hideRunnable, 5000L);
                        }
                        int pressedKey = keyEvent.getKeyCode();
                        keyHandling: {
                            // Enter skips the switch and, like center (23), goes on to the click
                            // or toggle step below.
                            if (pressedKey != 66) {
                                int step = -1;
                                switch (pressedKey) {
                                    case 19:
                                    case 20:
                                        // Outside speaker mode, up and down only bring the
                                        // controls back; in speaker mode, up moves the selection
                                        // back one and down moves it forward one.
                                        if (!th.speakerMode) {
                                            th.showControls();
                                            break keyHandling;
                                        }
                                        th.moveSelection(keyEvent.getKeyCode() != 19 ? 1 : step);
                                        break keyHandling;
                                    case 21:
                                    case 22:
                                        // Left and right move the selection in speaker mode;
                                        // otherwise they cycle pinnedIndex over the users sending
                                        // video.
                                        if (th.speakerMode) {
                                            th.moveSelection(keyEvent.getKeyCode() != 21 ? 1 : step);
                                            break keyHandling;
                                        }
                                        if (keyEvent.getKeyCode() != 21) {
                                            step = 1;
                                        }
                                        try {
                                            List userIds = MeetingVideoOverlay.getSendingVideoUserIds();
                                            if (!userIds.isEmpty()) {
                                                // Wraps like moveSelection: pinnedIndex 2 with three
                                                // users and a right press gives 0.
                                                long userId = ((Number) userIds.get(th.pinnedIndex = (th.pinnedIndex + step
                                                        + userIds.size()) % userIds.size())).longValue();
                                                PinUserTask updateRunnable = th.pendingRunnable;
                                                if (updateRunnable != null) {
                                                    handler.removeCallbacks(updateRunnable);
                                                }
                                                // Debounced: a new press within 250 ms cancels the
                                                // earlier task, so only the last chosen user id
                                                // reaches a PinUserTask.
                                                handler.postDelayed(th.pendingRunnable = new PinUserTask(th, userId), 250L);
                                            }
                                            break keyHandling;
                                        } catch (Exception e) {
                                            break keyHandling;
                                        }
                                    case 23:
                                        break;
                                    default:
                                        return handled;
                                }
                            }
                            ArrayList buttons;
                            // In speaker mode the selected button is clicked; with no visible
                            // buttons, or outside speaker mode, isShown decides between
                            // exitFullscreen and enterFullscreen.
                            if (th.speakerMode && !(buttons = th.getVisibleButtons()).isEmpty()) {
                                ((ImageButton) buttons.get(RangesKt.coerceIn(th.selectedIndex, 0, buttons.size() - 1))).performClick();
                            } else if (th.isShown) {
                                th.exitFullscreen();
                            } else {
                                th.enterFullscreen();
                            }
                        }
                        // Every listed key counts as handled, even when the user lookup threw or
                        // found no users.
                        handled = true;
                    }
                }
            }
            return handled;
        });
        // Both fields are set only after the wrapper exists, and detach relies on them together.
        originalCallback = callback;

        interceptCallback = wrapper;
        window.setCallback(wrapper);
    }

    /**
     * Builds a 32 dp square button with an 8 dp bottom margin and no background, so
     * updateSelection's outline is its only background. Buttons can take focus only on non-touch
     * devices, and the touch and key listeners are added only on touchscreens.
     */
    public final ImageButton createButton(int iconRes) {
        ImageButton imageButton = new ImageButton(appContext);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(dpToPx(32), dpToPx(32));
        layoutParams.bottomMargin = dpToPx(8);

        imageButton.setLayoutParams(layoutParams);
        imageButton.setBackground(null);
        imageButton.setImageResource(iconRes);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageButton.setClickable(true);

        imageButton.setFocusable(!hasTouchscreen);
        imageButton.setFocusableInTouchMode(false);
        imageButton.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        imageButton.setElevation(6.0f);

        if (hasTouchscreen) {
            imageButton.setOnTouchListener(new ButtonTouchListener((byte) 0));
        }

        if (hasTouchscreen) {
            imageButton.setOnKeyListener(new ButtonKeyListener(imageButton, (byte) 0));
        }
        return imageButton;
    }

    /**
     * Switches to the video wall, leaves speaker mode, stops updateRunnable, restores the
     * fullscreen icon, posts three ActionRunnable2 tasks and shows the controls. Exceptions are
     * swallowed; this includes the exception Intrinsics throws for an unset fullscreenButton, so
     * that case ends the method quietly after speaker mode is already off.
     */
    public final void exitFullscreen() {
        Handler handler = mainHandler;
        try {
            Object zoomUIService = ZoomSDK.getInstance().getZoomUIService();
            if (zoomUIService != null) {
                ((ZoomUIService) zoomUIService).switchToVideoWall();

            }

            speakerMode = false;
            handler.removeCallbacks(updateRunnable);
            ImageView imageBtn3 = fullscreenButton;
            if (imageBtn3 != null) {
                imageBtn3.setImageResource(R.drawable.ic_fullscreen);
                // The handler runs these by delay, not by posting order: 19 at 400 ms, 18 at 700
                // ms, 20 at 1000 ms.
                handler.postDelayed(new ActionRunnable2((byte) 18), 700L);
                handler.postDelayed(new ActionRunnable2((byte) 19), 400L);
                handler.postDelayed(new ActionRunnable2((byte) 20), 1000L);
                showControls();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnFullscreen");
                throw null;
            }
        } catch (Exception ignored) {

        }
    }

    public final void detach() {
        Window.Callback callback = this.originalCallback;
        // A null originalCallback means nothing is attached, so there is nothing to restore.
        if (callback == null) {
            return;
        }
        SafeWindowCallback interceptCallback = this.interceptCallback;

        try {
            Reference reference = this.windowRef;
            Window window;
            // Falls back to the window of the activity that hosts the overlay.
            if (reference == null || (window = (Window) reference.get()) == null) {
                View parentGroup = this.parentGroup;
                Context context;
                if (parentGroup != null) {
                    context = parentGroup.getContext();
                } else {
                    context = null;
                }
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    window = activity.getWindow();
                } else {
                    window = null;
                }
            }
            // Only restores the original callback if nobody replaced the wrapper in the meantime.
            if ((window != null ? window.getCallback() : null) == interceptCallback && window != null) {
                window.setCallback(callback);
            }
        } catch (Exception ignored) {

        }
        // Cleared even when the window was gone or held another callback, so a second detach does
        // nothing.
        this.originalCallback = (Window.Callback) null;
        this.interceptCallback = (SafeWindowCallback) null;
        this.windowRef = (WeakReference) null;
    }

    /**
     * Cancels any pending pin task. Inside a meeting it then pins the user at pinnedIndex through
     * invokeVideoControl, switches to active speaker view, enters speaker mode, restarts
     * updateRunnable, swaps the icon, schedules five ActionRunnable2 tasks and shows the controls.
     * Outside a meeting nothing more happens, and exceptions are swallowed.
     */
    public final void enterFullscreen() {
        Object pendingRunnable2 = this.pendingRunnable;
        try {
            List sendingUserIds;
            Object videoController;
            Object me;
            Handler handler = mainHandler;
            if (pendingRunnable2 != null) {
                handler.removeCallbacks((Runnable) pendingRunnable2);
            }
            pendingRunnable2 = ZoomSDK.getInstance();
            if (pendingRunnable2 != null) {
                pendingRunnable2 = ((ZoomSDK) pendingRunnable2).getInMeetingService();
            }

            InMeetingService inMeetingService = (InMeetingService) pendingRunnable2;
            if (inMeetingService != null) {
                sendingUserIds = getSendingVideoUserIds();
                if (!sendingUserIds.isEmpty()) {
                    videoController = inMeetingService.getInMeetingVideoController();
                    // When there are video senders but no video controller, the method stops here,
                    // before the view switch.
                    if (videoController == null) {
                        return;
                    }

                    // An out-of-range index falls back to the first sender: pinnedIndex 3 with two
                    // senders pins the first.
                    long pinnedUserId = ((Number) sendingUserIds.get(pinnedIndex < sendingUserIds.size() ? pinnedIndex : 0)).longValue();
                    invokeVideoControl((InMeetingVideoController) videoController, CollectionsKt.listOf("pinVideo"), pinnedUserId);
                }
                // With no senders the pin step is skipped, but the view still switches.
                pendingRunnable2 = ZoomSDK.getInstance();
                if (pendingRunnable2 != null) {
                    pendingRunnable2 = ((ZoomSDK) pendingRunnable2).getZoomUIService();
                }

                ZoomUIService zoomUIService = (ZoomUIService) pendingRunnable2;
                if (zoomUIService != null) {
                    zoomUIService.switchToActiveSpeaker();
                }

                speakerMode = true;

                me = updateRunnable;
                // Removing first leaves only one pending copy of updateRunnable.
                handler.removeCallbacks((Runnable) me);
                handler.post((Runnable) me);
                pendingRunnable2 = fullscreenButton;
                if (pendingRunnable2 != null) {
                    ((ImageView) pendingRunnable2).setImageResource(R.drawable.ic_fullscreen_exit);
                    // These run in delay order: 21 at 250 ms, 13 at 400, 22 at 900, 14 at 1000, 23
                    // at 1700.
                    handler.postDelayed(new ActionRunnable2((byte) 21), 250L);
                    handler.postDelayed(new ActionRunnable2((byte) 22), 900L);
                    handler.postDelayed(new ActionRunnable2((byte) 23), 1700L);
                    handler.postDelayed(new ActionRunnable2((byte) 13), 400L);
                    handler.postDelayed(new ActionRunnable2((byte) 14), 1000L);
                    showControls();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnFullscreen");
                    throw null;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Debounces: each call pushes showRunnable back, so a burst of calls runs it once, 150 ms
     * after the last call.
     */
    public final void scheduleUpdate() {
        if (!hasTouchscreen) {
            if (!locked) {
                Handler handler = mainHandler;
                handler.removeCallbacks(showRunnable);
                handler.postDelayed(showRunnable, 150L);
            }
        }
    }


    /**
     * Inside a meeting, mutes the user's own video and audio and enables the settings helper's
     * options for hiding users without video and for no video tile during screen share. Each step
     * is null-checked, but an exception skips all remaining steps.
     */
    public static void configureMeetingDefaults() {
        try {
            Object zoomInMeetingService = ZoomSDK.getInstance();
            if (zoomInMeetingService != null) {
                zoomInMeetingService = ((ZoomSDK) zoomInMeetingService).getInMeetingService();
            }

            InMeetingService inMeetingService = (InMeetingService) zoomInMeetingService;
            if (inMeetingService != null) {
                zoomInMeetingService = inMeetingService.getInMeetingVideoController();
                if (zoomInMeetingService != null) {
                    ((InMeetingVideoController) zoomInMeetingService).muteMyVideo(true);
                }

                zoomInMeetingService = inMeetingService.getInMeetingAudioController();
                if (zoomInMeetingService != null) {
                    ((InMeetingAudioController) zoomInMeetingService).muteMyAudio(true);
                }

                zoomInMeetingService = ZoomSDK.getInstance().getMeetingSettingsHelper();
                if (zoomInMeetingService != null) {
                    ((MeetingSettingsHelper) zoomInMeetingService).setHideNoVideoUsersEnabled(true);
                }

                zoomInMeetingService = ZoomSDK.getInstance().getMeetingSettingsHelper();
                if (zoomInMeetingService != null) {
                    ((MeetingSettingsHelper) zoomInMeetingService).setNoVideoTileOnShareScreenEnabled(true);
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Returns the buttons in the fixed order audio, next, fullscreen, close, keeping only VISIBLE
     * ones, so hiding a button shifts the indexes of those after it. Throws
     * UninitializedPropertyAccessException if any button is unset.
     */
    public final ArrayList getVisibleButtons() {
        View view;
        if (audioButton == null) {
            view = null;
        } else {
            view = audioButton;
        }
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAudio");
            throw null;
        }
        ImageButton imageBtn = (ImageButton) view;

        View view1 = nextButton;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNext");
            throw null;
        }
        ImageButton imageBtn2 = (ImageButton) view1;

        view1 = fullscreenButton;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnFullscreen");
            throw null;
        }
        ImageButton imageBtn3 = (ImageButton) view1;

        view1 = closeButton;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
            throw null;
        }
        ImageButton imageBtn4 = (ImageButton) view1;

        Iterable buttons =
                CollectionsKt.listOf(new ImageButton[]{imageBtn,
                        imageBtn2, imageBtn3, imageBtn4});
        ArrayList buffer2 = new ArrayList();
        Iterator iterator = buttons.iterator();
        while (true) {
            while (true) {
                Object itemFromIterator;
                if (!iterator.hasNext()) {

                    return (buffer2);
                }
                itemFromIterator = iterator.next();

                if (((ImageButton) itemFromIterator).getVisibility() != View.VISIBLE) {
                    continue;

                }
                buffer2.add(itemFromIterator);

            }
        }
    }

    /**
     * Returns the ids of other participants whose video status reports sending, in the SDK user
     * list's order; a failure outside the per-user checks yields an empty list.
     */
    public static List getSendingVideoUserIds() {
        List list = CollectionsKt.emptyList();
        try {
            Object zoomInMeetingService = ZoomSDK.getInstance();
            if (zoomInMeetingService != null) {
                zoomInMeetingService = ((ZoomSDK) zoomInMeetingService).getInMeetingService();
            }

            InMeetingService inMeetingService = (InMeetingService) zoomInMeetingService;
            if (inMeetingService != null) {
                zoomInMeetingService = inMeetingService.getInMeetingUserList();
                if (zoomInMeetingService != null) {
                    long myUserId = inMeetingService.getMyUserID();
                    ArrayList arrayList2 = new ArrayList();
                    Iterator iterator = ((Iterable) zoomInMeetingService).iterator();
                    while (true) {
                        while (true) {
                            while (true) {
                                Long userId;
                                if (!iterator.hasNext()) {

                                    return arrayList2;
                                }
                                Object userIdFromIterator = iterator.next();

                                userId = (Long) userIdFromIterator;
                                // A null id passes this check but fails unboxing inside the try
                                // below, so it is skipped.
                                if (userId != null && userId.longValue() == myUserId) {
                                    continue;
                                }
                                try {
                                    InMeetingUserInfo userInfoById = inMeetingService.getUserInfoById(userId.longValue());
                                    if (userInfoById == null) {
                                        continue;
                                    }

                                    InMeetingUserInfo.VideoStatus videoStatus = userInfoById.getVideoStatus();
                                    if (videoStatus == null) {
                                        continue;
                                    }

                                    boolean isSending = videoStatus.isSending();
                                    if (!isSending) {
                                        continue;
                                    }
                                } catch (Exception ignored) {
                                    // A failed lookup skips only that user.
                                    continue;
                                }
                                arrayList2.add(userIdFromIterator);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }

        return list;
    }

    /**
     * Calls the first controller method whose name matches one of the given names, passing the user id and
     * {@code true} in the order its parameter types ask for. If that call fails, the next method is tried.
     */
    public static void invokeVideoControl(InMeetingVideoController inMeetingVideoController, List methodNames, long userId) {
        // Class.getMethods returns methods in no particular order, so which match counts as first
        // depends on the runtime.
        Iterator it = ArrayIteratorKt.iterator(inMeetingVideoController.getClass().getMethods());
        while (it.hasNext()) {
            Method method = (Method) it.next();
            // With no names nothing can match, and every method is skipped.
            if (methodNames.isEmpty()) {
                continue;
            }
            Iterator iterator = methodNames.iterator();
            while (iterator.hasNext()) {
                Object name = iterator.next();
                // Names are matched ignoring case.
                if (StringsKt.equals((String) name, method.getName(), true)) {
                    int paramCount;
                    try {
                        paramCount = method.getParameterTypes().length;
                    } catch (Exception ignored) {
                        // break leaves the name loop and moves on to the next method.
                        break;
                    }
                    Class booleanType = boolean.class;
                    if (paramCount == 1) {
                        try {
                            Class varType = method.getParameterTypes()[0];
                            // A single non-boolean parameter receives the user id; a boolean
                            // parameter receives true.
                            if (!Intrinsics.areEqual(varType, booleanType) && !Intrinsics.areEqual(varType, booleanType)) {
                                method.invoke(inMeetingVideoController, userId);
                                return;
                            }
                            method.invoke(inMeetingVideoController, Boolean.TRUE);
                            return;
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                    if (paramCount == 2) {
                        try {
                            Class varType = method.getParameterTypes()[0];
                            // With two parameters the user id goes first unless the first
                            // parameter is boolean.
                            if (!Intrinsics.areEqual(varType, booleanType) && !Intrinsics.areEqual(varType, booleanType)) {
                                method.invoke(inMeetingVideoController, userId, Boolean.TRUE);
                                return;
                            }
                            method.invoke(inMeetingVideoController, Boolean.TRUE, userId);
                            return;
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                    // A match with zero parameters, or three or more, ends the search without any
                    // call.
                    return;
                }
            }
        }
    }
}
