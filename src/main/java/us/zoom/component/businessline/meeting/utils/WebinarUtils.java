/*
 * Answers webinar questions, either locally through the meeting SDK accessors or by sending a
 * query over the PT messenger channel. The local checks build the secondary meeting context with
 * AppHelper.getMeetingSecondary. The remote check serializes the trimmed name and returns the
 * boolean that queryBooleanResultInPT gives back.
 */
package us.zoom.component.businessline.meeting.utils;

import unnamed.FileHelper;
import unnamed.AppHelper;
import unnamed.HashUtils;

import us.zoom.component.blbase.blcore.BLCoreMgr;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageHandlerWithMode;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.SerializationUtils;

public final class WebinarUtils {
    private static final String TAG = "ZmWebinarUtils";
    public static final int DEFAULT_VALUE = 0;

    public static final WebinarUtils INSTANCE = new WebinarUtils();


    private WebinarUtils() {
    }

    /**
     * Without a PT channel, nothing is sent and the result is false. Otherwise the trimmed,
     * serialized name goes out with the Meeting business line, the QUERY_IS_SIMULIVE_HOST message,
     * AIDL mode and Main thread mode, each passed as its enum ordinal.
     */
    public final boolean isSimuliveHost(final String name) {
        PtMessageHandlerWithMode handler = BLCoreMgr.INSTANCE.getMessengerContainer().getPTChannel();
        if (handler != null) {
            LogHelper.logDebug(TAG, "Ask PT to query SimuliveHost", new Object[0]);
            return handler.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(), "isSimuliveHost", IZmPTAwareMessage.QUERY_IS_SIMULIVE_HOST.ordinal(), false,
                    SerializationUtils.serialize(StringUtils.trim(name)), IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Main.ordinal());
        }

        return false;
    }

    public final boolean isWebinarHostOrPanelist() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        // True only for a webinar meeting whose simulive feature is off. When the meeting is not a
        // webinar, the simulive check is skipped.
        return FileHelper.getMeetingInfoAccessor(meetingSdkMgr).isWebinarMeeting(confInstInfo) &&
                !FileHelper.getMeetingFeatureAccessor(meetingSdkMgr).isSimuliveEnabled(confInstInfo);
    }

    public final boolean isWebinarActive() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        // Uses the meeting state accessor's isWebinar, which is a different source from the
        // isWebinarMeeting info check in isWebinarHostOrPanelist.
        return HashUtils.getMeetingStateAccessor(meetingSdkMgr).isWebinar(confInstInfo);
    }
}
