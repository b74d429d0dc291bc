package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The data regions (data centre codes) chosen for a scheduled meeting, passed between the schedule screen
 * and the data regions picker.
 */
public class DataRegionsParcelItem implements Parcelable {

    public static final Creator<DataRegionsParcelItem> CREATOR = new Creator<DataRegionsParcelItem>() {
        @Override
        public DataRegionsParcelItem createFromParcel(Parcel in) {
            return new DataRegionsParcelItem(in);
        }

        @Override
        public DataRegionsParcelItem[] newArray(int size) {
            return new DataRegionsParcelItem[size];
        }
    };

    /** The codes of the chosen regions; empty when none is chosen. */
    @NonNull
    private List<String> mSelectDataRegions = new ArrayList<>();

    public DataRegionsParcelItem() {
    }

    protected DataRegionsParcelItem(@NonNull Parcel in) {
        List<String> regions = in.createStringArrayList();
        if (regions != null) {
            mSelectDataRegions = regions;
        }
    }

    @NonNull
    public List<String> getmSelectDataRegions() {
        return mSelectDataRegions;
    }

    public void setmSelectDataRegions(List<String> selectDataRegions) {
        mSelectDataRegions = selectDataRegions != null ? selectDataRegions : new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeStringList(mSelectDataRegions);
    }
}
