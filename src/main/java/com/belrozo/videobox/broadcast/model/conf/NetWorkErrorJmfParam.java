/*
 * Adds a last network error code to the NormalJmfParam Parcel layout. writeToParcel lets super
 * write all base fields, then adds the int. It then writes needReportProblem, errorCode,
 * leaveReasonErrorDesc and localMeetingNumber again. The Parcel constructor reads that same
 * sequence after super(in), so those four inherited fields are assigned twice, and the two methods
 * must stay in step.
 */
package com.belrozo.videobox.broadcast.model.conf;

import android.os.Parcel;

public class NetWorkErrorJmfParam extends NormalJmfParam {
    /**
     * Stays 0 after the value constructor; it is only set through setLastNetworkErrorCode or a
     * Parcel read.
     */
    int lastNetworkErrorCode;

    public NetWorkErrorJmfParam(Parcel in) {
        super(in);
        // Read straight after the base fields, at the same point where writeToParcel writes it.
        this.lastNetworkErrorCode = in.readInt();
        this.needReportProblem = in.readByte() != 0;
        this.errorCode = in.readInt();
        this.leaveReasonErrorDesc = in.readString();
        this.localMeetingNumber = in.readString();
    }

    public static final Creator<NetWorkErrorJmfParam> CREATOR = new Creator<NetWorkErrorJmfParam>() {
        @Override
        public NetWorkErrorJmfParam createFromParcel(Parcel in) {
            return new NetWorkErrorJmfParam(in);
        }

        @Override
        public NetWorkErrorJmfParam[] newArray(int size) {
            return new NetWorkErrorJmfParam[size];
        }
    };

    public void setLastNetworkErrorCode(int lastNetworkErrorCode) {
        this.lastNetworkErrorCode = lastNetworkErrorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        return "ZmNetWorkErrorJmfParamParam{" +
                "lastNetworkErrorCode=" + lastNetworkErrorCode +
                ", needReportProblem=" + needReportProblem +
                ", errorCode=" + errorCode +
                ", leaveReasonErrorDesc='" + leaveReasonErrorDesc + '\'' +
                '}';
    }

    public int getLastNetworkErrorCode() {
        return lastNetworkErrorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.lastNetworkErrorCode);
        dest.writeByte(this.needReportProblem ? (byte) 1 : (byte) 0);
        dest.writeInt(this.errorCode);
        dest.writeString(this.leaveReasonErrorDesc);
        dest.writeString(this.localMeetingNumber);
    }

    public NetWorkErrorJmfParam(boolean needReportProblem,
                                int errorCode,
                                String leaveReasonErrorDesc,
                                String localMeetingNumber) {
        // Uses the four-argument base constructor, so webinar and govMeeting stay false and
        // webinarRegUrl and hostZak stay null.
        super(needReportProblem, errorCode, leaveReasonErrorDesc, localMeetingNumber);
    }

}
