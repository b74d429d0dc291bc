package us.zoom.business.interfaces;

import us.zoom.core.interfaces.ListenerArrayProvider;

/** Receives the push notifications that the engine's ZPNS channel delivers about clinical notes. */
public interface ZpnsListener extends ListenerArrayProvider {

    void onPushNotifyClinicalNoteEvent(String noteName, int fileStatus);
}
