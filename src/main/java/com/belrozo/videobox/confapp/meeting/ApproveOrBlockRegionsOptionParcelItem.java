package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The approve-or-block-regions option of a meeting being scheduled (from which regions participants may
 * or may not join), as the schedule screen's option data carries it and its picker page
 * (ApproveOrBlockRegionsOptionActivity) chooses it: the regions (country codes) and whether only they
 * may join (TYPE_APPROVE) or they may not (TYPE_BLOCK); no regions, TYPE_NONE, by default.
 */
public class ApproveOrBlockRegionsOptionParcelItem implements Parcelable {

    public static final Creator<ApproveOrBlockRegionsOptionParcelItem> CREATOR = new Creator<ApproveOrBlockRegionsOptionParcelItem>() {
        @Override
        public ApproveOrBlockRegionsOptionParcelItem createFromParcel(Parcel in) {
            ApproveOrBlockRegionsOptionParcelItem item = new ApproveOrBlockRegionsOptionParcelItem();
            item.type = in.readInt();
            in.readStringList(item.regions);
            return item;
        }

        @Override
        public ApproveOrBlockRegionsOptionParcelItem[] newArray(int size) {
            return new ApproveOrBlockRegionsOptionParcelItem[size];
        }
    };

    public static final int TYPE_NONE = 0;
    public static final int TYPE_APPROVE = 1;
    public static final int TYPE_BLOCK = 2;

    private int type = TYPE_NONE;

    private final List<String> regions = new ArrayList<>();

    public ApproveOrBlockRegionsOptionParcelItem() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The chosen regions' country codes (the list itself: changes stay in the item). */
    public List<String> getRegions() {
        return regions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeStringList(regions);
    }
}
