package us.zoom.zphone.zpbx.voicemail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.PhoneTabItem;
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI;

/**
 * The phone tab's voicemail manager: the account's voicemail filter options and the voicemail
 * page's checked filters. A filter is a bit: 1 all voicemails, 2 unread, 4 follow-up, 8 the
 * checked lines, 16 the trash (recently deleted), 32 VIP contacts, 64 the checked AI intents.
 */
public class CmmPBXVoicemailManager {
    private static final CmmPBXVoicemailManager instance = new CmmPBXVoicemailManager();

    private final Set<Integer> checkedFilters = new TreeSet<>();

    private CmmPBXVoicemailManager() {
        checkedFilters.add(1);
    }

    public static CmmPBXVoicemailManager getInstance() {
        return instance;
    }

    /** Whether the account filters voicemails (the repository then answers from its voicemail filter). */
    public boolean isVoicemailFilterEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailFilterEnabled();
    }

    public synchronized boolean isFilterChecked(int filterType) {
        return checkedFilters.contains(filterType);
    }

    public synchronized void setFilterChecked(int filterType, boolean checked) {
        if (checked) {
            checkedFilters.add(filterType);
        } else {
            checkedFilters.remove(filterType);
        }
    }

    /** The checked filter bits, in ascending order. */
    public synchronized List<Integer> getSelectedFilters() {
        return new ArrayList<>(checkedFilters);
    }

    /** Whether a filter narrows the list: any but all voicemails (1) and the trash (16). */
    public synchronized boolean isAnyFilterChecked() {
        for (int filterType : checkedFilters) {
            if (filterType != 1 && filterType != 16) {
                return true;
            }
        }
        return false;
    }

    /** Back to all voicemails, out of the trash. */
    public synchronized void clearFilters() {
        checkedFilters.clear();
        checkedFilters.add(1);
    }

    public boolean isInTrash() {
        return isFilterChecked(16);
    }

    /** Whether any shared line is checked in the lines filter. */
    public boolean isAnyLineChecked() {
        List<String> checkedLines = CallHistoryManager.getInstance().getCheckedVoicemailSharedRelationships();
        return checkedLines != null && !checkedLines.isEmpty();
    }

    /** The voicemail the call left, among those the repository keeps. */
    public PhoneTabItem getVoiceMailByCallId(String callId) {
        return CallHistoryManager.getInstance().getVoiceMailByCallId(callId);
    }

    public void addListener(CmmVoicemailServiceSinkUI.Listener listener) {
        CmmVoicemailServiceSinkUI.getInstance().addListener(listener);
    }

    public void removeListener(CmmVoicemailServiceSinkUI.Listener listener) {
        CmmVoicemailServiceSinkUI.getInstance().removeListener(listener);
    }
}
