package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.model.BaseListItem;

/**
 * One "schedule for" choice of the schedule screen: action 0 is the user themself, action 1 an
 * alternative host, with that host's id and email. It is a row of the screen's choice menu and
 * rides in the meeting's schedule data. Parcelled as action, label, host id, email.
 */
public class ScheduleRepeatInfo extends BaseListItem implements Parcelable {

    public static final Creator<ScheduleRepeatInfo> CREATOR = new Creator<ScheduleRepeatInfo>() {
        @Override
        public ScheduleRepeatInfo createFromParcel(Parcel in) {
            return new ScheduleRepeatInfo(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ScheduleRepeatInfo[] newArray(int size) {
            return new ScheduleRepeatInfo[size];
        }
    };

    @Nullable
    private final String hostId;
    @Nullable
    private final String email;

    public ScheduleRepeatInfo(int action, String label, @Nullable String hostId, @Nullable String email) {
        super(action, label);
        this.hostId = hostId;
        this.email = email;
    }

    /** The alternative host the meeting is scheduled for; null for the user themself. */
    @Nullable
    public String getHostId() {
        return hostId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(getAction());
        dest.writeString(getLabel());
        dest.writeString(hostId);
        dest.writeString(email);
    }
}
