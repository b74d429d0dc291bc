package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.phonetab.BasePhoneTabHistoryAdapter;
import us.zoom.zphone.zpbx.ui.phonetab.CallHistoryAdapter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem;

/**
 * The call history list of the phone tab: the call logs of the PBX module's call repository, newest
 * first, pulled down to sync with the phone service. A tap on a row asks its page to call back; the
 * more button opens the call's cover (details). In select mode rows get a check box and the selected
 * logs can be deleted.
 */
public class PhonePBXHistoryListView extends SwipeRefreshLayout implements BasePhoneTabHistoryAdapter.Listener {
    private final RecyclerView recyclerView;
    private final CallHistoryAdapter adapter;
    @Nullable
    private PbxHistoryCallback parentFragment;
    @Nullable
    private OnAccessibilityListener accessibilityListener;
    private boolean filterChanged;
    private boolean paused;
    /** The phone service logged or changed a call: while the list follows changes, its page shows the logs again. */
    private final ISIPLineMgrEventSinkUI.Listener historyListener = new ISIPLineMgrEventSinkUI.Listener() {
        @Override
        public void onCallHistoryChanged(String callId) {
            if (!paused && parentFragment != null) {
                parentFragment.onHistoryDataChanged();
            }
        }
    };

    public PhonePBXHistoryListView(@NonNull Context context) {
        this(context, null);
    }

    public PhonePBXHistoryListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CallHistoryAdapter(context, this);
        adapter.setOnDataItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(this::refreshList);
        // Once the rows are laid out, accessibility focus may move to one of them.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (accessibilityListener != null && adapter.getDataCount() > 0) {
                accessibilityListener.onAccessibilityReady();
            }
        });
    }

    public void setParentFragment(@Nullable PbxHistoryCallback parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setOnAccessibilityListener(@Nullable OnAccessibilityListener listener) {
        this.accessibilityListener = listener;
    }

    /** Reads the call logs from the call repository again and shows them. */
    public void reloadData() {
        List<CmmSIPCallHistoryItemBean> logs = CallHistoryManager.getInstance().getCallHistoryList();
        adapter.refreshFlags();
        adapter.setDataList(logs == null ? new ArrayList<>() : logs);
        if (parentFragment != null) {
            parentFragment.hideAllPanels();
        }
    }

    /** After a filter change: the list shows the filtered logs from the top. */
    public void refreshData() {
        reloadData();
        scrollListTo(0);
        filterChanged = false;
    }

    /** Pulled down: asks the phone service for new call logs, then shows what the repository holds. */
    public void refreshList() {
        CallHistoryManager.getInstance().requestSyncCallHistory(true, false, 0, 0);
        reloadData();
        setRefreshing(CallHistoryManager.getInstance().isHistorySyncing());
    }

    /** A permission the rows need (to play a recording) was answered; granted, the rows are bound again. */
    public void onPermissionResult(int requestCode, boolean isGranted) {
        if (isGranted) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A phone event for the list: a call log's id redraws that row; any other payload reloads the list. */
    public void handlePbxEvent(@Nullable Object payload) {
        if (payload instanceof String) {
            int position = adapter.indexOfId((String) payload);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
                return;
            }
        }
        reloadData();
    }

    public void scrollListTo(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setFilterChanged(boolean filterChanged) {
        this.filterChanged = filterChanged;
    }

    public boolean isFilterChanged() {
        return filterChanged;
    }

    public void setSelectMode(boolean selectMode) {
        adapter.setEditMode(selectMode);
        adapter.notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return adapter.getSelectedCount();
    }

    public int getDataCount() {
        return adapter.getDataCount();
    }

    public BasePhoneTabHistoryAdapter<CmmSIPCallHistoryItemBean> getDataAdapter() {
        return adapter;
    }

    @Nullable
    public View getItemView(int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager == null ? null : layoutManager.findViewByPosition(position);
    }

    /** The texts the empty list shows (they follow the selected filter). */
    public void showCallSummaryUpdate(String title, String message) {
        adapter.setEmptyItem(new PhoneTabEmptyItem(title, message, 0));
    }

    /** Drops the selection. */
    public void resetAdapterState() {
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    /** Deletes the selected call logs from the repository and the list. */
    public void deleteSelected() {
        List<String> ids = new ArrayList<>(adapter.getSelectedIds());
        for (String id : ids) {
            CallHistoryManager.getInstance().deleteCallHistory(id);
        }
        adapter.removeItemsByIds(ids);
        adapter.clearSelection();
    }

    /** The page deleted logs: the list shows what is left. */
    public void onItemsDeleted() {
        reloadData();
    }

    /** Deletes every call log. */
    public void clearHistory() {
        CallHistoryManager.getInstance().clearCallHistory();
    }

    /** Recovers the selected logs from the trash (all of them when none is selected) and shows the list again. */
    public void recoverHistory() {
        CallHistoryManager.getInstance().recoverCallHistory(selectedOrAllIds());
        adapter.clearSelection();
        reloadData();
    }

    /** Deletes the selected logs of the trash for good (all of them when none is selected). */
    public void removeFromTrash() {
        for (String id : selectedOrAllIds()) {
            CallHistoryManager.getInstance().deleteCallHistory(id);
        }
        adapter.clearSelection();
        reloadData();
    }

    private List<String> selectedOrAllIds() {
        if (adapter.getSelectedCount() > 0) {
            return new ArrayList<>(adapter.getSelectedIds());
        }
        List<String> ids = new ArrayList<>();
        for (CmmSIPCallHistoryItemBean item : adapter.getDataList()) {
            ids.add(item.getId());
        }
        return ids;
    }

    public void onFragmentStart() {
        reloadData();
    }

    public void onFragmentPause() {
        setRefreshing(false);
    }

    public void onUserVisible() {
        if (!paused) {
            reloadData();
        }
    }

    /** The page left view: the list stops following changes until it is resumed. */
    public void pauseList() {
        paused = true;
    }

    public void resumeList() {
        paused = false;
    }

    /** The cover over the list closed: the list is drawn again with its scroll bar. */
    public void refreshAndShowScrollbar() {
        recyclerView.setVerticalScrollBarEnabled(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CmmSIPLineMgr.getInstance().addListener(historyListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        CmmSIPLineMgr.getInstance().removeListener(historyListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        if (recyclerView != null) {
            recyclerView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    /** Lets go of the page. */
    public void release() {
        parentFragment = null;
        accessibilityListener = null;
        adapter.clearAll();
    }

    private void onItemClick(View view, int position, CmmSIPCallHistoryItemBean item) {
        if (parentFragment == null || adapter.isEditMode()) {
            return;
        }
        parentFragment.showMenu(new CallHistoryActionRequest(item));
    }

    @Override
    public boolean onExpandChanged(int position, @Nullable CoverExpandType expandType) {
        CmmSIPCallHistoryItemBean item = adapter.getDataItem(position);
        if (parentFragment == null || item == null) {
            return false;
        }
        View row = getItemView(position);
        parentFragment.showCoverMenu(new CallHistoryActionRequest(item), row != null ? row.findViewById(R.id.showDialog) : this, false, expandType);
        return true;
    }

    @Override
    public boolean canSelect() {
        return adapter.isEditMode();
    }

    @Override
    public void onDataSetChanged() {
        if (parentFragment != null) {
            parentFragment.hideAllPanels();
        }
    }
}
