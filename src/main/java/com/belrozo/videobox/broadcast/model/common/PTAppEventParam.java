/*
 * Moves an integer event code and a long result through a Parcel, with a value constructor for
 * senders and a Parcel constructor that CREATOR uses for receivers. The int is always written
 * before the long, and reading must keep that order.
 */
package com.belrozo.videobox.broadcast.model.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PTAppEventParam implements Parcelable{

    public PTAppEventParam(Parcel in) {
        event = in.readInt();
        result = in.readLong();
    }

    public static final Creator<PTAppEventParam> CREATOR = new Creator<PTAppEventParam>() {
        @Override
        public PTAppEventParam createFromParcel(Parcel in) {
            return new PTAppEventParam(in);
        }

        @Override
        public PTAppEventParam[] newArray(int size) {
            return new PTAppEventParam[size];
        }
    };

    /**
     * event and result are package-private and not final, so other classes in this package can
     * change them after construction.
     */
    int event;

    public int getEvent() {
        return event;
    }

    public long getResult() {
        return result;
    }

    long result;

    public PTAppEventParam(int ptEvent, long result){
        this.event = ptEvent;
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ZmPTAppEventParam{" +
                "ptEvent=" + event +
                ", result=" + result +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor: readInt for event first, then readLong for result.
        dest.writeInt(event);
        dest.writeLong(result);
    }
}
