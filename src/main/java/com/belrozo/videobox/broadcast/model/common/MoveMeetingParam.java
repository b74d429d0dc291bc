/*
 * Carries a request to move a meeting (a start flag, a meeting number and two strings) across an
 * Android Parcel. A sender uses the value constructor and writeToParcel. A receiver gets a new
 * instance from CREATOR, which calls the Parcel constructor. Both sides must keep the same field
 * order: flag byte, long, psw, extra.
 */
package com.belrozo.videobox.broadcast.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class MoveMeetingParam implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<MoveMeetingParam> CREATOR = new Creator<MoveMeetingParam>() {
        @Override
        public MoveMeetingParam createFromParcel(Parcel source) {
            return new MoveMeetingParam(source);
        }

        @Override
        public MoveMeetingParam[] newArray(int size) {
            return new MoveMeetingParam[size];
        }
    };
    /**
     * All four fields are final, so an instance cannot change once it has been built or read from
     * a Parcel.
     */
    private final boolean start;
    private final long meetingNumber;
    private final String psw;
    private final String extra;

    public MoveMeetingParam(Parcel in) {
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes for
        // the flag.
        this.start = in.readByte() != 0;
        this.meetingNumber = in.readLong();
        this.psw = in.readString();
        this.extra = in.readString();
    }

    public long getMeetingNumber() {
        return meetingNumber;
    }

    public String getExtra() {
        return extra;
    }

    public String getPsw() {
        return psw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isStart() {
        return start;
    }

    @Override
    public String toString() {
        // extra is not part of this text; only the flag, the number and psw appear.
        return "ZmMoveMeetingParam{" +
                "mStart=" + start +
                ", mMeetingNumber=" + meetingNumber +
                ", mPsw='" + psw + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them; adding a field means
        // adding it at the same position in both.
        dest.writeByte(this.start ? (byte) 1 : (byte) 0);
        dest.writeLong(this.meetingNumber);
        dest.writeString(this.psw);
        dest.writeString(this.extra);
    }

    public MoveMeetingParam(boolean mStart, long mMeetingNumber, String mPsw, String extra) {
        this.start = mStart;
        this.meetingNumber = mMeetingNumber;
        this.psw = mPsw;
        this.extra = extra;
    }
}
