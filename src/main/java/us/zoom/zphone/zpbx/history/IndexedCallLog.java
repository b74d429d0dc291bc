/*
 * Pairs a call log, converted eagerly through CallLogMapper at construction, with the integer
 * index carried in the same proto; both values stay fixed afterwards.
 */
package us.zoom.zphone.zpbx.history;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class IndexedCallLog {
    public static final int MAX_SIZE = 8;
    private final CallHistoryItem callLog;
    private final int index;

    public IndexedCallLog(PhoneProtos.CmmCallLogWithIndexProto cmmCallLogWithIndexProto) {
        this.index = cmmCallLogWithIndexProto.getIndex();
        PhoneProtos.CmmCallLogProto callLog = cmmCallLogWithIndexProto.getCallLog();
        this.callLog = CallLogMapper.toCallLog(callLog);
    }

    public final CallHistoryItem getCallLog() {
        return this.callLog;
    }

    public final int getIndex() {
        return this.index;
    }
}
