/*
 * Parcels reminder status, made of a level, a count and audio-off and video-off flags, after the
 * base-class fields. The Parcel constructor, readFromParcel and writeToParcel all use the order
 * int level, int count, byte audioOff, byte videoOff, so a change to one must be matched in the
 * other two.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ReminderStatusParcel extends ScheduleExtraOptionData {
    public static final Parcelable.Creator<ReminderStatusParcel> CREATOR = new Parcelable.Creator<ReminderStatusParcel>() {
        @Override
        public ReminderStatusParcel createFromParcel(Parcel source) {
            return new ReminderStatusParcel(source);
        }

        @Override
        public ReminderStatusParcel[] newArray(int size) {
            return new ReminderStatusParcel[size];
        }
    };

    private int level;
    private int count;

    private boolean audioOff;
    private boolean videoOff;

    public ReminderStatusParcel() {
        // -1 marks level and count as not set; isCountZero stays false until a count of 0 is
        // stored.
        level = -1;
        count = -1;
        audioOff = false;
        videoOff = false;
    }

    public ReminderStatusParcel(@NonNull Parcel in) {
        super(in);
        level = in.readInt();
        count = in.readInt();
        audioOff = in.readByte() != 0;
        videoOff = in.readByte() != 0;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    /**
     * The index accessors read and write the same fields as getLevel and getCount and their
     * setters, so the two pairs are interchangeable.
     */
    public int getLevelIndex() {
        return level;
    }

    public int getCountIndex() {
        return count;
    }

    public boolean isAudioOff() {
        return audioOff;
    }

    public boolean isCountZero() {
        return count == 0;
    }

    public boolean isVideoOff() {
        return videoOff;
    }

    @Override
    public void readFromParcel(@NonNull Parcel in) {
        super.readFromParcel(in);
        level = in.readInt();
        count = in.readInt();
        audioOff = in.readByte() != 0;
        videoOff = in.readByte() != 0;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevelIndex(int levelIndex) {
        this.level = levelIndex;
    }

    public void setCountIndex(int countIndex) {
        this.count = countIndex;
    }

    public void setAudioOff(boolean audioOff) {
        this.audioOff = audioOff;
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(level);
        dest.writeInt(count);
        dest.writeByte((byte) (audioOff ? 1 : 0));
        // Booleans are written as bytes of 1 or 0, and the readers treat any non-zero byte as
        // true.
        dest.writeByte((byte) (videoOff ? 1 : 0));
    }

}
