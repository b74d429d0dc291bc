/*
 * Parcels two reminder settings, an auto-call flag and a reminder type, after the base-class
 * fields. Fields are read in the same order writeToParcel writes them: base data, one byte for
 * autoCall, then an int for the type.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ReminderSettingsParcel extends ScheduleExtraOptionData {
    public static final Parcelable.Creator<ReminderSettingsParcel> CREATOR = new Parcelable.Creator<ReminderSettingsParcel>() {
        @Override
        public ReminderSettingsParcel createFromParcel(Parcel source) {
            return new ReminderSettingsParcel(source);
        }

        @Override
        public ReminderSettingsParcel[] newArray(int size) {
            return new ReminderSettingsParcel[size];
        }
    };

    private boolean autoCall;
    private int reminderType;

    public ReminderSettingsParcel() {
        autoCall = false;
        reminderType = 5;
    }

    public ReminderSettingsParcel(@NonNull Parcel in) {
        super(in);
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        autoCall = in.readByte() != 0;
        reminderType = in.readInt();
    }

    public int getReminderType() {
        return reminderType;
    }

    public boolean isAutoCall() {
        return autoCall;
    }

    /**
     * Uses the same order as the Parcel constructor and overwrites an existing instance in place.
     */
    @Override
    public void readFromParcel(@NonNull Parcel in) {
        super.readFromParcel(in);
        autoCall = in.readByte() != 0;
        reminderType = in.readInt();
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAutoCall(boolean call) {
        autoCall = call;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (autoCall ? 1 : 0));
        dest.writeInt(reminderType);
    }

}
