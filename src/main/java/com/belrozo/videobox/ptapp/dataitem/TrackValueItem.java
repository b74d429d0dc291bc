package com.belrozo.videobox.ptapp.dataitem;

/** One preset value of a tracking field in the value list, and whether it is the chosen one. */
public class TrackValueItem {

    private String mTrackValue = "";

    private boolean mSelect;

    public String getmTrackValue() {
        return mTrackValue;
    }

    public void setmTrackValue(String trackValue) {
        mTrackValue = trackValue == null ? "" : trackValue;
    }

    public boolean ismSelect() {
        return mSelect;
    }

    public void setmSelect(boolean select) {
        mSelect = select;
    }
}
