/*
 * MeetingEventListener posts this task to the main thread to bring the service's cached AI
 * Companion active flag in line with the app-signal helper's notice state. When the two differ, it
 * stores the new value and tells every registered in-meeting listener. When they match and the
 * flag is active, it resets the AAN controller instead. Whenever the flag ends up inactive, it
 * also hides the dynamic notice for the AI Companion panel.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKAppSignalHelper;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.ZoomSDK;

class AiCompanionStateTask implements Runnable {
    final MeetingEventListener listener;

    public AiCompanionStateTask(MeetingEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
        boolean isAICompanionActive = ZoomMeetingSDKAppSignalHelper.getInstance().isAICompanionNoticeActive();
        // Listeners get the value read back from the service after it is set, not the local
        // variable.
        if (isAICompanionActive != InMeetingServiceImpl.isAiCompanionActive(this.listener.service)) {
            InMeetingServiceImpl.setAiCompanionActive(this.listener.service, isAICompanionActive);
            Object[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.service).getAll();
            if (listeners != null) {
                for (Object inMeetingServiceListener : listeners) {
                    ((InMeetingServiceListener) inMeetingServiceListener).onAICompanionActiveChangeNotice(InMeetingServiceImpl.isAiCompanionActive(this.listener.service));
                }
            }
        } else if (InMeetingServiceImpl.isAiCompanionActive(this.listener.service) && meetingService != null) {
            ((AanControllerImpl) meetingService.getInMeetingAANController()).reset();
        }
        if (!InMeetingServiceImpl.isAiCompanionActive(this.listener.service) && meetingService != null) {
            meetingService.getInMeetingAANController().hideDynamicNoticeForAICompanionPanel();
        }
    }
}
