/*
 * Stand-in for the native conference engine's production studio manager (JNI; the engine and the
 * meeting servers can't be had). A production studio producer publishes a produced feed into the
 * meeting from the servers; the meetings here have none, so no producer is publishing.
 */
package com.belrozo.videobox.confapp;

public class ProductionStudioMgr {

    private boolean inProducerAudioChannel;

    /** The meeting's current producer is publishing its feed: no producer here, false. */
    public boolean isCurrentProducerPublishing() {
        return false;
    }

    /** Joins the producer's audio channel. */
    public void joinProducerAudioChannel() {
        inProducerAudioChannel = true;
    }

    /** Leaves the producer's audio channel. */
    public void leaveProducerAudioChannel() {
        inProducerAudioChannel = false;
    }
}
