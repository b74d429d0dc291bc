/*
 * Reports the outcome of a login through a Parcel: a success flag plus two strings. writeToParcel
 * writes the flag as one byte, then urlAction, then screenName, and the Parcel constructor reads
 * them in that order. Either string may be null.
 */
package com.belrozo.videobox.broadcast.model.pt;

import android.os.Parcel;
import android.os.Parcelable;

public class PtLoginResultEvent implements Parcelable {
    boolean loginSuccess;
    String urlAction;
    String screenName;

    public PtLoginResultEvent(Parcel in) {
        // Non-zero means success, matching the 1 or 0 byte written below.
        loginSuccess = in.readByte() != 0;
        urlAction = in.readString();
        screenName = in.readString();
    }

    public static final Creator<PtLoginResultEvent> CREATOR = new Creator<PtLoginResultEvent>() {
        @Override
        public PtLoginResultEvent createFromParcel(Parcel in) {
            return new PtLoginResultEvent(in);
        }

        @Override
        public PtLoginResultEvent[] newArray(int size) {
            return new PtLoginResultEvent[size];
        }
    };

    public String getScreenName() {
        return screenName;
    }

    public String getUrlAction() {
        return urlAction;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Both strings are quoted in the text, so a null shows as 'null'.
        return "ZmPtLoginResultEventParam{" +
                "isLoginSuccess=" + loginSuccess +
                ", urlAction='" + urlAction + '\'' +
                ", screenName='" + screenName + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor: byte, urlAction, screenName.
        dest.writeByte(this.loginSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.urlAction);
        dest.writeString(this.screenName);
    }

    /**
     * No checks are made, so a failed login can still carry both strings.
     */
    public PtLoginResultEvent(boolean mLoginSuccess, String mUrlAction, String mScreenName) {
        this.loginSuccess = mLoginSuccess;
        this.urlAction = mUrlAction;
        this.screenName = mScreenName;
    }
}
