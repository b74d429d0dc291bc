package us.zoom.zmsg.view.mm.thread;

import androidx.lifecycle.Lifecycle;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.uicommon.track.PageLoadListener;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.ThreadsHost;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;

/**
 * A thread screen as its presenters' host: the screen's own list (whose messages' long presses
 * open their menus), its messenger and lifecycle, and the screen's answers to the presenter's
 * events.
 */
public class ThreadsBodyHost extends ThreadsAdapter {

    private final MMThreadsFragment owner;
    private final ThreadsHost threadsHost;

    public ThreadsBodyHost(MMThreadsFragment owner, ThreadsHost threadsHost, MMThreadsRecyclerView listView) {
        super(listView);
        this.owner = owner;
        this.threadsHost = threadsHost;
        // A long press on a message of the list opens its menu, as on the screen's main list.
        if (listView != null) {
            listView.setOnMessageLongClickListener(owner::onMessageItemLongClick);
        }
    }

    public MMThreadsFragment getOwner() {
        return owner;
    }

    @Override
    public MMThreadsFragment getMessengerHost() {
        return owner;
    }

    @Override
    public void onMessageRead(String sessionId) {
        owner.getMessengerInst().getSessionReadTracker().markRead(sessionId);
    }

    @Override
    public void onThreadData(IMProtos.ThreadDataResult result) {
        owner.OnGetThreadData(result);
    }

    @Override
    public void onSessionChanged() {
        owner.reloadSession();
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }

    @Override
    public ThreadsHost getThreadsHost() {
        return threadsHost;
    }

    @Override
    public PageLoadListener getPageLoadListener() {
        return owner.getPageLoadListener();
    }

    @Override
    public boolean isHostVisible() {
        return owner.isVisible();
    }

    @Override
    public boolean isHostResumed() {
        return owner.isResumed();
    }
}
