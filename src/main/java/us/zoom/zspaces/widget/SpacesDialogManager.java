/*
 * Keeps at most one non-cancelable waiting dialog on screen at a time through a single shared
 * instance, and identifies each dialog by a tag. show either ignores a repeat of the tag already
 * showing or closes the current dialog first. It then shows the new dialog, arms a 15-second
 * auto-close and announces the message to accessibility services. dismissByTag and the timeout
 * both end in the private dismiss, which clears the tag, the reference and the showing flag
 * together.
 */
package us.zoom.zspaces.widget;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public class SpacesDialogManager {

    public static final String TAG = "ZMSpacesDialog";

    public static final String JOINING_DIALOG_TAG = "ZMSpacesDialog_DIALOG_TAG_WAITING_JOINING";
    public static final String STARTING_DIALOG_TAG = "ZMSpacesDialog_DIALOG_TAG_WAITING_STARTING";

    private static final int TIMEOUT_MS = 15 * 1000;
    private static final SpacesDialogManager INSTANCE = new SpacesDialogManager();

    /**
     * The no-argument Handler binds to the looper of the thread that initializes this class when
     * INSTANCE is created, so the timeout runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable dismissRunnable = this::dismiss;

    /**
     * Held weakly so the manager does not keep a dialog alive on its own; if the reference is
     * cleared, dismiss only resets the fields.
     */
    private WeakReference<WaitingDialog> dialogRef;
    private String currentTag;
    private boolean isShowing = false;


    private SpacesDialogManager() {

    }

    public static synchronized SpacesDialogManager getInstance() {
        return INSTANCE;
    }

    public void show(FragmentManager fragmentManager, String message, String tag) {
        if (StringUtils.isEmptyOrNull(tag)) {
            return;
        }
        // A repeated tag returns without restarting the timer. A different tag first closes the
        // current dialog, which also calls destroyUI if that dialog was the joining one.
        if (isShowing) {
            if (currentTag != null && currentTag.equals(tag)) {
                LogHelper.debug(TAG, "The same dialog already shown");
                return;
            }
            dismiss();
        }
        isShowing = true;
        currentTag = tag;
        WaitingDialog dialog = WaitingDialog.newInstance(message);
        // Back presses and outside touches cannot close the dialog, so only the timeout,
        // dismissByTag or a replacement ends it.
        dialog.setCancelable(false);
        dialog.showNow(fragmentManager, tag);

        // Only the joining dialog calls showUI; each close of it (dismissByTag, the timeout or a
        // replacement) calls destroyUI once.
        if (tag.equals(JOINING_DIALOG_TAG)) {
            ZMSpacesZRMgr.getInstance().showUI(7, "");
        }
        dialogRef = new WeakReference<>(dialog);
        // Removing before posting keeps a single pending timeout, measured from the latest show:
        // 15 * 1000 = 15000 ms.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, TIMEOUT_MS);
        if (AccessibilityUtils.isAccessibilityServiceEnabled(dialog.getContext())) {
            AccessibilityUtils.announceForAccessibilityInterrupt(dialog.getContentView(), (CharSequence) message);
        }
    }

    public void show(ZMActivity activity, String message, String tag) {
        show(activity.getSupportFragmentManager(), message, tag);
    }

    private void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (JOINING_DIALOG_TAG.equals(currentTag)) {
            ZMSpacesZRMgr.getInstance().destroyUI(7, "");
        }
        if (dialogRef != null && dialogRef.get() != null) {
            LogHelper.debug(TAG, "dismiss() " + dialogRef.get());
            // Allowing state loss lets the timeout close the dialog even after the host has saved
            // its state.
            dialogRef.get().dismissAllowingStateLoss();
        }
        dialogRef = null;
        currentTag = null;
        isShowing = false;
    }

    /**
     * Dismisses the current dialog; for the joining tag the ZR UI is destroyed first.
     *
     * @param tag tag of the dialog being closed
     */
    public void dismissByTag(String tag) {
        // tag must be non-null because equals is called on it. The current dialog is dismissed
        // whatever its own tag is. For the joining tag, destroyUI runs here only when the current
        // dialog is not the joining one, because dismiss already calls it otherwise; either way it
        // runs once per call.
        if (tag.equals(SpacesDialogManager.JOINING_DIALOG_TAG) && !tag.equals(currentTag)) {
            ZMSpacesZRMgr.getInstance().destroyUI(7, "");
        }
        dismiss();
    }
}
