// Stand-in for the native phone engine's call log service (CmmCallLogService), which the PBX module
// hands out: the call logs of the phone account and their filter settings. It starts empty and keeps
// the logs the code adds, updates, hides and deletes (into its trash, from which they are recovered or
// deleted for good), by id, and the settings it saves. Without the
// server no log type is offered and there is no paged view of the logs; number (un)blocking is
// answered at once through the service's sink.
package us.zoom.zphone.zpbx.history;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CmmCallLogService {
    private final Map<String, CmmCallLog> logs = new LinkedHashMap<>();
    private final Map<String, CmmCallLog> trash = new LinkedHashMap<>();
    private int unreadCount;
    private PhoneProtos.CmmCallLogFilterParamProto savedFilter;
    private boolean sinkRegistered;
    private boolean filterEnabled;
    private boolean autoDelete;
    private boolean hideCallLogs;

    public synchronized void registerSink() { sinkRegistered = true; }
    public synchronized void unregisterSink() { sinkRegistered = false; }

    public synchronized boolean isCallLogLoaded() { return true; }
    public synchronized int getCallLogCount() { return logs.size(); }
    public synchronized CmmCallLog getCallLogById(String id) { return logs.get(id); }

    public synchronized void addCallLog(String id, String callerNumber, String calledNumber, boolean isOutbound) {
        logs.put(id, new CmmCallLog(id, callerNumber, calledNumber, isOutbound));
        if (!isOutbound) unreadCount++;
    }

    public synchronized boolean updateCallLog(CmmCallLog callLog, PhoneProtos.CmmCallLogFilterParamProto filter) {
        if (!logs.containsKey(callLog.getId())) return false;
        logs.put(callLog.getId(), callLog);
        return true;
    }

    /** Moves the logs to the trash, where they can be recovered or deleted for good. */
    public synchronized boolean deleteCallLogs(List<String> ids) {
        boolean found = false;
        for (String id : ids) {
            CmmCallLog log = logs.remove(id);
            if (log != null) {
                trash.put(id, log);
                found = true;
            }
        }
        return found;
    }

    public synchronized boolean deleteTrashedCallLogs(List<String> ids) {
        boolean found = false;
        for (String id : ids) found |= trash.remove(id) != null;
        return found;
    }

    public synchronized void clearTrash() { trash.clear(); }

    public synchronized boolean recoverCallLogs(List<String> ids) {
        boolean found = false;
        for (String id : ids) {
            CmmCallLog log = trash.remove(id);
            if (log != null) {
                logs.put(id, log);
                found = true;
            }
        }
        return found;
    }

    public synchronized boolean recoverAllCallLogs() {
        boolean found = !trash.isEmpty();
        logs.putAll(trash);
        trash.clear();
        return found;
    }

    /** The logs of calls that came in since the unread count was last cleared. */
    public synchronized int getUnreadCount() { return unreadCount; }
    public synchronized void clearUnreadCount() { unreadCount = 0; }

    /** Older logs on the server than the ones kept here; this service keeps every log: none. */
    public synchronized boolean hasOldCallHistory(boolean inTrash, boolean missedOnly) { return false; }

    /** Deletes the logs the filter shows; with no filter type or line set, that is every log. */
    public synchronized boolean deleteCallLog(PhoneProtos.CmmCallLogFilterParamProto filter) {
        if (filter.getFiltersCount() > 0 || filter.getLineNumbersCount() > 0) return false;
        logs.clear();
        return true;
    }

    public synchronized void clearAllCallLogs() { logs.clear(); }

    public synchronized boolean markCallLogs(List<String> ids, boolean isHide) {
        boolean found = false;
        for (String id : ids) {
            CmmCallLog log = logs.get(id);
            if (log != null) {
                log.setHidden(isHide);
                found = true;
            }
        }
        return found;
    }

    public synchronized boolean setFilterEnabled(boolean enable) { filterEnabled = enable; return true; }
    public synchronized boolean setAutoDelete(boolean isAutoDelete) { autoDelete = isAutoDelete; return true; }
    public synchronized boolean setCallLogFlag(boolean isHide) { hideCallLogs = isHide; return true; }

    public synchronized boolean saveCallLogFilter(PhoneProtos.CmmCallLogFilterParamProto filter) {
        savedFilter = filter;
        return true;
    }

    /** The saved filter, null before one is saved. */
    public synchronized CallLogFilter getCallLogFilter() {
        return savedFilter == null ? null : new CallLogFilter(savedFilter);
    }

    /** The log types the server offers for filtering; none without it. */
    public synchronized int[] getCallLogTypes() { return null; }

    /** The engine's paged views of the logs; none without it. */
    public synchronized CmmCallLogView findCallLogView(PhoneProtos.CmmCallLogFilterParamProto filter) { return null; }
    public synchronized CmmCallLogView getCallLogView(PhoneProtos.CmmCallLogFilterParamProto filter) { return null; }
    public synchronized CmmCallLogView createCallLogView(PhoneProtos.CmmCallLogFilterParamProto filter) { return null; }
    public synchronized void destroyCallLogView(long viewHandle) { }

    public boolean blockPhoneNumbers(PhoneProtos.CmmSIPCallBlockNumberParamList params) {
        CmmCallLogServiceSinkUI.getInstance().OnBlockPhoneNumberDone(0, params.toByteArray());
        return true;
    }

    public boolean unblockPhoneNumbers(PhoneProtos.CmmSIPCallUnblockNumberParamList params) {
        CmmCallLogServiceSinkUI.getInstance().OnUnblockPhoneNumberDone(0, params.toByteArray());
        return true;
    }

    public boolean markPhoneNumbersNotSpam(PhoneProtos.CmmSIPCallUnblockNumberParamList params) {
        CmmCallLogServiceSinkUI.getInstance().OnMarkPhoneNumbersNotSpamDone(0, params.toByteArray());
        return true;
    }
}
