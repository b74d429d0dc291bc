package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One choice of who may use the AI companion in a meeting being scheduled: its description and
 * whether it is the checked one.
 */
public class CompanionPrivilegeItem implements Parcelable {

    @Nullable
    private String mDescription;

    private boolean mChecked;

    public CompanionPrivilegeItem(@Nullable String description, boolean checked) {
        mDescription = description;
        mChecked = checked;
    }

    protected CompanionPrivilegeItem(@NonNull Parcel in) {
        mDescription = in.readString();
        mChecked = in.readByte() != 0;
    }

    @Nullable
    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(@Nullable String description) {
        mDescription = description;
    }

    public boolean ismChecked() {
        return mChecked;
    }

    public void setmChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(mDescription);
        dest.writeByte((byte) (mChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanionPrivilegeItem> CREATOR = new Creator<CompanionPrivilegeItem>() {
        @Override
        public CompanionPrivilegeItem createFromParcel(Parcel in) {
            return new CompanionPrivilegeItem(in);
        }

        @Override
        public CompanionPrivilegeItem[] newArray(int size) {
            return new CompanionPrivilegeItem[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "CompanionPrivilegeItem{mDescription='" + mDescription + "', mChecked=" + mChecked + '}';
    }
}
