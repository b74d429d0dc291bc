/*
 * Holds the state reported when leaving a meeting: a report flag, an error code and its text,
 * webinar and gov flags, a registration URL, a local meeting number and a host zak. It travels
 * through a Parcel. The fields are package-private so FullJmfParam and NetWorkErrorJmfParam, in
 * the same package, can assign them from their own Parcel constructors. Those subclasses call this
 * class's Parcel constructor and writeToParcel first, so this layout is the prefix of theirs.
 */
package com.belrozo.videobox.broadcast.model.conf;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalJmfParam implements Parcelable {
    boolean needReportProblem;
    int errorCode;
    String leaveReasonErrorDesc;
    /**
     * The explicit false values matter for the four-argument constructor, which never assigns
     * these two flags.
     */
    boolean webinar = false;
    boolean govMeeting = false;
    String webinarRegUrl;
    String localMeetingNumber;
    /**
     * Only setHostZak or a Parcel read assigns this; neither value constructor sets it.
     */
    String hostZak;

    /**
     * Read order: report flag, errorCode, description, webinar flag, URL, gov flag, local meeting
     * number, hostZak. Moving any of these also moves every subclass read that follows super(in).
     */
    public NormalJmfParam(Parcel in) {
        this.needReportProblem = in.readByte() != 0;
        this.errorCode = in.readInt();
        this.leaveReasonErrorDesc = in.readString();
        this.webinar = in.readByte() != 0;
        this.webinarRegUrl = in.readString();
        this.govMeeting = in.readByte() != 0;
        this.localMeetingNumber = in.readString();
        this.hostZak = in.readString();
    }

    /**
     * Produces the base type only; each subclass has its own CREATOR, which reads its longer
     * layout.
     */
    public static final Creator<NormalJmfParam> CREATOR = new Creator<NormalJmfParam>() {
        @Override
        public NormalJmfParam createFromParcel(Parcel in) {
            return new NormalJmfParam(in);
        }

        @Override
        public NormalJmfParam[] newArray(int size) {
            return new NormalJmfParam[size];
        }
    };

    public void setHostZak(String hostZak) {
        this.hostZak = hostZak;
    }

    public String getHostZak() {
        return hostZak;
    }

    public boolean isWebinar() {
        return webinar;
    }

    public String getLeaveReasonErrorDesc() {
        return leaveReasonErrorDesc;
    }

    public String getLocalMeetingNumber() {
        return localMeetingNumber;
    }

    public String getWebinarRegUrl() {
        return webinarRegUrl;
    }

    public boolean isGovMeeting() {
        return govMeeting;
    }

    @Override
    public String toString() {
        // Strings are quoted in the text, so a null field shows as 'null'.
        return "ZmNormalJmfParam{" +
                "needReportProblem=" + needReportProblem +
                ", errorCode=" + errorCode +
                ", leaveReasonErrorDesc='" + leaveReasonErrorDesc + '\'' +
                ", isWebinar=" + webinar +
                ", webinarRegUrl='" + webinarRegUrl + '\'' +
                ", isGovMeeting=" + govMeeting +
                ", localMeetingNumber='" + localMeetingNumber + '\'' +
                ", hostZak='" + hostZak + '\'' +
                '}';
    }

    public boolean isNeedReportProblem() {
        return needReportProblem;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte, 1 or 0, and each field is written at the position the
        // Parcel constructor expects.
        dest.writeByte(this.needReportProblem ? (byte) 1 : (byte) 0);
        dest.writeInt(this.errorCode);
        dest.writeString(this.leaveReasonErrorDesc);
        dest.writeByte(this.webinar ? (byte) 1 : (byte) 0);
        dest.writeString(this.webinarRegUrl);
        dest.writeByte(this.govMeeting ? (byte) 1 : (byte) 0);
        dest.writeString(this.localMeetingNumber);
        dest.writeString(this.hostZak);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * govMeeting has no constructor parameter, so this setter is the only way to set it apart from
     * a Parcel read.
     */
    public void setGovMeeting(boolean govMeeting) {
        this.govMeeting = govMeeting;
    }

    public void setLocalMeetingNumber(String localMeetingNumber) {
        this.localMeetingNumber = localMeetingNumber;
    }

    /**
     * Assigns everything except govMeeting and hostZak, which keep false and null.
     */
    public NormalJmfParam(boolean needReportProblem,
                          int errorCode,
                          String leaveReasonErrorDesc,
                          boolean webinar, String webinarRegUrl, String localMeetingNumber) {
        this.needReportProblem = needReportProblem;
        this.errorCode = errorCode;
        this.leaveReasonErrorDesc = leaveReasonErrorDesc;
        this.webinar = webinar;
        this.webinarRegUrl = webinarRegUrl;
        this.localMeetingNumber = localMeetingNumber;
    }

    /**
     * Leaves webinar and govMeeting false and webinarRegUrl and hostZak null; no setter exists for
     * webinarRegUrl.
     */
    public NormalJmfParam(boolean needReportProblem,
                          int errorCode,
                          String leaveReasonErrorDesc,
                          String localMeetingNumber) {
        this.needReportProblem = needReportProblem;
        this.errorCode = errorCode;
        this.leaveReasonErrorDesc = leaveReasonErrorDesc;
        this.localMeetingNumber = localMeetingNumber;
    }

}
