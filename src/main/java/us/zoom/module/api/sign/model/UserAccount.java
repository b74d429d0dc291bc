package us.zoom.module.api.sign.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One account the client has signed in with: the login type it signed in by, its user id and the web
 * domain it belongs to. The account list marks the ones picked with isSelected.
 */
public class UserAccount implements Parcelable {
    /** The login type (the same numbers as the stored login's type). */
    public int snsType;
    @Nullable
    public String zoomUid;
    @Nullable
    public String url;
    public boolean isSelected;

    public UserAccount(int snsType, @Nullable String zoomUid, @Nullable String url) {
        this.snsType = snsType;
        this.zoomUid = zoomUid;
        this.url = url;
    }

    /** Pages keep their account lists across a restart of their screen. */
    public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel in) {
            UserAccount account = new UserAccount(in.readInt(), in.readString(), in.readString());
            account.isSelected = in.readInt() != 0;
            return account;
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(snsType);
        dest.writeString(zoomUid);
        dest.writeString(url);
        dest.writeInt(isSelected ? 1 : 0);
    }
}
