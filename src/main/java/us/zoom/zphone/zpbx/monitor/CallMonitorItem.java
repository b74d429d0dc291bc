package us.zoom.zphone.zpbx.monitor;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * The monitoring of one call (a supervisor listening, whispering or barging in), as the engine
 * reports it in its monitor info. Later reports for the same call are merged into the first.
 */
public class CallMonitorItem {

    @NonNull
    private PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo;

    public CallMonitorItem(@NonNull PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo) {
        this.monitorInfo = monitorInfo;
    }

    /** How many people are on the monitored call, as the engine reports it. */
    public int getParticipantCount() {
        return monitorInfo.getParticipantCount();
    }

    /** Takes in a later report: the fields it sets replace these, repeated ones are added. */
    public void merge(@NonNull CallMonitorItem other) {
        monitorInfo = monitorInfo.toBuilder().mergeFrom(other.monitorInfo).build();
    }
}
