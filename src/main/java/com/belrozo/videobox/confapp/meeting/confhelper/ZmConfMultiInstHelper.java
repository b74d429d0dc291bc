package com.belrozo.videobox.confapp.meeting.confhelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * Answers questions about the meeting from the conference instance they concern: the one the user
 * is in now (the current setting).
 */
public final class ZmConfMultiInstHelper {

    private static final ZmConfMultiInstHelper INSTANCE = new ZmConfMultiInstHelper();

    private ZmConfMultiInstHelper() {
    }

    @NonNull
    public static ZmConfMultiInstHelper getInstance() {
        return INSTANCE;
    }

    /** The setting of the conference instance the user is in now. */
    @NonNull
    public Setting getCurrentSetting() {
        return new Setting(ConfInstMgr.getInstance().getCurrentConfInstType());
    }

    /** The setting of the main meeting's conference instance (type 1), whichever instance the user is in now. */
    @NonNull
    public Setting getDefaultSetting() {
        return new Setting(1);
    }

    /** The host turned focus mode on in the instance the user is in now. */
    public boolean isCurrentMeetingFocusModeOn() {
        IConfStatus status = getCurrentSetting().getConfInst().getConfStatusObj();
        return status != null && status.isFocusModeOn();
    }

    /** Focus mode is ending in the instance the user is in now (the host turned it off, the meeting still ends it). */
    public boolean isFocusModeEnding() {
        IConfStatus status = getCurrentSetting().getConfInst().getConfStatusObj();
        return status != null && status.isFocusModeEnding();
    }

    /**
     * The host started proctoring mode (every participant sees only the shared screen, full screen) in the
     * meeting the user is in now, as the meeting's proctoring context says; false without a context.
     */
    public boolean isProctoringModeStarted() {
        ConfInstInfoProvider meeting = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        byte[] data = meeting.getMeetingStateAccessor().getProctoringData(meeting.getCurConfInstInfo());
        if (data == null || data.length == 0) {
            return false;
        }
        try {
            return ConfAppProtos.CmmProctoringModeContext.parseFrom(data).getEnabled();
        } catch (InvalidProtocolBufferException e) {
            return false;
        }
    }

    /**
     * The share permission that proctoring mode gives the participants in the meeting the user is in
     * now, as the meeting's proctoring context says; 0 without a context.
     */
    public int getProctoringModeSharePermission() {
        ConfInstInfoProvider meeting = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        byte[] data = meeting.getMeetingStateAccessor().getProctoringData(meeting.getCurConfInstInfo());
        if (data == null || data.length == 0) {
            return 0;
        }
        try {
            return ConfAppProtos.CmmProctoringModeContext.parseFrom(data).getSharePermission();
        } catch (InvalidProtocolBufferException e) {
            return 0;
        }
    }

    /**
     * Stops proctoring mode in the meeting the user is in now: the meeting's proctoring context is
     * set to not enabled.
     */
    public void stopProctoringMode() {
        ConfInstInfoProvider meeting = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        byte[] data = ConfAppProtos.CmmProctoringModeContext.newBuilder().setEnabled(false).build().toByteArray();
        meeting.getMeetingStateAccessor().setProctoringMode(meeting.getCurConfInstInfo(), data);
    }

    /**
     * Starts (enabled) or stops proctoring mode in the meeting the user is in now, with the share
     * permission it gives the participants: the meeting's proctoring context is set.
     */
    public void setProctoringModeContext(boolean enabled, int sharePermission) {
        ConfInstInfoProvider meeting = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        byte[] data = ConfAppProtos.CmmProctoringModeContext.newBuilder()
                .setEnabled(enabled).setSharePermission(sharePermission).build().toByteArray();
        meeting.getMeetingStateAccessor().setProctoringMode(meeting.getCurConfInstInfo(), data);
    }

    /** The conference status of the instance the user is in now. */
    @Nullable
    public IConfStatus getConfStatusBySceneSetting() {
        return getCurrentSetting().getConfInst().getConfStatusObj();
    }

    /** The conference context of the instance the user is in now. */
    @Nullable
    public IConfContext getConfContextBySceneSetting() {
        return getCurrentSetting().getConfInst().getConfContext();
    }

    /** The instance the user is in now may archive to several cloud media archives. */
    public boolean isMultipleCMAEnabled() {
        IConfContext context = getConfContextBySceneSetting();
        return context != null && context.isMultipleCMAEnabled();
    }

    /** Cloud media archiving is in progress in the instance the user is in now. */
    public boolean isCMAInProgress() {
        IConfStatus status = getConfStatusBySceneSetting();
        return status != null && status.hasCMAInProgress();
    }

    /** The id of the gallery wallpaper of the instance the user is in now; "" for none. */
    @NonNull
    public String getGalleryPlusWallpaper() {
        IConfContext context = getCurrentSetting().getConfInst().getConfContext();
        return context == null || !context.isGalleryPlusWallpaperEnabled() ? "" : context.getGalleryPlusWallpaperID();
    }

    /** How transparent the gallery tiles are over that wallpaper, in percent. */
    public int getGalleryPlusTransparency() {
        IConfContext context = getCurrentSetting().getConfInst().getConfContext();
        return context == null ? 0 : context.getGalleryPlusTransparency();
    }

    /** One conference instance, by its type. */
    public static final class Setting {

        private final int confInstType;

        Setting(int confInstType) {
            this.confInstType = confInstType;
        }

        @NonNull
        public IConfInst getConfInst() {
            return ConfInstMgr.getInstance().getConfInst(confInstType);
        }

        /** The type of the conference instance this setting is for. */
        public int getConfInstType() {
            return confInstType;
        }

        /** The user only views this instance's meeting (a webinar attendee). */
        public boolean isMainConfViewOnlyMeeting() {
            com.belrozo.videobox.confapp.CmmUser myself = getConfInst().getMyself();
            return myself != null && myself.isViewOnlyUser();
        }

        /** The user must agree to the webinar's breakout-room disclaimer before joining a room. */
        public boolean needPromptWebinarBODisclaimer() {
            com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext context = getConfInst().getConfContext();
            return context != null && context.needPromptWebinarBODisclaimer();
        }
    }
}
