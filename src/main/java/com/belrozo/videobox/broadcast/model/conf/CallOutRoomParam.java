/*
 * Carries an address string and an integer device type through a Parcel. writeToParcel writes the
 * string before the int, and the Parcel constructor reads them in that order. CREATOR calls that
 * constructor when the object is unmarshalled.
 */
package com.belrozo.videobox.broadcast.model.conf;

import android.os.Parcel;
import android.os.Parcelable;

public class CallOutRoomParam implements Parcelable {
    private String address;
    private int deviceType;

    public CallOutRoomParam(Parcel in) {
        // The read order must match writeToParcel, or the int would be read from the bytes of the
        // string.
        address = in.readString();
        deviceType = in.readInt();
    }

    public static final Creator<CallOutRoomParam> CREATOR = new Creator<CallOutRoomParam>() {
        @Override
        public CallOutRoomParam createFromParcel(Parcel in) {
            return new CallOutRoomParam(in);
        }

        @Override
        public CallOutRoomParam[] newArray(int size) {
            return new CallOutRoomParam[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The address is quoted in the text, so a null shows as 'null'.
        return "ZmCallOutRoomParam{" +
                "address='" + address + '\'' +
                ", deviceType=" + deviceType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(deviceType);
    }

    /**
     * Builds the object on the sending side; nothing here checks the address or the device type.
     */
    public CallOutRoomParam(String address, int deviceType) {
        this.address = address;
        this.deviceType = deviceType;
    }
}
