/*
 * Records one speech turn on a channel: a numeric speech id, the channel id and the speaking user.
 * All three are final. The channel id must be non-null, and the user may be null. equals and
 * hashCode use all three fields, so two beans match only when id, channel and user are all equal.
 */
package us.zoom.zphone.zpbx.ptt;

import unnamed.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PttChannelSpeechBean {
    public static final int $stable = 0;

    private final long speechId;
    private final String channelId;
    private final PttUserBean speechUser;

    /**
     * The getClass call rejects a null channel id, but nothing checks speechUser.
     */
    public PttChannelSpeechBean(long j, String str, PttUserBean pttUserBean) {
        str.getClass();
        this.speechId = j;
        this.channelId = str;
        this.speechUser = pttUserBean;
    }

    public final long getSpeechId() {
        return this.speechId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final PttUserBean getSpeechUser() {
        return this.speechUser;
    }

    public final long getSpeechIdValue() {
        return speechId;
    }

    public final String getChannelIdString() {
        return channelId;
    }

    public final PttUserBean getSpeechUserValue() {
        return speechUser;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PttChannelSpeechBean)) {
            return false;
        }
        PttChannelSpeechBean pttChannelSpeechBean = (PttChannelSpeechBean) obj;
        // Compares the id by value and the channel and user with null-safe equality.
        return this.speechId == pttChannelSpeechBean.speechId
                && Intrinsics.areEqual(
                this.channelId,
                pttChannelSpeechBean.channelId)
                && Intrinsics.areEqual(this.speechUser, pttChannelSpeechBean.speechUser);
    }

    @Override
    public final int hashCode() {
        // A null speechUser adds 0 to the hash, which matches equals treating two null users as
        // equal.
        return HashUtils.combine(Long.hashCode(this.speechId) * 31, 31, this.channelId)
                + (this.speechUser == null ? 0 : this.speechUser.hashCode());
    }

    public final PttChannelSpeechBean copy(long j, String str, PttUserBean pttUserBean) {
        str.getClass();
        return new PttChannelSpeechBean(j, str, pttUserBean);
    }

    @Override
    public final String toString() {
        return "ISIPPTTChannelSpeechBean(speechId=" + this.speechId + ", channelId="
                + this.channelId + ", userBean=" + this.speechUser + ")";
    }
}
