/*
 * Copies the five identity fields a barge entity shares with a SIP entity (jid, name, number,
 * attestation level, anonymity) into a new SIP entity proto, so code built on SIP entities can
 * take barge entities.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class BargeEntityMapper {

    public static final PhoneProtos.CmmSIPEntityProto toSipEntity(PhoneProtos.CmmPbxCBargeEntityProto cmmPbxCBargeEntityProto) {
        PhoneProtos.CmmSIPEntityProto sipEntityProto = PhoneProtos.CmmSIPEntityProto.newBuilder()
                .setJid(cmmPbxCBargeEntityProto.getJid())
                .setName(cmmPbxCBargeEntityProto.getName())
                .setNumber(cmmPbxCBargeEntityProto.getNumber())
                .setAttestLevel(cmmPbxCBargeEntityProto.getAttestLevel())
                .setIsAnonymous(cmmPbxCBargeEntityProto.getIsAnonymous())
                .build();
        return sipEntityProto;
    }
}
