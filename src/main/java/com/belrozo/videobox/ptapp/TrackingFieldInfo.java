package com.belrozo.videobox.ptapp;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One tracking field of a meeting being scheduled: the field's name, its preset values joined by
 * "^^^" and the value chosen for this meeting.
 */
public class TrackingFieldInfo implements Parcelable {

    @Nullable
    private final String trackingField;

    @Nullable
    private final String trackingValue;

    @Nullable
    private final String trackingMtValue;

    public TrackingFieldInfo(@Nullable String trackingField, @Nullable String trackingValue,
                             @Nullable String trackingMtValue) {
        this.trackingField = trackingField;
        this.trackingValue = trackingValue;
        this.trackingMtValue = trackingMtValue;
    }

    protected TrackingFieldInfo(@NonNull Parcel in) {
        trackingField = in.readString();
        trackingValue = in.readString();
        trackingMtValue = in.readString();
    }

    @Nullable
    public String getTrackingField() {
        return trackingField;
    }

    @Nullable
    public String getTrackingValue() {
        return trackingValue;
    }

    @Nullable
    public String getTrackingMtValue() {
        return trackingMtValue;
    }

    /** The same field with another chosen value. */
    @NonNull
    public TrackingFieldInfo withTrackingMtValue(@Nullable String value) {
        return new TrackingFieldInfo(trackingField, trackingValue, value);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(trackingField);
        dest.writeString(trackingValue);
        dest.writeString(trackingMtValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackingFieldInfo> CREATOR = new Creator<TrackingFieldInfo>() {
        @Override
        public TrackingFieldInfo createFromParcel(Parcel in) {
            return new TrackingFieldInfo(in);
        }

        @Override
        public TrackingFieldInfo[] newArray(int size) {
            return new TrackingFieldInfo[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "TrackingFieldInfo{trackingField='" + trackingField + "', trackingValue='" + trackingValue
                + "', trackingMtValue='" + trackingMtValue + "'}";
    }
}
