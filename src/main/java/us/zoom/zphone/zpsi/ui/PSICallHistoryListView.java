package us.zoom.zphone.zpsi.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.zphone.eventbus.SelectionStateEvent;
import us.zoom.zphone.zpsi.CallHistory;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.IPSICallLogService;

/**
 * The call history of a partner PBX (PSI) line: the PSI call log's entries (all, or the missed ones),
 * newest first. A tap on a row calls its number back through the page; in select mode rows are
 * selected instead, and the selection is posted as a SelectionStateEvent.
 */
public class PSICallHistoryListView extends ListView {
    private final List<CallHistory> items = new ArrayList<>();
    private final Set<String> selectedIds = new HashSet<>();
    private final HistoryAdapter adapter = new HistoryAdapter();
    private PSICallHistoryFragment parentFragment;
    private boolean showMissedHistory;
    private boolean selectMode;

    public PSICallHistoryListView(Context context) {
        this(context, null);
    }

    public PSICallHistoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
    }

    public void setParentFragment(PSICallHistoryFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /** Shows only the missed calls. */
    public void setShowMissedHistory(boolean showMissedHistory) {
        this.showMissedHistory = showMissedHistory;
        reloadData();
    }

    /** Reads the call log again (the newest entry first). */
    public void reloadData() {
        List<CallHistory> loaded = new ArrayList<>(CmmPSIServiceHelper.getInstance().loadCallHistory(showMissedHistory));
        java.util.Collections.reverse(loaded);
        items.clear();
        items.addAll(loaded);
        selectedIds.retainAll(ids());
        adapter.notifyDataSetChanged();
    }

    public void refreshList() {
        reloadData();
    }

    public void addCallHistory(CallHistory callHistory) {
        items.add(0, callHistory);
        adapter.notifyDataSetChanged();
    }

    public void removeHistory(String id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(items.get(i).getId(), id)) {
                items.remove(i);
            }
        }
        selectedIds.remove(id);
        adapter.notifyDataSetChanged();
    }

    /** The contacts with these jids changed: their rows show their names again. */
    public void updateBuddyInfo(List<String> jids) {
        if (jids == null) {
            return;
        }
        for (CallHistory item : items) {
            if (jids.contains(item.getBuddyJid())) {
                item.updateZOOMDisplayName();
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void enterSelectMode() {
        selectMode = true;
        selectedIds.clear();
        adapter.notifyDataSetChanged();
        postSelection();
    }

    public void exitSelectMode() {
        selectMode = false;
        selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    public void selectAll() {
        selectedIds.addAll(ids());
        adapter.notifyDataSetChanged();
        postSelection();
    }

    public void unselectAll() {
        selectedIds.clear();
        adapter.notifyDataSetChanged();
        postSelection();
    }

    public boolean isAllSelected() {
        return !items.isEmpty() && selectedIds.size() == items.size();
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    /** Deletes every entry of the call log. */
    public void clearAllHistory() {
        delete(ids());
    }

    public void deleteSelectedHistory() {
        delete(new ArrayList<>(selectedIds));
        selectedIds.clear();
    }

    private void delete(List<String> ids) {
        IPSICallLogService service = CmmPSIServiceHelper.getInstance().getCallLogService();
        if (service == null) {
            return;
        }
        for (String id : ids) {
            service.deleteCallHistory(id);
        }
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (CallHistory item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    private void onRowClick(int position) {
        CallHistory item = (CallHistory) adapter.getItem(position);
        if (selectMode) {
            if (!selectedIds.remove(item.getId())) {
                selectedIds.add(item.getId());
            }
            adapter.notifyDataSetChanged();
            postSelection();
        } else if (parentFragment != null) {
            parentFragment.notifyParentCall(item.getNumber(), item.getDisplayName());
        }
    }

    private void postSelection() {
        SelectionStateEvent event = new SelectionStateEvent();
        event.setSelectedCount(selectedIds.size());
        event.setSelectAllState(isAllSelected() ? 2 : selectedIds.isEmpty() ? 3 : 0);
        EventBus.getInstance().post(event);
    }

    private class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            CallHistory item = items.get(position);
            TextView name = row.findViewById(android.R.id.text1);
            TextView detail = row.findViewById(android.R.id.text2);
            name.setText(TextUtils.isEmpty(item.getDisplayName()) ? item.getNumber() : item.getDisplayName());
            detail.setText(item.getNumber() + "  " + TimeFormatUtils.formatDateTime(parent.getContext(), item.getTime()));
            row.setActivated(selectMode && selectedIds.contains(item.getId()));
            return row;
        }
    }
}
