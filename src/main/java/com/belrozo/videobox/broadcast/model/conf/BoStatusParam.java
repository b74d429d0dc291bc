/*
 * Carries a join flag, an integer join reason and a meeting name through a Parcel. writeToParcel
 * stores the flag as one byte, then the int, then the string, and the Parcel constructor reads
 * them back in that same order. Getters expose the values; the class has no setters.
 */
package com.belrozo.videobox.broadcast.model.conf;

import android.os.Parcel;
import android.os.Parcelable;

public class BoStatusParam implements Parcelable {
    private boolean join;
    private int joinReason;
    private String boMeetingName;

    public BoStatusParam(Parcel in) {
        // Non-zero means true, so the flag survives as the 1 or 0 written in writeToParcel.
        this.join = in.readByte() != 0;
        this.joinReason = in.readInt();
        this.boMeetingName = in.readString();
    }

    public static final Creator<BoStatusParam> CREATOR = new Creator<BoStatusParam>() {
        @Override
        public BoStatusParam createFromParcel(Parcel in) {
            return new BoStatusParam(in);
        }

        @Override
        public BoStatusParam[] newArray(int size) {
            return new BoStatusParam[size];
        }
    };

    public String getBoMeetingName() {
        return boMeetingName;
    }

    public int getJoinReason() {
        return joinReason;
    }

    public boolean isJoin() {
        return join;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ZmBoStatusParam{" +
                "isJoin=" + join +
                ", mJoinReason=" + joinReason +
                ", mBoMeetingName='" + boMeetingName + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is packed into a single byte because it is read back with readByte.
        dest.writeByte(this.join ? (byte) 1 : (byte) 0);
        dest.writeInt(this.joinReason);
        dest.writeString(this.boMeetingName);
    }

    /**
     * The name may be null; Parcel string writes and reads keep null as null.
     */
    public BoStatusParam(boolean join, int joinReason, String boMeetingName) {
        this.join = join;
        this.joinReason = joinReason;
        this.boMeetingName = boMeetingName;
    }
}
