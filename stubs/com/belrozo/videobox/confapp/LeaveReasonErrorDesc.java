/*
 * Stand-in for the native client engine's description of why the conference was left (engine data;
 * the engine can't be had): the leave reason code and its text. The join-failed message carries it
 * as JSON (Gson).
 */
package com.belrozo.videobox.confapp;

public class LeaveReasonErrorDesc implements java.io.Serializable {

    private final int reason;
    private final String desc;

    public LeaveReasonErrorDesc(int reason, String desc) {
        this.reason = reason;
        this.desc = desc;
    }

    public int getReason() {
        return reason;
    }

    public String getDesc() {
        return desc;
    }
}
