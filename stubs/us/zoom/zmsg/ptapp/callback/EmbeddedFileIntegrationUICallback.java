package us.zoom.zmsg.ptapp.callback;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's embedded file integration (third-party storage)
 * callback sink of one messaging context: the engine is not here, so no event ever arrives. Each
 * context's sink says which messenger instance it serves.
 */
public abstract class EmbeddedFileIntegrationUICallback {

    /** The messaging context this sink serves. */
    public abstract MessengerInstance getMessengerInst();
}
