package com.belrozo.videobox.conference.model.message;

import androidx.annotation.NonNull;

/**
 * What an engine message to the meeting screen is about: the conference instance (or another id
 * the sender picks) and the message type.
 */
public class ConfMessageKey {

    private final int id;

    @NonNull
    private final ZmConfNativeMsgType type;

    public ConfMessageKey(int id, @NonNull ZmConfNativeMsgType type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public ZmConfNativeMsgType getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfMessageKey{id=" + id + ", type=" + type + "}";
    }
}
