package us.zoom.zmsg.view.mm.thread;

/**
 * Makes the thread context a presenter's model is built on, from the presenter's messenger and
 * its host (where the thread events come from).
 */
public abstract class ThreadsModelFactory<V extends ThreadsBodyView> {

    protected final ThreadsBodyPresenter<V> presenter;
    protected final us.zoom.zmsg.msgapp.MessengerInstance messengerInst;
    protected final ThreadsSourceUI sourceUI;

    protected ThreadsModelFactory(ThreadsBodyPresenter<V> presenter) {
        this.presenter = presenter;
        this.messengerInst = presenter.getMessengerInst();
        this.sourceUI = presenter.getChatContext();
    }

    public abstract V create();
}
