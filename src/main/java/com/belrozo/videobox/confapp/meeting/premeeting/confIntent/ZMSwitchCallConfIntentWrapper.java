package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A meeting to switch to from the one the user is in: the user's screen name, the meeting's link
 * (its url action), whether the user starts it (rather than joins), the reminder option it came
 * with, and whether the user confirmed the switch already.
 */
public class ZMSwitchCallConfIntentWrapper extends ZMConfIntentWrapper {
    @Nullable
    private final String screenName;
    @Nullable
    private final String urlAction;
    private final boolean start;
    @Nullable
    private final Parcelable reminderOption;
    private final boolean confidence;

    public ZMSwitchCallConfIntentWrapper(@Nullable String screenName, @Nullable String urlAction, boolean start,
        @Nullable Parcelable reminderOption, boolean confidence) {
        this.screenName = screenName;
        this.urlAction = urlAction;
        this.start = start;
        this.reminderOption = reminderOption;
        this.confidence = confidence;
    }

    @Nullable
    public String getmScreenName() {
        return screenName;
    }

    @Nullable
    public String getmUrlAction() {
        return urlAction;
    }

    public boolean isStart() {
        return start;
    }

    @Nullable
    public Parcelable getReminderOption() {
        return reminderOption;
    }

    public boolean isConfidence() {
        return confidence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(screenName);
        dest.writeString(urlAction);
        dest.writeInt(start ? 1 : 0);
        dest.writeParcelable(reminderOption, flags);
        dest.writeInt(confidence ? 1 : 0);
    }

    public static final Creator<ZMSwitchCallConfIntentWrapper> CREATOR = new Creator<ZMSwitchCallConfIntentWrapper>() {
        @Override
        public ZMSwitchCallConfIntentWrapper createFromParcel(Parcel in) {
            return new ZMSwitchCallConfIntentWrapper(in.readString(), in.readString(), in.readInt() != 0,
                in.readParcelable(ZMSwitchCallConfIntentWrapper.class.getClassLoader()), in.readInt() != 0);
        }

        @Override
        public ZMSwitchCallConfIntentWrapper[] newArray(int size) {
            return new ZMSwitchCallConfIntentWrapper[size];
        }
    };
}
