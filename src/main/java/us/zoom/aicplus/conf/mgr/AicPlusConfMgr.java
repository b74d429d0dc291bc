package us.zoom.aicplus.conf.mgr;

import unnamed.FileHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * The AI Companion+ state of the conferences, as the meeting engine reports it.
 */
public final class AicPlusConfMgr {

    private static final AicPlusConfMgr INSTANCE = new AicPlusConfMgr();

    private AicPlusConfMgr() {
    }

    public static AicPlusConfMgr getInstance() {
        return INSTANCE;
    }

    /** Whether AI Companion+ can be used in the conference. */
    public boolean isAicPlusEnabled(ConfInstInfo confInstInfo) {
        return FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).isEligible(confInstInfo);
    }
}
