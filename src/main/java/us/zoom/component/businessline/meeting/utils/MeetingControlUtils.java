/*
 * Provides meeting toolbar, lock and recording queries, plus shortcut-key commands, all reached
 * through the MeetingSdkMgr singleton's service container. The context is built in two ways:
 * ConfInstInfoProvider.newConfInstInfo$default with fixed arguments for the bar checks, and
 * AppHelper.getMeetingSecondary for recording and shortcut keys. The class holds no state of its
 * own.
 */
package us.zoom.component.businessline.meeting.utils;

import unnamed.AppHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.libtools.utils.AudioTypeUtils;

public final class MeetingControlUtils {
    public static final int DEFAULT_VALUE = 0;

    public static final MeetingControlUtils INSTANCE = new MeetingControlUtils();


    private MeetingControlUtils() {
    }

    /**
     * The bar counts as shown only when it is supported and not hidden. An unsupported bar gives
     * false without calling isBarHidden.
     */
    public final boolean isMeetingBarShown() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(meetingSdkMgr.getServiceContainer().getMeeting(), 9, 0, 2, null);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().isBarSupported(confInstInfo) ?
                !meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().isBarHidden(confInstInfo) : false;
    }

    /**
     * Takes the audio type from the app context, not from any meeting. Types 2 and 3 give true;
     * every other value gives false.
     */
    public final boolean isSpecialDisplayMode() {
        int audioType = AudioTypeUtils.getAudioType(MeetingSdkMgr.INSTANCE.getAppContext());
        return audioType == 2 || audioType == 3 ? true : false;
    }

    /**
     * Returns the same isBarHidden result that isMeetingBarShown negates, but without the
     * isBarSupported check first.
     */
    public final boolean isMeetingLocked() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = ConfInstInfoProvider.newConfInstInfo$default(meetingSdkMgr.getServiceContainer().getMeeting(), 9, 0, 2, null);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().isBarHidden(confInstInfo);
    }

    public final boolean isMeetingRecording() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().isRecording(confInstInfo);
    }

    public final void noOp() {
    }

    /**
     * Sends code 83 through the meeting state accessor for the secondary context. sendShortcutKeyA
     * sends 65 and resetShortcutKey sends 0 through the same call and context.
     */
    public final void sendShortcutKeyS() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().sendShortcutKey(confInstInfo, 83);
    }

    public final void sendShortcutKeyA() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().sendShortcutKey(confInstInfo, 65);
    }

    public final void resetShortcutKey() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().sendShortcutKey(confInstInfo, 0);
    }
}
