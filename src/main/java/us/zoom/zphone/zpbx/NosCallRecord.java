package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One party of a call as the engine reports it (name, number, jid, anonymity and attestation
 * level), kept as the engine's SIP entity message.
 */
public class NosCallRecord {
    private final PhoneProtos.CmmSIPEntityProto entity;
    /** The name shown for the party; unset until a caller names it. */
    private String displayName;

    public NosCallRecord(PhoneProtos.CmmSIPEntityProto entity) {
        this.entity = entity;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "NosCallRecord(entity=" + this.entity + ')';
    }
}
