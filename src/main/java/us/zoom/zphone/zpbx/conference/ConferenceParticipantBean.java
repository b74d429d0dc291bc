/*
 * Immutable snapshot of one conference participant, filled once from a ConferenceParticipantProto
 * and read only through getters afterwards. The participant's number, attest level, name, jid and
 * anonymity are repacked into a CmmSIPEntityProto and wrapped in a NosCallRecord, so callers read
 * identity through getSipEntity while the remaining flags and ids stay as plain fields.
 */
package us.zoom.zphone.zpbx.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.zpbx.NosCallRecord;

public class ConferenceParticipantBean {
    private final String flags;
    private final boolean isAnonymous;
    private final boolean isHold;
    private final boolean isModerator;
    private final boolean isMySelf;
    private final boolean isRollingCallDialing;
    private final String memberId;
    private final int ptype;
    /**
     * Taken from the proto's rolling-call request member id, not from the participant's own
     * memberId.
     */
    private final String requestMemberId;
    private final int rollingCallFailedReason;
    /**
     * Identity record built in the constructor from five proto fields; the bean keeps no separate
     * copy of number, name or jid.
     */
    private final NosCallRecord sipEntity;

    public ConferenceParticipantBean(PhoneProtos.ConferenceParticipantProto conferenceParticipant) {
        this.isMySelf = conferenceParticipant.getIsmyself();
        this.isModerator = conferenceParticipant.getIsmoderator();
        this.memberId = conferenceParticipant.getMemberId();
        this.ptype = conferenceParticipant.getPtype();
        this.flags = conferenceParticipant.getFlags();
        this.isHold = conferenceParticipant.getIshold();
        this.isRollingCallDialing = conferenceParticipant.getIsRollingCallDialing();
        this.requestMemberId = conferenceParticipant.getRequestRollingCallMemberId();
        this.rollingCallFailedReason = conferenceParticipant.getRollingCallFailedReason();
        // Only number, attest level, name, jid and anonymity go into the entity proto, and the
        // other participant fields stay on this bean. Protobuf builder setters throw
        // NullPointerException on null, but generated proto getters never return null, so these
        // chained sets cannot fail that way.
        PhoneProtos.CmmSIPEntityProto tmpProto = PhoneProtos.CmmSIPEntityProto.newBuilder().setNumber(conferenceParticipant.getNumber()).setAttestLevel(conferenceParticipant.getAttestLevel()).setName(conferenceParticipant.getName()).setJid(conferenceParticipant.getJid()).setIsAnonymous(conferenceParticipant.getIsAnonymous()).build();
        this.sipEntity = new NosCallRecord(tmpProto);
        // Anonymity is stored both here and inside the entity proto, so isAnonymous() answers
        // without going through the NosCallRecord.
        this.isAnonymous = conferenceParticipant.getIsAnonymous();
    }

    public String getFlags() {
        return this.flags;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public int getPtype() {
        return this.ptype;
    }

    public String getRequestMemberId() {
        return this.requestMemberId;
    }

    public int getRollingCallFailedReason() {
        return this.rollingCallFailedReason;
    }

    public NosCallRecord getSipEntity() {
        return this.sipEntity;
    }

    public boolean isAnonymous() {
        return this.isAnonymous;
    }

    public boolean isHold() {
        return this.isHold;
    }

    public boolean isModerator() {
        return this.isModerator;
    }

    public boolean isMySelf() {
        return this.isMySelf;
    }

    public boolean isRollingCallDialing() {
        return this.isRollingCallDialing;
    }

    @Override
    public String toString() {
        // Lists every field of the bean, with sipEntity rendered through its own toString, so one
        // log line shows the whole participant.
        StringBuilder sb = new StringBuilder();
        sb.append("ConferenceParticipantBean{isMySelf=");
        sb.append(this.isMySelf);
        sb.append(", isModerator=");
        sb.append(this.isModerator);
        sb.append(", memberId='");
        sb.append(this.memberId);
        sb.append("', ptype=");
        sb.append(this.ptype);
        sb.append(", flags='");
        sb.append(this.flags);
        sb.append("', sipEntity=");
        sb.append(this.sipEntity);
        sb.append(", isHold=");
        sb.append(this.isHold);
        sb.append(", isRollingCallDialing=");
        sb.append(this.isRollingCallDialing);
        sb.append(", requestMemberId='");
        sb.append(this.requestMemberId);
        sb.append("', rollingCallFailedReason=");
        sb.append(this.rollingCallFailedReason);
        sb.append(",isAnonymous=:");
        sb.append(this.isAnonymous);
        sb.append('}');
        return sb.toString();
    }
}
