/*
 * Holds one push-to-talk channel: the server-side data (id, name, description, member count,
 * auto-join, users), the local session state (joined, started, speaking flags, active count, start
 * and join events), and the request ids of pending web-page calls. equals and hashCode cover the
 * id, the content and the session flags. isSameContent compares only the server data, so a fresh
 * server bean can be compared with a held one. updateFrom moves session and speaking state onto a
 * bean, and resetState clears the session part. The channel id is fixed at construction, and the
 * other fields are mutable.
 */
package us.zoom.zphone.zpbx.ptt;

import java.util.List;

import unnamed.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PttChannelBean {
    public static final int $stable = 8;

    private final String channelId;
    private String channelName;
    private String channelDes;
    private int memberCount;
    private boolean isAutoJoin;
    private List<PttUserBean> users;

    /**
     * Starts at 1 in the constructor and is part of equals, hashCode and updateFrom.
     */
    private int itemType;

    /**
     * The four speaking fields are carried by updateFrom but left out of equals, hashCode,
     * toString and resetState.
     */
    private String speakingChannelTag;

    private String speakingUserName;

    private String speakingUserId;

    private String speakingUserJid;

    /**
     * These flags and activeCount are what resetState clears and what updateFrom copies.
     */
    private boolean isOtherSpeaking;
    private boolean isStarted;

    // Current joined states
    private boolean isJoined;
    private boolean isSelfSpeaking;
    /**
     * Set only through setActiveCount, updateFrom or resetState (which zeroes it).
     */
    private int activeCount;

    // Server event states
    private PttStartChannelEvent startEvent;
    private PttJoinChannelEvent joinEvent;

    /**
     * Parameters in order are id, name, description, member count, auto-join and users. The first
     * three must be non-null, while users may be null. Session state starts cleared, with
     * JOIN_CHANNEL and DEFAULT as the events.
     */
    public PttChannelBean(String str, String str2, String str3, int i, boolean z, List<PttUserBean> list) {
        Intrinsics.checkNotNullParameter(str, "channelId");
        Intrinsics.checkNotNullParameter(str2, "channelName");
        Intrinsics.checkNotNullParameter(str3, "channelDes");
        this.channelId = str;
        this.channelName = str2;
        this.channelDes = str3;
        this.memberCount = i;
        this.isAutoJoin = z;
        this.users = list;
        this.itemType = 1;
        this.startEvent = PttStartChannelEvent.JOIN_CHANNEL;
        this.joinEvent = PttJoinChannelEvent.DEFAULT;
    }

    /**
     * Leaves out the channel id and all session state, so two beans with equal content but
     * different join or speaking state still match. It throws if the argument is null.
     */
    public final boolean isSameContent(PttChannelBean pttChannelBean) {
        pttChannelBean.getClass();
        return Intrinsics.areEqual(this.channelName, pttChannelBean.channelName)
                && Intrinsics.areEqual(this.channelDes, pttChannelBean.channelDes)
                && this.memberCount == pttChannelBean.memberCount
                && Intrinsics.areEqual(this.users, pttChannelBean.users)
                && this.isAutoJoin == pttChannelBean.isAutoJoin;
    }

    public final String getChannelIdValue() {
        return channelId;
    }

    public final String getChannelDesValue() {
        return channelDes;
    }

    public final int getMemberCountValue() {
        return memberCount;
    }

    public final boolean isAutoJoinValue() {
        return isAutoJoin;
    }

    public final List<PttUserBean> getUsersList() {
        return users;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires the exact class, then compares id, content and session flags. isAutoJoin, the
        // speaking-user fields, the events and the JS ids are not compared.
        if (this == obj) {
            return true;
        }
        Class cls = obj != null ? obj.getClass() : null;
        if (!PttChannelBean.class.equals(cls)) {
            return false;
        }
        obj.getClass();
        PttChannelBean pttChannelBean = (PttChannelBean) obj;
        return Intrinsics.areEqual(this.channelId, pttChannelBean.channelId)
                && Intrinsics.areEqual(this.channelName, pttChannelBean.channelName)
                && Intrinsics.areEqual(this.channelDes, pttChannelBean.channelDes)
                && this.memberCount == pttChannelBean.memberCount
                && Intrinsics.areEqual(this.users, pttChannelBean.users)
                && this.isOtherSpeaking == pttChannelBean.isOtherSpeaking
                && this.itemType == pttChannelBean.itemType
                && this.isStarted == pttChannelBean.isStarted
                && this.isJoined == pttChannelBean.isJoined
                && this.activeCount == pttChannelBean.activeCount
                && this.isSelfSpeaking == pttChannelBean.isSelfSpeaking;
    }

    /**
     * Unlike setChannelDes, this does not reject null, even though the constructor requires a
     * name.
     */
    public final void setChannelName(String str) {
        this.channelName = str;
    }

    public final int getActiveCount() {
        return this.activeCount;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getChannelDes() {
        return this.channelDes;
    }

    public final int getItemType() {
        return this.itemType;
    }

    public final PttJoinChannelEvent getJoinEvent() {
        return this.joinEvent;
    }

    public final String getSpeakingChannelTag() {
        return this.speakingChannelTag;
    }

    public final String getSpeakingUserJid() {
        return this.speakingUserJid;
    }

    public final String getSpeakingUserName() {
        return this.speakingUserName;
    }

    public final String getSpeakingUserId() {
        return this.speakingUserId;
    }

    public final int getMemberCount() {
        return this.memberCount;
    }

    public final PttStartChannelEvent getStartEvent() {
        return this.startEvent;
    }

    public final List<PttUserBean> getUsers() {
        return this.users;
    }

    public final boolean isAutoJoin() {
        return this.isAutoJoin;
    }

    public final boolean isJoined() {
        return this.isJoined;
    }

    public final boolean isOtherSpeaking() {
        return this.isOtherSpeaking;
    }

    public final boolean isSelfSpeaking() {
        return this.isSelfSpeaking;
    }

    public final boolean isStarted() {
        return this.isStarted;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, in declaration order, with a null users
        // list counted as 0. This keeps equal beans hashing alike.
        int hashCode = (HashUtils.combine(HashUtils.combine(this.channelId.hashCode() * 31, 31, this.channelName), 31, this.channelDes) + this.memberCount) * 31;

        List<PttUserBean> list = this.users;
        int i2 = (HashUtils.combine(HashUtils.combine((HashUtils.combine((hashCode + (list != null ? list.hashCode() : 0)) * 31, 31, this.isOtherSpeaking) + this.itemType) * 31, 31, this.isStarted), 31, this.isJoined)
                + this.activeCount) * 31;

        return Boolean.hashCode(this.isSelfSpeaking) + i2;
    }

    /**
     * Clears the session flags and restores the constructor's events. Speaking-user fields,
     * itemType, users and the JS ids are kept.
     */
    public final void resetState() {
        this.isOtherSpeaking = false;
        this.isJoined = false;
        this.isStarted = false;
        this.activeCount = 0;
        this.isSelfSpeaking = false;
        this.startEvent = PttStartChannelEvent.JOIN_CHANNEL;
        this.joinEvent = PttJoinChannelEvent.DEFAULT;
    }

    public final void setActiveCount(int i) {
        this.activeCount = i;
    }

    public final void setAutoJoin(boolean z) {
        this.isAutoJoin = z;
    }

    /**
     * The getClass call rejects null with a NullPointerException, as do setJoinEvent and
     * setStartEvent below.
     */
    public final void setChannelDes(String str) {
        str.getClass();
        this.channelDes = str;
    }

    public final void setJoinEvent(PttJoinChannelEvent pttJoinChannelEvent) {
        pttJoinChannelEvent.getClass();
        this.joinEvent = pttJoinChannelEvent;
    }

    public final void setJoined(boolean z) {
        this.isJoined = z;
    }

    public final void setMemberCount(int i) {
        this.memberCount = i;
    }

    public final void setOtherSpeaking(boolean z) {
        this.isOtherSpeaking = z;
    }

    public final void setSelfSpeaking(boolean z) {
        this.isSelfSpeaking = z;
    }

    public final void setSpeakingChannelTag(String str) {
        this.speakingChannelTag = str;
    }

    public final void setStartEvent(PttStartChannelEvent pttStartChannelEvent) {
        pttStartChannelEvent.getClass();
        this.startEvent = pttStartChannelEvent;
    }

    public final void setStarted(boolean z) {
        this.isStarted = z;
    }

    public final void setSpeakingUserName(String str) {
        this.speakingUserName = str;
    }

    public final void setSpeakingUserId(String str) {
        this.speakingUserId = str;
    }

    public final void setSpeakingUserJid(String str) {
        this.speakingUserJid = str;
    }

    public final void setUsers(List<PttUserBean> list) {
        this.users = list;
    }

    public final void setItemType(int i) {
        this.itemType = i;
    }

    /**
     * Copies only the session and speaking state from the argument. Id, name, description, member
     * count, users, auto-join, the events and the JS ids stay as they are.
     */
    public final void updateFrom(PttChannelBean pttChannelBean) {
        pttChannelBean.getClass();
        this.isOtherSpeaking = pttChannelBean.isOtherSpeaking;
        this.itemType = pttChannelBean.itemType;
        this.isStarted = pttChannelBean.isStarted;
        this.isJoined = pttChannelBean.isJoined;
        this.activeCount = pttChannelBean.activeCount;
        this.isSelfSpeaking = pttChannelBean.isSelfSpeaking;
        this.speakingUserName = pttChannelBean.speakingUserName;
        this.speakingUserId = pttChannelBean.speakingUserId;
        this.speakingUserJid = pttChannelBean.speakingUserJid;
        this.speakingChannelTag = pttChannelBean.speakingChannelTag;
    }

    /**
     * Builds a new bean from the given values, so its session state, events and JS ids start at
     * the constructor defaults instead of being taken from this bean.
     */
    public final PttChannelBean copy(
            String str,String str2,String str3,int i,boolean z,List<PttUserBean> list
    ) {
        str.getClass();
        str2.getClass();
        str3.getClass();
        return new PttChannelBean(str, str2, str3, i, z, list);
    }

    @Override
    public final String toString() {
        // Includes the server data and the session flags, but omits the speaking-user fields, the
        // events and the JS ids.
        return "IPTTChannelBean(id='" + this.channelId + "', name='" + this.channelName
                + "', des='" + this.channelDes + "', memberCount=" + this.memberCount
                + ", isAutoJoin=" + this.isAutoJoin + ", users=" + this.users
                + ", isOtherSpeaking=" + this.isOtherSpeaking + ", itemType=" + this.itemType
                + ", isStarted=" + this.isStarted + ", isJoined=" + this.isJoined + ", activeCount="
                + this.activeCount + ", isSelfSpeaking=" + this.isSelfSpeaking + ")";
    }

    // Request ids of the web page's pending calls on this channel, answered once the result comes
    private String joinJsCallId;
    /**
     * Each one is stored and read only through its own getter and setter, and none of them is part
     * of equals, hashCode, updateFrom or resetState.
     */
    private String leaveJsCallId;
    private String requestMicJsCallId;
    private String releaseMicJsCallId;

    public final String getJoinJsCallId() {
        return this.joinJsCallId;
    }

    public final void setJoinJsCallId(String str) {
        this.joinJsCallId = str;
    }

    public final String getLeaveJsCallId() {
        return this.leaveJsCallId;
    }

    public final void setLeaveJsCallId(String str) {
        this.leaveJsCallId = str;
    }

    public final String getRequestMicJsCallId() {
        return this.requestMicJsCallId;
    }

    public final void setRequestMicJsCallId(String str) {
        this.requestMicJsCallId = str;
    }

    public final String getReleaseMicJsCallId() {
        return this.releaseMicJsCallId;
    }

    public final void setReleaseMicJsCallId(String str) {
        this.releaseMicJsCallId = str;
    }
}
