package com.belrozo.videobox.common.model;

import android.os.Bundle;

/**
 * A message plus a display position: 1 for pinned, 2 for everything else. Only message and
 * position survive a Bundle round trip.
 */
public class MessageInfo {
    public static final String MESSAGE_KEY = "message";
    public static final String POSITION_KEY = "position";
    private String message;
    private boolean pinned;
    private int position;

    private long time;

    public MessageInfo(String message, long time, boolean pinned) {
        this.position = 2;
        this.message = message;
        this.time = time;
        this.pinned = pinned;

        // pinned messages take position 1, all others position 2
        if (pinned) {
            position = 1;
        } else {
            position = 2;
        }
    }

    public long getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return this.position;
    }

    private MessageInfo() {
        this.message = "";
        this.position = 2;
    }

    /**
     * Missing keys yield an empty message and position 2. The result always has time 0 and pinned
     * false, even when position 1 is restored.
     */
    public static MessageInfo fromBundle(Bundle bundle) {
        MessageInfo msgInfo = new MessageInfo();
        msgInfo.setMessage(bundle.getString(MESSAGE_KEY, ""));
        msgInfo.setPosition(bundle.getInt(POSITION_KEY, 2));
        return msgInfo;
    }

    /**
     * time and pinned are not written, so only position carries the pinned state.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_KEY, this.message);
        bundle.putInt(POSITION_KEY, this.position);
        return bundle;
    }

    /**
     * Set the value of field {@link #message}.
     *
     * @param message The new value of the field.
     */
    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * Set the value of field {@link #position}.
     *
     * @param position The new value of the field.
     */
    private void setPosition(final int position) {
        this.position = position;
    }

    /** How long the tip of this message shows, in milliseconds: a pinned message stays (0), others pass after 4 s. */
    public long getDuration() {
        return position == 1 ? 0L : 4000L;
    }
}
