package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * A voicemail row of the phone tab: the voicemail's id, the caller's name and number, the line's
 * owner, when it came, whether it is unread or spam, and whether (and since when, in seconds) it
 * is in the trash.
 */
public class PhoneTabItem {
    private final PhoneProtos.PBXVoiceMailHistoryProto proto;

    public PhoneTabItem(PhoneProtos.PBXVoiceMailHistoryProto proto) {
        this.proto = proto;
    }

    public static PhoneTabItem fromProto(PhoneProtos.PBXVoiceMailHistoryProto proto) {
        return new PhoneTabItem(proto);
    }

    public String getId() {
        return proto.getId();
    }

    public String getDisplayName() {
        return proto.getDisplayName();
    }

    public String getNumber() {
        return proto.getNumber();
    }

    public String getDisplayNumber() {
        return proto.getDisplayNumber();
    }

    public String getOwnerName() {
        return proto.getOwnerName();
    }

    public long getCreateTime() {
        return proto.getCreateTime();
    }

    public long getDeleteTime() {
        return proto.getDeleteTime();
    }

    public boolean isUnread() {
        return proto.getIsUnread();
    }

    public boolean isInTrash() {
        return proto.getIsInTrash();
    }

    public boolean isSpam() {
        return proto.getIsSpam();
    }
}
