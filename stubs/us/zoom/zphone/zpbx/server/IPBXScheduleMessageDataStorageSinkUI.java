// Stand-in for the native phone engine's scheduled-message storage sink
// (IPBXScheduleMessageDataStorageSinkUI). The engine tells the sinks kept here when its store of
// scheduled SMS messages changes; without the engine nothing is synced into the store, so the changes
// reported are the messages the schedule picker creates or changes.
package us.zoom.zphone.zpbx.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IPBXScheduleMessageDataStorageSinkUI {
    private static final IPBXScheduleMessageDataStorageSinkUI instance = new IPBXScheduleMessageDataStorageSinkUI();

    private final List<DataStorageSink> sinks = new CopyOnWriteArrayList<>();

    public static IPBXScheduleMessageDataStorageSinkUI getInstance() {
        return instance;
    }

    public void addSink(DataStorageSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(DataStorageSink sink) {
        sinks.remove(sink);
    }

    /** Tells the sinks the store of scheduled messages changed. */
    public void notifyDataStorageChanged() {
        for (DataStorageSink sink : sinks) {
            sink.onDataStorageChanged();
        }
    }

    public interface DataStorageSink {
        void onDataStorageChanged();
    }
}
