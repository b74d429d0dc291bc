/*
 * Immutable pair of an audio connection type code and a name, set once in the constructor;
 * toString prints both.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

/**
 * 音频连接信息
 */
public class AudioConnectInfo {
    /**
     * Stored as given; this class does not check the code's range.
     */
    private final int audioConnectType;
    private final String name;

    public AudioConnectInfo(int audioConnectType, String name) {
        this.audioConnectType = audioConnectType;
        this.name = name;
    }

    public int getAudioConnectType() {
        return audioConnectType;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmAudioConnectInfo{" +
                "mAudioConnectType=" + audioConnectType +
                ", name='" + name + '\'' +
                '}';
    }
}
