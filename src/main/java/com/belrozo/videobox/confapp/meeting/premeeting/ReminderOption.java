package com.belrozo.videobox.confapp.meeting.premeeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The meeting a reminder starts or joins: its number, and whether it starts with the audio or the
 * video off.
 */
public class ReminderOption implements Parcelable {

    @Nullable
    private final String meetingNumber;
    private final boolean audioOff;
    private final boolean videoOff;

    public ReminderOption(@Nullable String meetingNumber, boolean audioOff, boolean videoOff) {
        this.meetingNumber = meetingNumber;
        this.audioOff = audioOff;
        this.videoOff = videoOff;
    }

    @Nullable
    public String getMeetingNumber() {
        return meetingNumber;
    }

    public boolean isAudioOff() {
        return audioOff;
    }

    public boolean isVideoOff() {
        return videoOff;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(meetingNumber);
        dest.writeInt(audioOff ? 1 : 0);
        dest.writeInt(videoOff ? 1 : 0);
    }

    public static final Creator<ReminderOption> CREATOR = new Creator<ReminderOption>() {
        @Override
        public ReminderOption createFromParcel(Parcel in) {
            return new ReminderOption(in.readString(), in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public ReminderOption[] newArray(int size) {
            return new ReminderOption[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "ReminderOption{meetingNumber=" + meetingNumber + ", audioOff=" + audioOff + ", videoOff=" + videoOff + "}";
    }
}
