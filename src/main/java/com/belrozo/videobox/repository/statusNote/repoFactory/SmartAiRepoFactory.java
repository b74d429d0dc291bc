/*
 * Singleton factory that builds a SmartAiRepositoryImpl for a given MessengerInstance.
 */
package com.belrozo.videobox.repository.statusNote.repoFactory;

import org.jetbrains.annotations.NotNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.repository.smartai.SmartAiRepository;
import us.zoom.zmsg.repository.smartai.impl.SmartAiRepositoryImpl;

public final class SmartAiRepoFactory {

    public static final int DEFAULT_TYPE = 0;
    public static final SmartAiRepoFactory INSTANCE = new SmartAiRepoFactory();


    private SmartAiRepoFactory() {
    }

    public final SmartAiRepository createSmartAiRepository(@NotNull MessengerInstance messengerInstance) {
        // Each call creates a new repository. DEFAULT_TYPE is not consulted.
        return new SmartAiRepositoryImpl(messengerInstance);
    }

}
