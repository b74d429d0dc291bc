package com.belrozo.videobox.conference.model.uievent;

/**
 * The hub that carries the conference's UI commands and engine messages to the meeting's screens
 * (ConfEventBus); each UI session is made with it.
 */
public interface UIEventHub {
}
