package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The approve-or-block-regions option of a meeting being scheduled (from which regions participants may
 * or may not join), as the schedule screen's option data carries it. The option's choices are made on its picker page, which
 * no file holds; until then the item carries none.
 */
public class ApproveOrBlockRegionsOptionParcelItem implements Parcelable {

    public static final Creator<ApproveOrBlockRegionsOptionParcelItem> CREATOR = new Creator<ApproveOrBlockRegionsOptionParcelItem>() {
        @Override
        public ApproveOrBlockRegionsOptionParcelItem createFromParcel(Parcel in) {
            return new ApproveOrBlockRegionsOptionParcelItem();
        }

        @Override
        public ApproveOrBlockRegionsOptionParcelItem[] newArray(int size) {
            return new ApproveOrBlockRegionsOptionParcelItem[size];
        }
    };

    public ApproveOrBlockRegionsOptionParcelItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }
}
