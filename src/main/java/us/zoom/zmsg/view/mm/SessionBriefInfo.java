package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/**
 * What a chat's title row knows of the chat: muted, an archived or private channel, encrypted, its
 * classification label, its contact's account status.
 */
public class SessionBriefInfo {
    private boolean muted;
    private boolean archived;
    private boolean privateChannel;
    private boolean encrypted;
    @Nullable
    private com.belrozo.videobox.ptapp.IMProtos.ChatClassificationInfo classificationInfo;
    @Nullable
    private AccountStatusInfo accountStatusInfo;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** The chat is an archived channel. */
    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    /** The chat is a private channel (members join by invitation). */
    public boolean isPrivateChannel() {
        return privateChannel;
    }

    public void setPrivateChannel(boolean privateChannel) {
        this.privateChannel = privateChannel;
    }

    /** The chat's messages are end-to-end encrypted. */
    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /** The chat's classification label (its name and colour); null when the chat has none. */
    @Nullable
    public com.belrozo.videobox.ptapp.IMProtos.ChatClassificationInfo getClassificationInfo() {
        return classificationInfo;
    }

    public void setClassificationInfo(@Nullable com.belrozo.videobox.ptapp.IMProtos.ChatClassificationInfo info) {
        this.classificationInfo = info;
    }

    /** The title row shows a classification label: the chat has one with a name. */
    public boolean showClassification() {
        return classificationInfo != null && classificationInfo.getName() != null
                && !classificationInfo.getName().isEmpty();
    }

    @Nullable
    public AccountStatusInfo getAccountStatusInfo() {
        return accountStatusInfo;
    }

    public void setAccountStatusInfo(@Nullable AccountStatusInfo accountStatusInfo) {
        this.accountStatusInfo = accountStatusInfo;
    }
}
