package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The number a call detail, block or spam action is about: the record's id, the phone number, the
 * owner's (display) name, the record type sent to the engine as t, and whether the record comes
 * from the old call history. It travels in fragment arguments, so it is Parcelable.
 */
public class CallDetailParams implements Parcelable {
    private final String id;
    private final String phoneNumber;
    private final String ownerName;
    private final int t;
    private final boolean fromOldCallHistory;

    public CallDetailParams(String id, String phoneNumber, String ownerName, int t, boolean fromOldCallHistory) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.ownerName = ownerName;
        this.t = t;
        this.fromOldCallHistory = fromOldCallHistory;
    }

    /** A number with no record behind it (no id, type 0). */
    public CallDetailParams(String phoneNumber, String ownerName) {
        this(null, phoneNumber, ownerName, 0, false);
    }

    protected CallDetailParams(Parcel in) {
        this.id = in.readString();
        this.phoneNumber = in.readString();
        this.ownerName = in.readString();
        this.t = in.readInt();
        this.fromOldCallHistory = in.readInt() != 0;
    }

    public static final Creator<CallDetailParams> CREATOR = new Creator<CallDetailParams>() {
        @Override
        public CallDetailParams createFromParcel(Parcel in) {
            return new CallDetailParams(in);
        }

        @Override
        public CallDetailParams[] newArray(int size) {
            return new CallDetailParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(phoneNumber);
        dest.writeString(ownerName);
        dest.writeInt(t);
        dest.writeInt(fromOldCallHistory ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getT() {
        return t;
    }

    public boolean isFromOldCallHistory() {
        return fromOldCallHistory;
    }
}
