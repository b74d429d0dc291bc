package us.zoom.zmsg.view.mm.thread;

import androidx.lifecycle.Lifecycle;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.uicommon.track.PageLoadListener;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.ThreadsHost;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * What a thread presenter talks to: the message list it fills, and the screen that hosts it
 * (messages read, thread data, the session changed, the page load, whether the screen shows).
 */
public abstract class ThreadsAdapter implements ThreadsListView, ThreadsSourceUI {

    private final MMThreadsRecyclerView listView;
    /** The presenter last attached: the one whose threads the list shows. */
    private ThreadsBodyPresenter<?> presenter;

    protected ThreadsAdapter(MMThreadsRecyclerView listView) {
        this.listView = listView;
    }

    public MMThreadsRecyclerView getListView() {
        return listView;
    }

    void setPresenter(ThreadsBodyPresenter<?> presenter) {
        this.presenter = presenter;
    }

    /** The shown thread with that message id; null when none is shown. */
    public MessageItem findMessageItem(String messageId) {
        return presenter == null ? null : presenter.findMessageItem(messageId);
    }

    public void removeMessage(String messageId) {
        if (presenter != null) {
            presenter.removeMessage(messageId);
        }
    }

    public int getItemCount() {
        return presenter == null ? 0 : presenter.getItems().size();
    }

    public MessageItem getItem(int position) {
        return presenter == null || position < 0 || position >= getItemCount() ? null : presenter.getItems().get(position);
    }

    /** Draws the shown threads again. */
    public void notifyDataSetChanged() {
        if (presenter != null) {
            presenter.refreshUI();
        }
    }

    /** Reads the shown session's threads again. */
    public void reload() {
        if (presenter != null) {
            presenter.reloadAll();
        }
    }

    /** The chat is active: its screen shows. */
    public boolean isActive() {
        return isHostVisible();
    }

    /** The screen the list is on, with the messaging context it runs in. */
    public abstract MMThreadsFragment getMessengerHost();

    @Override
    public void showMessages(List<MessageItem> items) {
        if (listView != null) {
            listView.showMessages(items);
        }
    }

    @Override
    public void refreshMessage(int position) {
        if (listView != null) {
            listView.refreshMessage(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (listView != null) {
            listView.scrollToPosition(position);
        }
    }

    /** The list shows its last message: it can't scroll further down. */
    public boolean isAtBottom() {
        return listView == null || !listView.canScrollVertically(1);
    }

    /** The session's messages were shown to the user. */
    public abstract void onMessageRead(String sessionId);

    public abstract void onThreadData(IMProtos.ThreadDataResult result);

    /** The presenter now shows another session. */
    public abstract void onSessionChanged();

    public abstract Lifecycle getLifecycle();

    public abstract ThreadsHost getThreadsHost();

    public abstract PageLoadListener getPageLoadListener();

    public abstract boolean isHostVisible();

    public abstract boolean isHostResumed();
}
