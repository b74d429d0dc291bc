package com.belrozo.videobox.confapp.meeting.report;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The participant the remove sheet is about: the name it shows, the chat jid (empty for a meeting
 * user), the user's id (a webinar attendee's node id) and the kind (1 a meeting user, 2 a webinar
 * attendee).
 */
public class ExpelAndReportUserInfo implements Parcelable {

    @Nullable
    private final String userName;
    @Nullable
    private final String jid;
    private final long userId;
    private final int type;

    public ExpelAndReportUserInfo(@Nullable String userName, @Nullable String jid, long userId, int type) {
        this.userName = userName;
        this.jid = jid;
        this.userId = userId;
        this.type = type;
    }

    protected ExpelAndReportUserInfo(@NonNull Parcel in) {
        this(in.readString(), in.readString(), in.readLong(), in.readInt());
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    public long getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(jid);
        dest.writeLong(userId);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpelAndReportUserInfo> CREATOR = new Creator<ExpelAndReportUserInfo>() {
        @Override
        public ExpelAndReportUserInfo createFromParcel(Parcel in) {
            return new ExpelAndReportUserInfo(in);
        }

        @Override
        public ExpelAndReportUserInfo[] newArray(int size) {
            return new ExpelAndReportUserInfo[size];
        }
    };
}
