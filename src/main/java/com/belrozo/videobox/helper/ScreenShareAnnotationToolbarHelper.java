/*
 * A singleton relay that keeps one listener in a static field and passes annotation events and
 * toolbar-visibility requests to it, logging each call. register replaces any earlier listener and
 * unregister clears it. Each dispatch reads the field once into a local and skips the call when no
 * listener is set, so events sent with no listener are dropped, not queued.
 */
package com.belrozo.videobox.helper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.AnnotationStartInfo;

import org.jetbrains.annotations.NotNull;


import us.zoom.core.helper.LogHelper;

public final class ScreenShareAnnotationToolbarHelper {

    @NotNull
    public static final ScreenShareAnnotationToolbarHelper INSTANCE;
    private static final String TAG = "ScreenShareAnnotationToolbarHelper";
    public static final int MAX_TOOLBAR_ITEMS = 8;
    /**
     * The field is static, so INSTANCE and every caller share it; it holds only the most recent
     * registration.
     */
    private static ScreenShareAnnotationToolbarListener listener = null;

    static {
        ScreenShareAnnotationToolbarHelper screenShareAnnotationToolbarHelper = new ScreenShareAnnotationToolbarHelper();
        INSTANCE = screenShareAnnotationToolbarHelper;
    }

    /**
     * The constructor is private, so INSTANCE, built in the static block, is the only instance.
     */
    private ScreenShareAnnotationToolbarHelper() {

    }

    public final void register(@NonNull ScreenShareAnnotationToolbarListener listener) {
        LogHelper.e(TAG, "[register]");
        // The previous listener is overwritten without being told it was replaced.
        ScreenShareAnnotationToolbarHelper.listener = listener;
    }

    public final void unregister() {
        LogHelper.e(TAG, "[unregister]");
        // Clears whatever listener is set, even one registered by a different caller.
        listener = null;
    }

    public final void dispatchAnnoStatusChanged() {
        LogHelper.e(TAG, "[onAnnoStatusChanged]");
        // Copying the field into a local means a concurrent unregister between the null check and
        // the call cannot make the call fail on null.
        ScreenShareAnnotationToolbarListener screenShareAnnotationToolbarListener = listener;
        if (screenShareAnnotationToolbarListener != null) {
            screenShareAnnotationToolbarListener.onAnnoStatusChanged();
        }
    }

    public final void dispatchAnnotateStartedUp(@NonNull AnnotationStartInfo startInfo) {
        LogHelper.e(TAG, "[onAnnotateStartedUp]");
        ScreenShareAnnotationToolbarListener screenShareAnnotationToolbarListener = listener;
        if (screenShareAnnotationToolbarListener != null) {
            screenShareAnnotationToolbarListener.onAnnotateStartedUp(startInfo);
        }
    }

    public final void dispatchAnnotateShutDown() {
        LogHelper.e(TAG, "[onAnnotateShutDown]");
        ScreenShareAnnotationToolbarListener screenShareAnnotationToolbarListener = listener;
        if (screenShareAnnotationToolbarListener != null) {
            screenShareAnnotationToolbarListener.onAnnotateShutDown();
        }
    }

    /**
     * The flag is only forwarded, so the listener decides how the toolbar shows or hides.
     */
    public final void setAnnoToolbarVisible(boolean visible) {
        LogHelper.e(TAG, "[setAnnoToolbarVisible] visible:" + visible);
        ScreenShareAnnotationToolbarListener screenShareAnnotationToolbarListener = listener;
        if (screenShareAnnotationToolbarListener != null) {
            screenShareAnnotationToolbarListener.setAnnoToolbarVisible(visible);
        }
    }
}
