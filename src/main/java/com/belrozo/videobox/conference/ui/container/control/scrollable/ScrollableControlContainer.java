package com.belrozo.videobox.conference.ui.container.control.scrollable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.ConfContainerBase;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The multitasking meeting screen's scrollable control strip: it takes the place of the bottom
 * control layout while the meeting is in multitasking (the control container hides that layout when
 * it gets this one), its pages are scrolled through by index, and an app opened in the meeting shows
 * in it until it is closed.
 */
public class ScrollableControlContainer extends ConfContainerBase {
    private static final String TAG = "ScrollableControlContainer";

    /** The page of the strip shown now. */
    private int currentIndex = 0;

    /** The strip was scrolled to another page (the strip's index listener routes here). */
    public static void onIndexChanged(@NonNull ScrollableControlContainer container, int index) {
        container.setCurrentIndex(index);
    }

    @NonNull
    @Override
    public String getContainerName() {
        return TAG;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void setCurrentIndex(int index) {
        LogHelper.info(TAG, "onIndexChanged " + currentIndex + " -> " + index);
        currentIndex = index;
    }

    /** Closes the app opened in the meeting on this screen; nothing happens without a screen or the apps' service. */
    public void closeConfZapp() {
        ZMActivity activity = getActivity();
        IZmZappConfService zappConfService = ServiceBridge.getInstance().getService(IZmZappConfService.class);
        if (activity == null || zappConfService == null) {
            return;
        }
        zappConfService.closeConfZapp(activity);
    }
}
