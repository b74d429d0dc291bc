// Stand-in for the native phone engine's partner PBX (PSI) call log service (IPSICallLogService),
// which the PSI module hands out. The engine keeps the call log and syncs it with the partner's
// server; here the log is kept in memory: saved and uploaded entries are kept by id, the uploaded
// ones stay pending (there is no server to take them), and deletes remove entries.
package us.zoom.zphone.zpsi.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zphone.zpsi.CallHistory;

public class IPSICallLogService {
    private final Map<String, PhoneProtos.CallHistoryProto> entries = new LinkedHashMap<>();
    private boolean pendingSync;
    private boolean released;

    public synchronized PhoneProtos.CallHistoryList getCallHistoryList() {
        return PhoneProtos.CallHistoryList.newBuilder().addAllCallhistorys(entries.values()).build();
    }

    /** The in-memory log is ready until released. */
    public synchronized boolean isReady() {
        return !released;
    }

    /** Nothing syncs in the background here. */
    public boolean isBusy() {
        return false;
    }

    public synchronized boolean isEnabled() {
        return !released;
    }

    public synchronized boolean isActive() {
        return !released;
    }

    public synchronized void release() {
        released = true;
    }

    public synchronized boolean saveCallHistory(PhoneProtos.CallHistoryProto proto) {
        if (proto == null) {
            return false;
        }
        entries.put(proto.getId(), proto);
        return true;
    }

    public synchronized boolean uploadCallHistories(List<CallHistory> callHistories) {
        if (callHistories == null || callHistories.isEmpty()) {
            return false;
        }
        for (CallHistory history : callHistories) {
            saveCallHistory(CallHistoryMgr.toProto(history));
        }
        pendingSync = true;
        return true;
    }

    public synchronized boolean hasPendingSync() {
        return pendingSync;
    }

    public synchronized boolean deleteCallHistories(List<String> ids) {
        boolean removed = false;
        if (ids != null) {
            for (String id : ids) {
                removed |= entries.remove(id) != null;
            }
        }
        return removed;
    }

    public synchronized boolean deleteCallHistory(String id) {
        return entries.remove(id) != null;
    }
}
