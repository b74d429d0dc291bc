/*
 * Carries an event code, a long result and an active-meeting flag through a Parcel. writeToParcel
 * writes int, long, then one byte for the flag, and the Parcel constructor reads them in the same
 * order. Instances expose getters only; nothing changes them after construction.
 */
package com.belrozo.videobox.broadcast.model.pt;

import android.os.Parcel;
import android.os.Parcelable;

public class CallRoomEvent implements Parcelable {
    private int event;
    private long result;
    private boolean activeMeeting;

    public CallRoomEvent(Parcel in) {
        event = in.readInt();
        result = in.readLong();
        // Any non-zero byte becomes true, matching the 1 or 0 written below.
        activeMeeting = in.readByte() != 0;
    }

    public static final Creator<CallRoomEvent> CREATOR = new Creator<CallRoomEvent>() {
        @Override
        public CallRoomEvent createFromParcel(Parcel in) {
            return new CallRoomEvent(in);
        }

        @Override
        public CallRoomEvent[] newArray(int size) {
            return new CallRoomEvent[size];
        }
    };

    public int getEvent() {
        return event;
    }

    public long getResult() {
        return result;
    }

    public boolean isActiveMeeting() {
        return activeMeeting;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ZmCallRoomEvent{" +
                "event=" + event +
                ", result=" + result +
                ", isActiveMeeting=" + activeMeeting +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(event);
        dest.writeLong(result);
        // The flag goes last, so a new field added after it must also be read after the flag in
        // the Parcel constructor.
        dest.writeByte(this.activeMeeting ? (byte) 1 : (byte) 0);

    }

    public CallRoomEvent(int mEvent, long mResult, boolean isActiveMeeting) {
        this.event = mEvent;
        this.result = mResult;
        this.activeMeeting = isActiveMeeting;
    }
}
