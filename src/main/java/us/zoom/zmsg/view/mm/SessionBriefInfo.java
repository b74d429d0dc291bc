package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/** What a chat's title row knows of the chat: muted, an archived channel, its contact's account status. */
public class SessionBriefInfo {
    private boolean muted;
    private boolean archived;
    @Nullable
    private AccountStatusInfo accountStatusInfo;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @Nullable
    public AccountStatusInfo getAccountStatusInfo() {
        return accountStatusInfo;
    }

    public void setAccountStatusInfo(@Nullable AccountStatusInfo accountStatusInfo) {
        this.accountStatusInfo = accountStatusInfo;
    }
}
