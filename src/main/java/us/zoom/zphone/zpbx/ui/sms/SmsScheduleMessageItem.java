package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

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

    public static SmsScheduleMessageItem fromProto(PhoneProtos.PBXSmsScheduleMessage proto) {
        SmsScheduleMessageItem item = new SmsScheduleMessageItem();
        item.id = proto.getScheduleId();
        item.title = proto.getTitle();
        item.extraInfo = proto.getExtraInfo();
        item.imageList.addAll(proto.getImagesList());
        item.errorCode = proto.getErrorCode();
        item.scheduledTime = proto.getScheduledTime();
        item.receiverTimeZone = proto.hasReceiverTimeZone() ? proto.getReceiverTimeZone() : null;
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
}
