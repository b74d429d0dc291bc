package us.zoom.zmsg.view.mm.thread;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The data model behind a thread presenter: it reads the session's threads from its messenger,
 * as its config says, and hears the engine's answers. Its presenter hands it the screen's host
 * when the list attaches (attachSource) and lets go of it when the list detaches (release).
 */
public abstract class ThreadsModelBase {

    protected final MessengerInstance messengerInstance;
    protected final ThreadsDataConfig config;

    protected ThreadsModelBase(MessengerInstance messengerInstance, ThreadsDataConfig config) {
        this.messengerInstance = messengerInstance;
        this.config = config;
    }

    /** Lets go of the screen's parts (its host and page load listener). */
    public abstract void release();

    /** Stops hearing the engine's answers. */
    public abstract void unregisterListener();

    /** Takes the screen's parts from the host the list now shows on. */
    public abstract void attachSource(ThreadsAdapter source);
}
