/*
 * Converts a call log entity proto into a CallLogEntity by reading its thirteen fields and passing
 * them positionally to the constructor.
 */
package us.zoom.zphone.zpbx.history;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class CallLogEntityMapper {
    public static final CallLogEntity toCallLogEntity(PhoneProtos.CmmCallLogEntityProto cmmCallLogEntityProto) {
        String aid = cmmCallLogEntityProto.getAid();
        String eid = cmmCallLogEntityProto.getEid();
        String jid = cmmCallLogEntityProto.getJid();
        String name = cmmCallLogEntityProto.getName();
        String location = cmmCallLogEntityProto.getLocation();
        String extNumber = cmmCallLogEntityProto.getExtNumber();
        int extLevel = cmmCallLogEntityProto.getExtLevel();
        String number = cmmCallLogEntityProto.getNumber();
        int numberType = cmmCallLogEntityProto.getNumberType();
        String phoneNumber = cmmCallLogEntityProto.getPhoneNumber();
        boolean isAnonymous = cmmCallLogEntityProto.getIsAnonymous();
        String partnerAccountId = cmmCallLogEntityProto.getPartnerAccountId();
        String accountCode = cmmCallLogEntityProto.getAccountCode();
        // The argument order must match the CallLogEntity constructor exactly, because most
        // arguments are Strings and the compiler would not catch a swap. Values come straight from
        // the proto getters, and this method adds no defaulting or trimming of its own.
        return new CallLogEntity(aid, eid, jid, name, location, extNumber, extLevel, number, numberType, phoneNumber, isAnonymous, partnerAccountId, accountCode);
    }
}
