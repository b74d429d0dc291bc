/*
 * Carries one DataRegionsParcelItem through a Parcel, on top of the fields ScheduleExtraOptionData
 * writes. The Parcel constructor and readFromParcel both read the base fields before the item,
 * matching the order writeToParcel uses, so all three must change together.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;

public class ReminderRegionsParcel extends ScheduleExtraOptionData {
    public static final Parcelable.Creator<ReminderRegionsParcel> CREATOR = new Parcelable.Creator<ReminderRegionsParcel>() {
        @Override
        public ReminderRegionsParcel createFromParcel(Parcel source) {
            return new ReminderRegionsParcel(source);
        }

        @Override
        public ReminderRegionsParcel[] newArray(int size) {
            return new ReminderRegionsParcel[size];
        }
    };

    private DataRegionsParcelItem regionsItem;

    public ReminderRegionsParcel() {

    }

    public ReminderRegionsParcel(@NonNull Parcel in) {
        super(in);
        regionsItem = in.readParcelable(DataRegionsParcelItem.class.getClassLoader());
    }

    @NonNull
    public DataRegionsParcelItem getRegionsItem() {
        // The no-arg constructor leaves the item null; it is created empty on first access, so
        // callers always get a non-null item.
        if (regionsItem == null) {
            regionsItem = new DataRegionsParcelItem();
        }

        return regionsItem;
    }

    @Override
    public void readFromParcel(@NonNull Parcel in) {
        super.readFromParcel(in);
        regionsItem = in.readParcelable(DataRegionsParcelItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null item is written as a null marker and read back as null, which getRegionsItem then
        // replaces with an empty item.
        dest.writeParcelable(regionsItem, flags);
    }

    public void setRegionsItem(DataRegionsParcelItem regionsItem) {
        this.regionsItem = regionsItem;
    }
}
