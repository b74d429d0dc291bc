package com.belrozo.videobox.fragment.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One country whose dial-in numbers a meeting being scheduled may list: its country code (the key
 * kept in the meeting's selection, e.g. "US") and its display name.
 */
public class DialInCountryItem implements Parcelable {

    @Nullable
    private final String countryCode;

    @Nullable
    private final String countryName;

    public DialInCountryItem(@Nullable String countryCode, @Nullable String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    protected DialInCountryItem(@NonNull Parcel in) {
        countryCode = in.readString();
        countryName = in.readString();
    }

    @Nullable
    public String getCountryCode() {
        return countryCode;
    }

    @Nullable
    public String getCountryName() {
        return countryName;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(countryName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DialInCountryItem> CREATOR = new Creator<DialInCountryItem>() {
        @Override
        public DialInCountryItem createFromParcel(Parcel in) {
            return new DialInCountryItem(in);
        }

        @Override
        public DialInCountryItem[] newArray(int size) {
            return new DialInCountryItem[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "DialInCountryItem{countryCode='" + countryCode + "', countryName='" + countryName + "'}";
    }
}
