package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;

/**
 * Where a UI command comes from and what kind it is: the conference instance type and the
 * command type.
 */
public class UIMsgArgs {

    private final int confInstType;

    @NonNull
    private final ZmConfUICmdType type;

    public UIMsgArgs(int confInstType, @NonNull ZmConfUICmdType type) {
        this.confInstType = confInstType;
        this.type = type;
    }

    public int getConfInstType() {
        return confInstType;
    }

    @NonNull
    public ZmConfUICmdType getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "UIMsgArgs{confInstType=" + confInstType + ", type=" + type + "}";
    }
}
