/*
 * Models one voicemail sharing relationship: an extension's id, name and level, a checked flag,
 * and four permission flags for play, download, delete and share. fromProto fills a new bean
 * through its setters, isEquivalentTo compares two beans field by field, and getDisplayName uses
 * the level to pick the label shown for the extension.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * Plain mutable holder: every field has a getter and a setter, and each starts at its Java default
 * until set.
 */
public class VoiceMailShareBean {
    private String extensionId;
    private String extensionName;
    private int extensionLevel;
    private boolean isChecked;
    private boolean isAllowPlay;
    private boolean isAllowDownload;
    private boolean isAllowDelete;
    private boolean isAllowShare;

    /**
     * Returns true only when all eight fields match, and false for a null argument. Strings are
     * compared with StringUtils.isSameString and the other fields with ==.
     */
    public boolean isEquivalentTo(VoiceMailShareBean voiceMailShareBean) {
        if (voiceMailShareBean == null) {
            return false;
        }

        if (!StringUtils.isSameString(extensionId, voiceMailShareBean.getExtensionId())) {
            return false;
        }

        if (!StringUtils.isSameString(extensionName, voiceMailShareBean.getExtensionName())) {
            return false;
        }

        // The level and the five flags compare by value, so two beans that differ only in the
        // checked state are not equivalent.
        if (extensionLevel != voiceMailShareBean.getExtensionLevel()) {
            return false;
        }

        if (isChecked != voiceMailShareBean.isChecked()) {
            return false;
        }

        if (isAllowPlay != voiceMailShareBean.isAllowPlay()) {
            return false;
        }

        if (isAllowDownload != voiceMailShareBean.isAllowDownload()) {
            return false;
        }

        if (isAllowDelete != voiceMailShareBean.isAllowDelete()) {
            return false;
        }

        if (isAllowShare != voiceMailShareBean.isAllowShare()) {
            return false;
        }

        return true;
    }

    public void setExtensionName(String extensionName) {
        this.extensionName = extensionName;
    }

    public String getExtensionName() {
        return extensionName;
    }

    public boolean isAllowDelete() {
        return isAllowDelete;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isAllowPlay() {
        return isAllowPlay;
    }

    public boolean isAllowShare() {
        return isAllowShare;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getExtensionLevel() {
        return extensionLevel;
    }

    public void setAllowPlay(boolean allowPlay) {
        isAllowPlay = allowPlay;
    }

    public void setAllowShare(boolean allowShare) {
        isAllowShare = allowShare;
    }

    public boolean isAllowDownload() {
        return isAllowDownload;
    }

    public void setAllowDownload(boolean allowDownload) {
        isAllowDownload = allowDownload;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public void setExtensionLevel(int extensionLevel) {
        this.extensionLevel = extensionLevel;
    }

    public void setAllowDelete(boolean allowDelete) {
        isAllowDelete = allowDelete;
    }

    // Level -1 marks the current user, level 16 the recently deleted folder.
    public String getDisplayName(Context context) {
        // Branches in order: level -1 formats the you string with the extension name, and level 16
        // returns the fixed recently deleted label with no name. Any other level returns the name
        // unchanged, which is null if it was never set.
        int extensionLevel = getExtensionLevel();
        if (extensionLevel != -1) {
            if (extensionLevel != 16) {
                return getExtensionName();
            }
            return context.getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421);
        }

        // For example, level -1 with the name Front Desk returns the you resource formatted with
        // Front Desk.
        return context.getResources().getString(R.string.zm_pbx_you_100064, getExtensionName());
    }

    /**
     * Each of the eight proto fields goes to its matching setter, so the bean holds nothing beyond
     * the proto's values, and two beans built from equal protos are equivalent.
     */
    public static VoiceMailShareBean fromProto(PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto relationshipProto) {
        VoiceMailShareBean voiceMailShareBean = new VoiceMailShareBean();
        voiceMailShareBean.setExtensionId(relationshipProto.getExtensionId());
        voiceMailShareBean.setExtensionName(relationshipProto.getExtensionName());
        voiceMailShareBean.setExtensionLevel(relationshipProto.getExtensionLevel());
        voiceMailShareBean.setChecked(relationshipProto.getChecked());
        voiceMailShareBean.setAllowPlay(relationshipProto.getIsAllowPlay());
        voiceMailShareBean.setAllowDownload(relationshipProto.getIsAllowDownload());
        voiceMailShareBean.setAllowDelete(relationshipProto.getIsAllowDelete());
        voiceMailShareBean.setAllowShare(relationshipProto.getIsAllowShare());
        return voiceMailShareBean;
    }

    public String getExtensionId() {
        return extensionId;
    }
}
