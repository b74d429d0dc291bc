package us.zoom.zphone.zpsi.server;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.zpsi.CallHistory;

/** Converts the partner PBX's (PSI) call log entries to the engine's messages. */
public class CallHistoryMgr {
    @NonNull
    public static PhoneProtos.CallHistoryProto toProto(@NonNull CallHistory callHistory) {
        return PhoneProtos.CallHistoryProto.newBuilder()
                .setId(StringUtils.safeString(callHistory.getId()))
                .setType(callHistory.getType())
                .setDirection(callHistory.getDirection())
                .setState(callHistory.getState())
                .setNumber(StringUtils.safeString(callHistory.getNumber()))
                .setDisplayName(StringUtils.safeString(callHistory.getDisplayName()))
                .setBuddyJid(StringUtils.safeString(callHistory.getBuddyJid()))
                .setTime(callHistory.getTime())
                .build();
    }
}
