package com.belrozo.videobox.conference.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** The user a meeting dialog is about: the user's id in a conference instance. */
public class ZMDialogParam implements Parcelable {
    public final int confInstType;
    public final long userId;

    public ZMDialogParam(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    protected ZMDialogParam(@NonNull Parcel in) {
        confInstType = in.readInt();
        userId = in.readLong();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(confInstType);
        dest.writeLong(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZMDialogParam> CREATOR = new Creator<ZMDialogParam>() {
        @Override
        public ZMDialogParam createFromParcel(Parcel in) {
            return new ZMDialogParam(in);
        }

        @Override
        public ZMDialogParam[] newArray(int size) {
            return new ZMDialogParam[size];
        }
    };
}
