package us.zoom.zmsg.list.unread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import us.zoom.zmsg.dataflow.nativecall.NativeCallHost;

/**
 * Keeps a team chat tab's unread badge current: while its native calls run (NativeCallHost: the
 * messenger's callbacks that may move the tab's unread count), each such callback asks
 * autoUpdate, which posts an UnreadEvent for the tab (getTabName) to whoever counts the tab's
 * unread messages (getUnreadEvents).
 */
public abstract class AbsTabUnreadUpdater implements UnreadUpdater, NativeCallHost {

    @NonNull
    private final MutableLiveData<UnreadEvent> unreadEvents = new MutableLiveData<>();

    /** The key of the tab whose unread state this keeps (MMCLTabItemDef.tabKey). */
    public abstract String getTabName();

    /** The tab's unread state is to be counted again: one event each time, target the tab. */
    @NonNull
    public LiveData<UnreadEvent> getUnreadEvents() {
        return unreadEvents;
    }

    @Override
    public void autoUpdate(@Nullable String source) {
        unreadEvents.postValue(new UnreadEvent(getTabName(), source));
    }
}
