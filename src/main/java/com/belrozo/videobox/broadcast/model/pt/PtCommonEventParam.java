/*
 * Wraps an integer event code with an opaque byte array for a Parcel. writeToParcel writes the
 * int, then the array through writeByteArray, and the Parcel constructor reads it back with
 * createByteArray. The class neither looks inside the array nor copies it.
 */
package com.belrozo.videobox.broadcast.model.pt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class PtCommonEventParam implements Parcelable {
    int event;
    byte[] content;


    public PtCommonEventParam(Parcel in) {
        event = in.readInt();
        // createByteArray returns null when a null array was written, so content can be null after
        // unmarshalling.
        content = in.createByteArray();
    }

    public static final Creator<PtCommonEventParam> CREATOR = new Creator<PtCommonEventParam>() {
        @Override
        public PtCommonEventParam createFromParcel(Parcel in) {
            return new PtCommonEventParam(in);
        }

        @Override
        public PtCommonEventParam[] newArray(int size) {
            return new PtCommonEventParam[size];
        }
    };

    public byte[] getContent() {
        // Returns the stored array itself, so changes made by a caller show up in this object.
        return content;
    }

    public int getEvent() {
        return event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each byte as a signed decimal, or "null" when content is null.
        return "ZmPtCommonEventParam{" +
                "event=" + event +
                ", content=" + Arrays.toString(content) +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(event);
        dest.writeByteArray(content);
    }

    /**
     * Stores the array reference as given; changes the caller makes before it is parcelled are
     * carried along.
     */
    public PtCommonEventParam(int mEvent, byte[] mContent) {
        this.event = mEvent;
        this.content = mContent;
    }
}
