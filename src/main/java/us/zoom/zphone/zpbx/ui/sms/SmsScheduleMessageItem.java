package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A scheduled SMS as the schedule list shows it: its id, title, extra info, attached images, the
 * time it is due (and the receiver's time zone) and the error code of a failed send.
 */
public class SmsScheduleMessageItem extends SmsContactInfo {
    @Nullable
    private String id;
    @Nullable
    private String title;
    @Nullable
    private String extraInfo;
    private final List<String> imageList = new ArrayList<>();
    private int errorCode;
    private long scheduledTime;
    @Nullable
    private String receiverTimeZone;
    @Nullable
    private String sessionId;
    @Nullable
    private PhoneProtos.PBXExtension forward;
    @Nullable
    private String ownerName;
    @Nullable
    private PhoneProtos.PBXMessageContact ownerContact;

    /** The item as the schedule picker edits it: its id, text, images and the time and zone it is due. */
    public static ScheduleMessageInfo toParam(SmsScheduleMessageItem item) {
        ScheduleMessageInfo info = new ScheduleMessageInfo();
        info.setScheduleId(item.id);
        info.setText(item.title);
        info.setImagePathList(new ArrayList<>(item.imageList));
        info.setScheduleUTCTime(item.scheduledTime);
        info.setScheduleTimeZone(item.receiverTimeZone);
        return info;
    }

    public static SmsScheduleMessageItem fromProto(PhoneProtos.PBXSmsScheduleMessage proto) {
        SmsScheduleMessageItem item = new SmsScheduleMessageItem();
        item.id = proto.getScheduleId();
        item.title = proto.getTitle();
        item.extraInfo = proto.getExtraInfo();
        item.imageList.addAll(proto.getImagesList());
        item.errorCode = proto.getErrorCode();
        item.scheduledTime = proto.getScheduledTime();
        item.receiverTimeZone = proto.hasReceiverTimeZone() ? proto.getReceiverTimeZone() : null;
        item.sessionId = proto.hasSessionId() ? proto.getSessionId() : null;
        item.forward = proto.hasForward() ? proto.getForward() : null;
        item.ownerName = proto.hasOwnerName() ? proto.getOwnerName() : null;
        item.ownerContact = proto.hasOwnerContact() ? proto.getOwnerContact() : null;
        return item;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getExtraInfo() {
        return extraInfo;
    }

    /** The paths of the images sent with the message. */
    public List<String> getImageList() {
        return imageList;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    @Nullable
    public String getReceiverTimeZone() {
        return receiverTimeZone;
    }

    /** The SMS conversation the message goes to. */
    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    /** The extension (a call queue or auto receptionist) the conversation's line forwards to, if any. */
    @Nullable
    public PhoneProtos.PBXExtension getForward() {
        return forward;
    }

    /** The name of the user who scheduled the message. */
    @Nullable
    public String getOwnerName() {
        return ownerName;
    }

    /** The user who scheduled the message, as a message contact. */
    @Nullable
    public PhoneProtos.PBXMessageContact getOwnerContact() {
        return ownerContact;
    }

    /**
     * A message to schedule, or a scheduled one to change (scheduleId set): its text and images,
     * the time it goes out (UTC milliseconds) with the zone and the wall clock text it was picked
     * in. ignoreFileUpdate marks a change that keeps the images already sent.
     */
    public static class ScheduleMessageInfo implements Serializable {
        @Nullable
        private String scheduleId;
        @Nullable
        private String text;
        private List<String> imagePathList = new ArrayList<>();
        private long scheduleUTCTime;
        @Nullable
        private String scheduleTimeZone;
        @Nullable
        private String scheduleTimeString;
        private boolean ignoreFileUpdate;

        @Nullable
        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(@Nullable String scheduleId) {
            this.scheduleId = scheduleId;
        }

        @Nullable
        public String getText() {
            return text;
        }

        public void setText(@Nullable String text) {
            this.text = text;
        }

        public List<String> getImagePathList() {
            return imagePathList;
        }

        public void setImagePathList(@Nullable List<String> imagePathList) {
            this.imagePathList = imagePathList == null ? new ArrayList<>() : imagePathList;
        }

        public long getScheduleUTCTime() {
            return scheduleUTCTime;
        }

        public void setScheduleUTCTime(long scheduleUTCTime) {
            this.scheduleUTCTime = scheduleUTCTime;
        }

        @Nullable
        public String getScheduleTimeZone() {
            return scheduleTimeZone;
        }

        public void setScheduleTimeZone(@Nullable String scheduleTimeZone) {
            this.scheduleTimeZone = scheduleTimeZone;
        }

        @Nullable
        public String getScheduleTimeString() {
            return scheduleTimeString;
        }

        public void setScheduleTimeString(@Nullable String scheduleTimeString) {
            this.scheduleTimeString = scheduleTimeString;
        }

        public boolean getIgnoreFileUpdate() {
            return ignoreFileUpdate;
        }

        public void setIgnoreFileUpdate(boolean ignoreFileUpdate) {
            this.ignoreFileUpdate = ignoreFileUpdate;
        }
    }
}
