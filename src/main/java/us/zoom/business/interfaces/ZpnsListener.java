package us.zoom.business.interfaces;

/** Receives the push notifications that the engine's ZPNS channel delivers about clinical notes. */
public interface ZpnsListener {

    void onPushNotifyClinicalNoteEvent(String noteName, int fileStatus);
}
