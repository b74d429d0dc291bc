package com.belrozo.zauto.api;

/**
 * What the meeting lends the car (auto) support: its audio, its meeting, its status and extra
 * information. AutoManager holds the one registered with it and releases it with the phone account.
 */
public interface IZAutoFeatures {

    IZAutoAudio getAudio();

    IZAutoMeeting getMeetingInfo();

    IZAutoStatus getStatusProvider();

    IZAutoExtras getExtras();

    void release();
}
