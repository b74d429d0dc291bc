package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The audio option of a meeting being scheduled (which audio the participants may use), as the schedule
 * screen's audio data carries it and its picker page (AudioOptionActivity) chooses it: one of the
 * AUDIO_TYPE_* kinds, both by default.
 */
public class AudioOptionParcelItem implements Parcelable {

    public static final Creator<AudioOptionParcelItem> CREATOR = new Creator<AudioOptionParcelItem>() {
        @Override
        public AudioOptionParcelItem createFromParcel(Parcel in) {
            AudioOptionParcelItem item = new AudioOptionParcelItem();
            item.audioType = in.readInt();
            return item;
        }

        @Override
        public AudioOptionParcelItem[] newArray(int size) {
            return new AudioOptionParcelItem[size];
        }
    };

    /** Participants join by computer audio only. */
    public static final int AUDIO_TYPE_VOIP = 0;
    /** Participants join by telephone only. */
    public static final int AUDIO_TYPE_TELEPHONY = 1;
    /** Participants join by computer audio or telephone. */
    public static final int AUDIO_TYPE_BOTH = 2;

    private int audioType = AUDIO_TYPE_BOTH;

    public AudioOptionParcelItem() {
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(audioType);
    }
}
