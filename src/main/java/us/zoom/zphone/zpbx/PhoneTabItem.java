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
public class PhoneTabItem extends CmmSIPVoiceMailItemBean implements CallHistoryEntry {
    private PhoneProtos.PBXVoiceMailHistoryProto proto;

    /** Kept on the row: the number spelled out for accessibility, and the states the list changes. */
    private String numberContentDescription;
    private boolean transcribed;
    private boolean flagged;
    private String transcriptionLanguage;

    /**
     * The voicemail page's row state: the caller's name and avatar as found among the contacts
     * (kept until the contacts change), a reload of the voicemail asked for, a row shown for a
     * deep link before the list has it, and the block status (0, 1 not blocked; 2, 3 blocked;
     * 5 blocked automatically) and spam status the user changed.
     */
    private String searchedDisplayName;
    private String displayAvatarPath;
    private boolean avatarLoaded;
    private boolean needUpdateData;
    private boolean temporary;
    private int blockStatus;
    private int spamStatus;

    public PhoneTabItem(PhoneProtos.PBXVoiceMailHistoryProto proto) {
        super(proto.getId(), proto.getIsEncrypted(), proto.getEncryptedData());
        this.proto = proto;
        this.transcribed = proto.getIsTranscribed();
        this.flagged = proto.getIsFlagged();
        this.transcriptionLanguage = proto.getTranscriptionLanguage();
        this.blockStatus = proto.getBlockStatus();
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

    public String getEncryptedData() {
        return proto.getEncryptedData();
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

    /** The caller's chat id when the caller is a contact. */
    public String getPeerJid() {
        ZmBuddyMetaInfo buddy = getBuddyMetaInfo();
        return buddy != null ? buddy.getJid() : null;
    }

    /** The kind of the caller's number, as the phone service reports it. */
    public int getPeerNumberType() {
        return proto.getPeerNumberType();
    }

    /** The caller hid the number. */
    public boolean isRestricted() {
        return proto.getIsRestricted();
    }

    public boolean canForward() {
        return proto.getCanForward();
    }

    /** 2: the voicemail may not be forwarded. */
    public int getForwardRestriction() {
        return proto.getForwardRestriction();
    }

    public boolean isTranscribeDisabled() {
        return proto.getIsTranscribeDisabled();
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public int getSpamStatus() {
        return spamStatus;
    }

    public void setSpamStatus(int spamStatus) {
        this.spamStatus = spamStatus;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    /** The name shown when the caller is neither named by the service nor a contact: the number. */
    public String getDefaultDisplayName() {
        String number = getDisplayNumber();
        return number == null || number.isEmpty() ? getNumber() : number;
    }

    public boolean hasSearchedDisplayName() {
        return searchedDisplayName != null;
    }

    public void clearSearchedDisplayName() {
        searchedDisplayName = null;
    }

    /** The row shows a name found among the contacts because the service gave none. */
    public boolean isDisplaySearchNameInDefault() {
        String name = proto.getDisplayName();
        return hasSearchedDisplayName() && (name == null || name.isEmpty());
    }

    /** Looks the caller's name up among the contacts again; true when it changed. */
    public boolean checkDisplayNameUpdated() {
        String name = ZMPhoneSearchHelper.getInstance().getContactName(getPeerJid(), getNumber());
        boolean changed = name != null && !name.equals(searchedDisplayName);
        if (name != null) {
            searchedDisplayName = name;
        }
        return changed;
    }

    public boolean hasDisplayAvatar() {
        return displayAvatarPath != null;
    }

    public void clearDisplayAvatar() {
        displayAvatarPath = null;
        avatarLoaded = false;
    }

    public boolean hasLoadedAvatar() {
        return avatarLoaded;
    }

    /** Only a caller among the contacts has an avatar to load. */
    public boolean needLoadAvatar() {
        return getBuddyMetaInfo() != null;
    }

    /** Takes the contact's avatar again; true when it changed. */
    public boolean checkAvatarUpdated() {
        ZmBuddyMetaInfo buddy = getBuddyMetaInfo();
        String path = buddy != null ? buddy.getAvatarPath() : null;
        boolean changed = path != null && !path.equals(displayAvatarPath);
        displayAvatarPath = path;
        avatarLoaded = path != null;
        return changed;
    }

    public boolean needUpdateData() {
        return needUpdateData;
    }

    public void setNeedUpdateData(boolean needUpdateData) {
        this.needUpdateData = needUpdateData;
    }

    /** Reads the voicemail again from the call repository. */
    public void updateData() {
        List<PhoneTabItem> items = CallHistoryManager.getInstance().getVoiceMailHistoryListByID(java.util.Collections.singletonList(getId()));
        if (items != null && !items.isEmpty()) {
            proto = items.get(0).proto;
            transcribed = proto.getIsTranscribed();
            flagged = proto.getIsFlagged();
            transcriptionLanguage = proto.getTranscriptionLanguage();
        }
    }
}
