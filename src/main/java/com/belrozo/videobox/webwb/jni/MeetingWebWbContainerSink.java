package com.belrozo.videobox.webwb.jni;

import com.belrozo.videobox.webwb.WebWbManager;

import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.LogHelper;

/**
 * The meeting screen's side of the web whiteboard's events: each one is handed to the whiteboard
 * view model, which the meeting's whiteboard UI proxy observes. Dropped when no view model is up.
 */
public final class MeetingWebWbContainerSink {
    private static final String TAG = "MeetingWebWbContainerSink";
    public static final MeetingWebWbContainerSink INSTANCE = new MeetingWebWbContainerSink();

    /** Status type that opens the dashboard, and the one that closes it. */
    private static final int STATUS_SHOW_UI = 1;
    private static final int STATUS_HIDE_UI = 2;

    private MeetingWebWbContainerSink() {
    }

    private WebWbViewModel getViewModel() {
        return WebWbManager.getInstance().getViewModel();
    }

    public void notifyWebWBStateChanged(int state, String docId, long userId) {
        LogHelper.e(TAG, "notifyWebWBStateChanged state=%s docId=%s", state, docId);
        WebWbViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.postEvent(state, docId, userId);
        }
    }

    /** The presenter's whiteboard is to be shared once the conference session is ready. */
    public void onTrySharePTWhiteboard() {
        LogHelper.e(TAG, "onTrySharePTWhiteboard");
        WebWbViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.setNeedTrySharePtWb(true);
            viewModel.checkTrySharePtWhiteboard();
        }
    }

    public void exportFile(String fileName, byte[] data) {
        WebWbViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.postBytes(fileName, data);
        }
    }

    public void showCloudWhiteboardUI(boolean show) {
        LogHelper.e(TAG, "showCloudWhiteboardUI show=%s", show);
        WebWbViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.postStatus(show ? STATUS_SHOW_UI : STATUS_HIDE_UI, null);
        }
    }

    /** Opens the active whiteboard as if it had just started: a start event (state 0) for the doc. */
    public void hookOpenActivityDocEvent(String docId, long userId) {
        notifyWebWBStateChanged(0, docId, userId);
    }
}
