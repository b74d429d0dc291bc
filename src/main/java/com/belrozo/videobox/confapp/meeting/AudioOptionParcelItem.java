package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The audio option of a meeting being scheduled (which audio the participants may use), as the schedule
 * screen's audio data carries it. The option's choices are made on its picker page, which
 * no file holds; until then the item carries none.
 */
public class AudioOptionParcelItem implements Parcelable {

    public static final Creator<AudioOptionParcelItem> CREATOR = new Creator<AudioOptionParcelItem>() {
        @Override
        public AudioOptionParcelItem createFromParcel(Parcel in) {
            return new AudioOptionParcelItem();
        }

        @Override
        public AudioOptionParcelItem[] newArray(int size) {
            return new AudioOptionParcelItem[size];
        }
    };

    public AudioOptionParcelItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }
}
