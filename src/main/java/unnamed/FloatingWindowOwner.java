package unnamed;

import us.zoom.component.businessline.meeting.utils.MeetingReturnUtils;
import us.zoom.core.helper.LogHelper;

/**
 * Owns the picture-in-picture floating window's state for the meeting. initialize() takes the audio and
 * video state from the registered api's data source into the pip controller, so the window's buttons start
 * from the meeting's state; release() turns both flags off again.
 */
public final class FloatingWindowOwner {
    private static final String TAG = "PipWindow";

    public final PipActionPanel pipActionPanel = new PipActionPanel();

    public final void initialize() {
        LogHelper.log(TAG, "initialize() called", new Object[0]);
        pipActionPanel.updateAudioState();
    }

    public final void release() {
        LogHelper.log(TAG, "release() called", new Object[0]);
        PipController controller = PipControllerHolder.INSTANCE.controllerLazy.getValue();
        controller.audioOn = false;
        controller.videoOn = false;
        controller.refresh();
    }

    /** A tap on the window (off its buttons): back to the meeting screen, while the meeting is ready. */
    public final void onPipClicked() {
        LogHelper.log(TAG, "onPipClicked() called", new Object[0]);
        MeetingReturnUtils.INSTANCE.resumeReadyMeeting();
    }
}
