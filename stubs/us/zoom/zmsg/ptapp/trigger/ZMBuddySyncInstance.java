package us.zoom.zmsg.ptapp.trigger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's contact-list sync of one messaging context: it keeps
 * the listeners the code adds, and while a sync runs it tells them of contact-list changes. The
 * stand-in's contacts are all local, so a sync that starts is at once up to date.
 */
public class ZMBuddySyncInstance {

    /** Told when the contact list, or some contacts' details, changed. */
    public interface ZMBuddyListListener {
        void onBuddyListUpdate();

        void onBuddyInfoUpdate(List<String> changedJids, List<String> deletedJids);
    }

    private final MessengerInstance messengerInstance;
    private final List<ZMBuddyListListener> listeners = new CopyOnWriteArrayList<>();
    private boolean syncing;

    public ZMBuddySyncInstance(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    public void addListener(ZMBuddyListListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ZMBuddyListListener listener) {
        listeners.remove(listener);
    }

    /** Starts the sync: the listeners hear that the list is up to date. */
    public static void startSync(ZMBuddySyncInstance instance) {
        instance.syncing = true;
        instance.notifyBuddyListUpdate();
    }

    /** Stops the sync: the listeners hear no more changes until it starts again. */
    public static void stopSync(ZMBuddySyncInstance instance) {
        instance.syncing = false;
    }

    /** The engine's report of a changed contact list, passed on while the sync runs. */
    public void notifyBuddyListUpdate() {
        if (syncing) {
            for (ZMBuddyListListener listener : listeners) {
                listener.onBuddyListUpdate();
            }
        }
    }

    /** The engine's report of changed and deleted contacts, passed on while the sync runs. */
    public void notifyBuddyInfoUpdate(List<String> changedJids, List<String> deletedJids) {
        if (syncing) {
            for (ZMBuddyListListener listener : listeners) {
                listener.onBuddyInfoUpdate(changedJids, deletedJids);
            }
        }
    }
}
