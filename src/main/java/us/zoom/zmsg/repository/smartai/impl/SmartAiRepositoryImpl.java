package us.zoom.zmsg.repository.smartai.impl;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.repository.smartai.SmartAiRepository;

/** The smart AI repository of the given messaging context. */
public class SmartAiRepositoryImpl implements SmartAiRepository {

    @NonNull
    private final MessengerInstance messengerInstance;

    public SmartAiRepositoryImpl(@NonNull MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }
}
