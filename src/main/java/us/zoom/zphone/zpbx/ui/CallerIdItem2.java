package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One of the user's caller IDs as its detail page (PBXCallerIDMoreInfoFragment) shows it: the title,
 * the kind of caller ID (3: a number assigned to the user, shown by number alone), the number,
 * whether it is valid and toll-free, what it can be used for, and the name shown with it. It travels
 * in the page's arguments.
 */
public class CallerIdItem2 implements Parcelable {
    @Nullable
    private final String title;
    private final int type;
    @Nullable
    private final String number;
    private final boolean invalid;
    private final boolean tollFree;
    @Nullable
    private final String capability;
    @Nullable
    private final String displayName;

    public CallerIdItem2(@Nullable String title, int type, @Nullable String number, boolean invalid, boolean tollFree,
                         @Nullable String capability, @Nullable String displayName) {
        this.title = title;
        this.type = type;
        this.number = number;
        this.invalid = invalid;
        this.tollFree = tollFree;
        this.capability = capability;
        this.displayName = displayName;
    }

    protected CallerIdItem2(@NonNull Parcel in) {
        title = in.readString();
        type = in.readInt();
        number = in.readString();
        invalid = in.readByte() != 0;
        tollFree = in.readByte() != 0;
        capability = in.readString();
        displayName = in.readString();
    }

    public static final Creator<CallerIdItem2> CREATOR = new Creator<CallerIdItem2>() {
        @Override
        public CallerIdItem2 createFromParcel(Parcel in) {
            return new CallerIdItem2(in);
        }

        @Override
        public CallerIdItem2[] newArray(int size) {
            return new CallerIdItem2[size];
        }
    };

    @Nullable
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public boolean isTollFree() {
        return tollFree;
    }

    @Nullable
    public String getCapability() {
        return capability;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(number);
        dest.writeByte((byte) (invalid ? 1 : 0));
        dest.writeByte((byte) (tollFree ? 1 : 0));
        dest.writeString(capability);
        dest.writeString(displayName);
    }

    @NonNull
    @Override
    public String toString() {
        return "CallerIdItem2{type=" + type + ", number=" + number + ", invalid=" + invalid + ", tollFree=" + tollFree + "}";
    }
}
