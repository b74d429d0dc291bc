package us.zoom.zmsg.message.handler.impl.base;

import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.message.handler.itf.base.MessageItemHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * Redraws a changed message in its chat screen's list.
 */
public class DefaultMessageItemHandler implements MessageItemHandler {

    protected final MMThreadsFragment host;

    public DefaultMessageItemHandler(MMThreadsFragment host) {
        this.host = host;
    }

    @Override
    public void onMessageUpdated(MessageItem item) {
        if (item == null) {
            return;
        }
        ThreadsBodyPresenter<?> presenter = host.getBodyPresenter(item.sessionId);
        if (presenter != null) {
            presenter.refreshItem(item);
        }
    }
}
