/*
 * Extends the NormalJmfParam Parcel layout. writeToParcel first writes every base field through
 * super, then the participant limit and the wls URL. It then writes needReportProblem, errorCode,
 * leaveReasonErrorDesc, localMeetingNumber, webinar and webinarRegUrl again. The Parcel
 * constructor reads the same sequence, so its later reads assign those inherited fields a second
 * time. Both methods must change together.
 */
package com.belrozo.videobox.broadcast.model.conf;

import android.os.Parcel;

public class FullJmfParam extends NormalJmfParam {
    /**
     * Starts at -1; the value constructor never touches it, so it stays -1, and wlsUrl stays null,
     * until a setter or a Parcel read assigns them.
     */
    int participantLimits = -1;
    String wlsUrl;

    public FullJmfParam(Parcel in) {
        // The base constructor must run first because the base fields come first in the stream.
        super(in);
        this.participantLimits = in.readInt();
        this.wlsUrl = in.readString();
        this.needReportProblem = in.readByte() != 0;
        this.errorCode = in.readInt();
        this.leaveReasonErrorDesc = in.readString();
        this.localMeetingNumber = in.readString();
        this.webinar = in.readByte() != 0;
        this.webinarRegUrl = in.readString();
    }

    public static final Creator<FullJmfParam> CREATOR = new Creator<FullJmfParam>() {
        @Override
        public FullJmfParam createFromParcel(Parcel in) {
            return new FullJmfParam(in);
        }

        @Override
        public FullJmfParam[] newArray(int size) {
            return new FullJmfParam[size];
        }
    };

    public void setParticipantLimits(int participantLimits) {
        this.participantLimits = participantLimits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ZmFullJmfParamParam{" +
                "mParticipantLimits=" + participantLimits +
                ", mWlsUrl='" + wlsUrl + '\'' +
                ", needReportProblem=" + needReportProblem +
                ", errorCode=" + errorCode +
                ", leaveReasonErrorDesc='" + leaveReasonErrorDesc + '\'' +
                ", isWebinar=" + webinar +
                ", webinarRegUrl='" + webinarRegUrl + '\'' +
                '}';
    }

    public int getParticipantLimits() {
        return participantLimits;
    }

    public String getWlsUrl() {
        return wlsUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super writes the eight base fields first, matching the super(in) call in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.participantLimits);
        dest.writeString(this.wlsUrl);
        dest.writeByte(this.needReportProblem ? (byte) 1 : (byte) 0);
        dest.writeInt(this.errorCode);
        dest.writeString(this.leaveReasonErrorDesc);
        dest.writeString(this.localMeetingNumber);
        dest.writeByte(this.webinar ? (byte) 1 : (byte) 0);
        dest.writeString(this.webinarRegUrl);
    }

    public void setWlsUrl(String wlsUrl) {
        this.wlsUrl = wlsUrl;
    }

    public FullJmfParam(boolean needReportProblem, int errorCode,
                        String leaveReasonErrorDesc, String localMeetingNumber, String webinarRegUrl, boolean webinar) {
        // The base constructor takes its arguments in a different order, with webinar before
        // webinarRegUrl and localMeetingNumber; govMeeting and hostZak keep their defaults.
        super(needReportProblem, errorCode, leaveReasonErrorDesc, webinar, webinarRegUrl, localMeetingNumber);
    }

}
