/*
 * Stand-in for a Kubi stand found over Bluetooth (the device can't be had here): its name, address
 * and signal strength, as the scan broadcast carries them.
 */
package com.belrozo.videobox.kubi;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class KubiDevice implements Parcelable {
    private final String name;
    private final String address;
    private final int rssi;

    public KubiDevice(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    /** The signal strength; the higher, the nearer. */
    public int getRssi() {
        return rssi;
    }

    /** The same stand: the same Bluetooth address. */
    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof KubiDevice && java.util.Objects.equals(address, ((KubiDevice) o).address);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(rssi);
    }

    public static final Creator<KubiDevice> CREATOR = new Creator<KubiDevice>() {
        @Override
        public KubiDevice createFromParcel(Parcel in) {
            return new KubiDevice(in.readString(), in.readString(), in.readInt());
        }

        @Override
        public KubiDevice[] newArray(int size) {
            return new KubiDevice[size];
        }
    };
}
