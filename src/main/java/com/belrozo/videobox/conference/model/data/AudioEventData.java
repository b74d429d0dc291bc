package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * A conference command as the meeting screen hears it: the conference instance it came from,
 * the command id and its value.
 */
public class AudioEventData {

    private final int confInstType;
    private final int cmd;
    private final long value;

    /** A command of the current conference instance. */
    public AudioEventData(int cmd, long value) {
        this(ConfInstMgr.getInstance().computeConfInstType(), cmd, value);
    }

    public AudioEventData(int confInstType, int cmd, long value) {
        this.confInstType = confInstType;
        this.cmd = cmd;
        this.value = value;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public int getCmd() {
        return cmd;
    }

    public long getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return "AudioEventData{confInstType=" + confInstType + ", cmd=" + cmd + ", value=" + value + "}";
    }
}
