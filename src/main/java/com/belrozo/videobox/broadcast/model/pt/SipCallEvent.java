/*
 * Carries an integer status and a call id string through a Parcel. writeToParcel writes the int
 * before the string, and CREATOR's Parcel constructor reads them in that order.
 */
package com.belrozo.videobox.broadcast.model.pt;

import android.os.Parcel;
import android.os.Parcelable;

public class SipCallEvent implements Parcelable {
    int status;
    String callId;

    public SipCallEvent(Parcel in) {
        status = in.readInt();
        // Read after the status, as writeToParcel writes it; swapping the two would misread both.
        callId = in.readString();
    }

    public static final Creator<SipCallEvent> CREATOR = new Creator<SipCallEvent>() {
        @Override
        public SipCallEvent createFromParcel(Parcel in) {
            return new SipCallEvent(in);
        }

        @Override
        public SipCallEvent[] newArray(int size) {
            return new SipCallEvent[size];
        }
    };

    public String getCallId() {
        return callId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ZmSipCallEvent{" +
                "status=" + status +
                ", callId='" + callId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(callId);
    }

    /**
     * Builds the event on the sending side; the call id may be null, and a Parcel carries a null
     * string back as null.
     */
    public SipCallEvent(int mStatus, String mCallId) {
        this.status = mStatus;
        this.callId = mCallId;
    }
}
