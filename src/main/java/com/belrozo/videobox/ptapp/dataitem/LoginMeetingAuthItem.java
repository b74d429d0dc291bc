package com.belrozo.videobox.ptapp.dataitem;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One authentication method a meeting may require of its participants: the method's id, its
 * display name, and, for a method limited to sign-ins from given domains, those domains joined by
 * ";" (null for other methods).
 */
public class LoginMeetingAuthItem implements Parcelable {

    @Nullable
    private String authId;

    @Nullable
    private String authName;

    @Nullable
    private String authDomain;

    public LoginMeetingAuthItem(@Nullable String authId, @Nullable String authName, @Nullable String authDomain) {
        this.authId = authId;
        this.authName = authName;
        this.authDomain = authDomain;
    }

    protected LoginMeetingAuthItem(@NonNull Parcel in) {
        authId = in.readString();
        authName = in.readString();
        authDomain = in.readString();
    }

    @Nullable
    public String getAuthId() {
        return authId;
    }

    @Nullable
    public String getAuthName() {
        return authName;
    }

    @Nullable
    public String getAuthDomain() {
        return authDomain;
    }

    public void setAuthDomain(@Nullable String authDomain) {
        this.authDomain = authDomain;
    }

    /** A method limited to sign-ins from given domains, whose domains the user may edit. */
    public boolean hasDomains() {
        return authDomain != null;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(authId);
        dest.writeString(authName);
        dest.writeString(authDomain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginMeetingAuthItem> CREATOR = new Creator<LoginMeetingAuthItem>() {
        @Override
        public LoginMeetingAuthItem createFromParcel(Parcel in) {
            return new LoginMeetingAuthItem(in);
        }

        @Override
        public LoginMeetingAuthItem[] newArray(int size) {
            return new LoginMeetingAuthItem[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "LoginMeetingAuthItem{authId='" + authId + "', authName='" + authName + "', authDomain='" + authDomain + "'}";
    }
}
