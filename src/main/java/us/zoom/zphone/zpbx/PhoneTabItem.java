package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;

/**
 * A voicemail row of the phone tab: the voicemail's id, the caller's name and number, the line's
 * owner, when it came, whether it is unread or spam, and whether (and since when, in seconds) it
 * is in the trash.
 */
public class PhoneTabItem implements CallHistoryEntry {
    private final PhoneProtos.PBXVoiceMailHistoryProto proto;

    /** Kept on the row: the number spelled out for accessibility, and the states the list changes. */
    private String numberContentDescription;
    private boolean transcribed;
    private boolean flagged;
    private String transcriptionLanguage;

    public PhoneTabItem(PhoneProtos.PBXVoiceMailHistoryProto proto) {
        this.proto = proto;
        this.transcribed = proto.getIsTranscribed();
        this.flagged = proto.getIsFlagged();
        this.transcriptionLanguage = proto.getTranscriptionLanguage();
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

    @Override
    public boolean isAllowDelete() {
        return proto.getIsAllowDelete();
    }

    /** The spam label the phone service gives; null when it gives none. */
    public String getSpamInfo() {
        return proto.hasSpamInfo() ? proto.getSpamInfo() : null;
    }

    public boolean isThreat() {
        return proto.getIsThreat();
    }

    public boolean isHighRisk() {
        return proto.getIsHighRisk();
    }

    /** The user marked the caller as not spam. */
    public boolean isSpamOverridden() {
        return proto.getIsSpamOverridden();
    }

    /** 2: spam; any other level: maybe spam. */
    public int getSpamLevel() {
        return proto.getSpamLevel();
    }

    public String getNumberContentDescription() {
        return numberContentDescription;
    }

    public void setNumberContentDescription(String description) {
        this.numberContentDescription = description;
    }

    /** The voicemail's audio (or video) files. */
    public List<CmmSIPMediaFileItemBean> getMediaFiles() {
        List<CmmSIPMediaFileItemBean> files = new ArrayList<>();
        for (PhoneProtos.CmmSIPMediaFileItemProto file : proto.getMediaFilesList()) {
            files.add(new CmmSIPMediaFileItemBean(file));
        }
        return files;
    }

    /** Whose mailbox it came to: -1 or 0 the user's own, other types a line, group or queue named by getOwnerName. */
    public int getOwnerType() {
        return proto.getOwnerType();
    }

    public String getSharedByName() {
        return proto.getSharedByName();
    }

    /** 2: shared privately. */
    public int getShareType() {
        return proto.getShareType();
    }

    /** 2: a videomail. */
    public int getMediaType() {
        return proto.getMediaType();
    }

    /** The topics the AI companion found in it, with their scores; null when none. */
    public PhoneProtos.CmmSIPCallIntentResultProtoList getIntentResults() {
        return proto.hasIntentResults() ? proto.getIntentResults() : null;
    }

    /** The caller among the user's contacts, or null. */
    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(getNumber());
    }

    public boolean isEncrypted() {
        return proto.getIsEncrypted();
    }

    public boolean isFollowUp() {
        return proto.getIsFollowUp();
    }

    public boolean isBlocked() {
        return proto.getIsBlocked();
    }

    public boolean isBlockedByAdmin() {
        return proto.getIsBlockedByAdmin();
    }

    public boolean isTranscribed() {
        return transcribed;
    }

    public void setTranscribed(boolean transcribed) {
        this.transcribed = transcribed;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getTranscriptionLanguage() {
        return transcriptionLanguage;
    }

    public void setTranscriptionLanguage(String language) {
        this.transcriptionLanguage = language;
    }
}
