package us.zoom.zphone.zpbx.ui.history;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.repository.other.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PhonePBXHistoryMenuListener;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.ui.CallerIdItem;
import us.zoom.zphone.zpbx.CallHistoryFilterItem;
import us.zoom.zphone.zpbx.history.CallHistoryItem;
import us.zoom.zphone.zpbx.ui.CallRequest;
import us.zoom.zphone.zpbx.ui.PbxCallRecordType;
import us.zoom.zphone.zpbx.ui.PhonePBXHistoryFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.voicemail.external.chat.ContextMenuAdapter;

/**
 * The phone tab's call history page for accounts on the new call history (the call log service,
 * PhoneConfig.isNewCallHistoryEnabled): PhonePbxPagerAdapter shows it in place of
 * PhonePBXHistoryFragment. Its rows come from PhonePBXHistoryNewViewModel and are drawn by
 * PhonePBXHistoryNewAdapter in a list that takes the place of the old page's list; the view model
 * tells the page each change of its rows (handleListOperate).
 */
public class PhonePBXHistoryNewFragment extends PhonePBXHistoryFragment {
    private PhonePBXHistoryNewViewModel viewModel;
    private PhonePBXHistoryNewAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private DragSelectHandler dragSelectHandler;
    /** The list's scroll state (RecyclerView.SCROLL_STATE_*) and the offset it was last scrolled to. */
    private int scrollState;
    private long scrollPosition;

    public PhonePBXHistoryNewViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(PhonePBXHistoryNewViewModel.class);
        }
        return viewModel;
    }

    public PhonePBXHistoryNewAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PhonePBXHistoryNewAdapter(requireContext(), getViewModel());
        }
        return adapter;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rows are shown in a list put where the old page's list is.
        recyclerView = new RecyclerView(requireContext());
        View oldList = view.findViewById(R.id.listviewAllCalls);
        if (oldList != null && oldList.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) oldList.getParent();
            parent.addView(recyclerView, parent.indexOfChild(oldList), oldList.getLayoutParams());
            oldList.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(getAdapter());
        // A tap on a row calls the other side back, as on the old page.
        getAdapter().setItemClickListener((row, position, item) -> callBack(item));
        recyclerView.addOnScrollListener(new ScrollListener(this));
        PhonePBXHistoryNewViewModel model = getViewModel();
        dragSelectHandler = new DragSelectHandler(recyclerView, model);
        dragSelectHandler.setDragSelectActive(false);
        model.setListOperateCallback(new ListOperateFunction(this));
        getViewLifecycleOwner().getLifecycle().addObserver(model);
        model.getSelectMode().observe(getViewLifecycleOwner(),
                selecting -> dragSelectHandler.setDragSelectActive(Boolean.TRUE.equals(selecting)));
        model.getActionSheet().observe(getViewLifecycleOwner(), event -> showActionSheet(event.getContentIfNotHandled()));
        model.getMoreMenu().observe(getViewLifecycleOwner(), event -> showMenu(event.getContentIfNotHandled(), R.id.btnListEdit, (byte) 0));
        model.getFilterDialog().observe(getViewLifecycleOwner(), event -> showFilterMenu(event));
        model.getLineFilterDialog().observe(getViewLifecycleOwner(), event -> showFilterMenu(event));
        handleListOperate(PBXCallLogListOperate.ListReset.INSTANCE);
    }

    private void callBack(CallHistoryItem item) {
        Fragment parent = getParentFragment();
        if (parent instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parent).makeCall(
                    new CallRequest(item.getPeerPhoneNumber(), item.getDisplayName(), item.getCallId(), 0));
        }
    }

    /** A row's actions (the view model's action sheet for its menu icon), headed by its title and details. */
    private void showActionSheet(@Nullable HistoryRowState sheet) {
        if (sheet == null || !isAdded()) {
            return;
        }
        ContextMenuAdapter menuAdapter = new ContextMenuAdapter(requireContext());
        menuAdapter.addAll(sheet.getItems());
        View header = DialogUtils.createInfoView(requireContext(), sheet.getSelectedIds(), sheet.getSubtitle());
        SimpleContextMenuDialog.builder(requireContext())
                .setAdapter(menuAdapter, (view, which) -> performAction(menuAdapter.getItem(which), sheet.getItem()))
                .setHeaderView(header)
                .build()
                .show(getParentFragmentManager());
    }

    /**
     * The action codes the view model gives its entries: 0 calls back, 1 and 16 delete, 15 recovers
     * from the trash, 5 copies the number, 6 opens the contact's profile and 29 and 30 pick a VIP
     * group for the contact to join or leave. A disabled entry, or one of another code, does
     * nothing here.
     */
    private void performAction(@Nullable PbxCallRecordType action, CallHistoryItem item) {
        if (action == null || action.isDisabled() || !isAdded()) {
            return;
        }
        switch (action.getAction()) {
            case 0:
                callBack(item);
                break;
            case 1:
            case 16:
                getViewModel().deleteCallLog(item.getId());
                break;
            case 15:
                getViewModel().recoverCallLog(item.getId());
                break;
            case 5:
                ToastUtils.show(getString(R.string.zm_sip_copy_number_toast_85339), 0);
                ZmMimeTypeUtils.copyText(requireContext(), item.getPeerPhoneNumber());
                break;
            case 6:
                ZmBuddyMetaInfo buddy = rowBuddy(item);
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (buddy != null && mainService != null) {
                    FragmentActivity activity = requireActivity();
                    mainService.showBookItemDetailsActivity(activity, buddy);
                }
                break;
            case 29:
            case 30:
                showVipMenu(rowBuddy(item), action.getAction() == 29);
                break;
            default:
                break;
        }
    }

    @Nullable
    private static ZmBuddyMetaInfo rowBuddy(CallHistoryItem item) {
        return item.getBuddyMetaInfo() != null ? item.getBuddyMetaInfo()
                : ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(item.getPeerJid(), item.getPeerPhoneNumber());
    }

    /**
     * The VIP groups the contact can join (isAdding) or leave, one entry each, as the view model
     * offered them; a pick goes to onVipMenuItem with this same list, so positions line up.
     */
    private void showVipMenu(@Nullable ZmBuddyMetaInfo buddy, boolean isAdding) {
        List<ZoomBuddyGroup> groups = isAdding ? CmmSIPCallManager.getInstance().getAddableVipGroups(buddy)
                : CmmSIPCallManager.getInstance().getRemovableVipGroups(buddy);
        if (buddy == null || groups == null || groups.isEmpty() || !isAdded()) {
            return;
        }
        ContextMenuAdapter menuAdapter = new ContextMenuAdapter(requireContext());
        for (ZoomBuddyGroup group : groups) {
            String name = ZMPhoneSearchHelper.getInstance().getDisplayName(group.getName(), "");
            menuAdapter.addItem(new PbxCallRecordType(
                    getString(R.string.zm_mi_operate_someones_vip_contact_362284, name == null ? "" : name), 29));
        }
        SimpleContextMenuDialog.builder(requireContext())
                .setAdapter(menuAdapter, (view, which) -> onVipMenuItem(buddy, isAdding, groups, view, which))
                .build()
                .show(getParentFragmentManager());
    }

    /**
     * A VIP group picked from the row's menu: the contact joins it (isAdding) or leaves it. A phone
     * contact joining has no jid and goes by name and labelled numbers (type 34); every other
     * contact goes by jid. which indexes groups, the list the menu was filled from.
     */
    public static void onVipMenuItem(@Nullable ZmBuddyMetaInfo buddy, boolean isAdding, List groups, View view, int which) {
        ZoomMessenger messenger = MessengerModule.getMessengerInst().getZoomMessenger();
        if (messenger == null || buddy == null) {
            return;
        }
        IMProtos.VipGroupItem.Builder item;
        if (buddy.isFromPhoneContacts() && isAdding) {
            Map<String, String> phones = buddy.getBuddyExtendInfo() != null
                    ? buddy.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<>();
            item = IMProtos.VipGroupItem.newBuilder().setFirstName(buddy.getScreenName()).putAllLabelPhones(phones).setType(34);
        } else {
            item = IMProtos.VipGroupItem.newBuilder().setJid(buddy.getJid()).setFirstName(buddy.getScreenName());
        }
        IMProtos.VipGroup vipGroup = IMProtos.VipGroup.newBuilder()
                .setGroupId(((ZoomBuddyGroup) groups.get(which)).getXmppGroupID())
                .addItems(item.build())
                .build();
        if (isAdding) {
            messenger.requestVipGroupAddItems(vipGroup);
        } else {
            messenger.requestVipGroupRemoveItems(IMProtos.VipGroupList.newBuilder().addVipGroupList(vipGroup).build());
        }
    }

    /** The edit button opens the page's more menu (recently deleted, edit), the filter button its filters. */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnListEdit) {
            getViewModel().generateMoreActionsMenuData();
            return;
        }
        if (view.getId() == R.id.btnFilter) {
            getViewModel().generateFilterDialogData();
            return;
        }
        super.onClick(view);
    }

    @Override
    public void onEnterSelectMode() {
        getViewModel().setSelectMode(true);
    }

    @Override
    public void onExitSelectMode() {
        getViewModel().setSelectMode(false);
    }

    /** The filters as menu entries, each tagged with its filter. */
    private void showFilterMenu(Event<List<CallerIdItem>> event) {
        List<CallerIdItem> filters = event.getContentIfNotHandled();
        if (filters == null) {
            return;
        }
        List<MenuItem2> items = new ArrayList<>();
        for (CallerIdItem filter : filters) {
            MenuItem2 item = new MenuItem2(filter.getLabel() != null ? filter.getLabel() : "");
            item.setSubtitle(filter.getSubLabel());
            item.setTag(filter);
            items.add(item);
        }
        showMenu(items, R.id.btnFilter, (byte) 1);
    }

    /** Shows the entries below the anchor; kind 0 is the more menu, any other the filter menu. */
    private void showMenu(@Nullable List<MenuItem2> items, int anchorId, byte kind) {
        View anchor = getView() != null ? getView().findViewById(anchorId) : null;
        if (items == null || items.isEmpty() || anchor == null || !isAdded()) {
            return;
        }
        MenuPopup menu = MenuPopup.create(requireActivity());
        menu.setOnMenuItemClickListener(new PhonePBXHistoryMenuListener(this, menu, kind));
        menu.setItems(new ArrayList<>(items));
        menu.showAsDropDown(anchor);
    }

    /** A more menu entry: edit enters the tab's select mode, recently deleted shows the trash. */
    public static void handleMenuItemClick(PhonePBXHistoryNewFragment fragment, MenuPopup menu, MenuItem2 item) {
        menu.dismiss();
        if (item.getTag() == MoreMenuAction.EDIT) {
            fragment.dismissPanel(true);
        } else if (item.getTag() == MoreMenuAction.TRASH_FILTER) {
            CallHistoryFilterItem trash = new CallHistoryFilterItem();
            trash.setFilterType(3);
            fragment.getViewModel().selectFilter(new CallerIdItem(trash));
        }
    }

    /** A filter menu entry: the lines entry opens the lines, a line or a type toggles that filter. */
    public static void handleSecondaryMenuItemClick(PhonePBXHistoryNewFragment fragment, MenuPopup menu, MenuItem2 item) {
        menu.dismiss();
        if (!(item.getTag() instanceof CallerIdItem)) {
            return;
        }
        CallerIdItem filter = (CallerIdItem) item.getTag();
        if (filter.getFilterType() == 4) {
            fragment.getViewModel().generateLineFilterDialogData();
        } else if (filter.getFilterType() <= -1) {
            fragment.getViewModel().selectFilterLine(filter);
        } else {
            fragment.getViewModel().selectFilter(filter);
        }
    }

    /** Takes the view model's rows and tells the list which of them changed. */
    public void handleListOperate(PBXCallLogListOperate operate) {
        PhonePBXHistoryNewAdapter listAdapter = getAdapter();
        List<Object> rows = getViewModel().getListData().getValue();
        listAdapter.setItems(rows == null ? new ArrayList<>() : new ArrayList<>(rows));
        if (operate instanceof PBXCallLogListOperate.ItemInsert) {
            listAdapter.notifyItemInserted(((PBXCallLogListOperate.ItemInsert) operate).getPosition());
        } else if (operate instanceof PBXCallLogListOperate.RangeInsert) {
            PBXCallLogListOperate.RangeInsert insert = (PBXCallLogListOperate.RangeInsert) operate;
            listAdapter.notifyItemRangeInserted(insert.getStart(), insert.getCount());
        } else if (operate instanceof PBXCallLogListOperate.ItemRemove) {
            listAdapter.notifyItemRemoved(((PBXCallLogListOperate.ItemRemove) operate).getPosition());
        } else if (operate instanceof PBXCallLogListOperate.ItemChange) {
            PBXCallLogListOperate.ItemChange change = (PBXCallLogListOperate.ItemChange) operate;
            // A change with an item (the row's checked state) redraws only that part of the row.
            if (change.getItem() != null) {
                listAdapter.notifyItemChanged(change.getPosition(), change.getItem());
            } else {
                listAdapter.notifyItemChanged(change.getPosition());
            }
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /** The first row in sight; -1 before the list is laid out. */
    public int getFirstVisibleItem() {
        RecyclerView.LayoutManager manager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : -1;
    }

    /** The last row in sight; -1 before the list is laid out. */
    public int getLastVisibleItem() {
        RecyclerView.LayoutManager manager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : -1;
    }

    public void setScrollPosition(long position) {
        this.scrollPosition = position;
    }

    /** Once the list stops, the rows in sight look their names and block state up again. */
    public void updateScrollState(int state) {
        this.scrollState = state;
        int first = getFirstVisibleItem();
        if (state == RecyclerView.SCROLL_STATE_IDLE && first >= 0) {
            getViewModel().checkRangeNeedUpdateDisplayName(first, getLastVisibleItem());
            getViewModel().subscribeRangeBlockSink(first, getLastVisibleItem());
        }
    }

    @Override
    public void onRecoverSelected() {
        if (!isAdded()) {
            return;
        }
        int selectedCount = getViewModel().getSelectedCount();
        String message = selectedCount > 0
                ? getString(R.string.zm_pbx_history_delete_dialog_recover_selected_call_history_742738)
                : getString(R.string.zm_pbx_history_delete_dialog_recover_all_call_history_742738);
        ConfirmAlertDialog.show(requireActivity(), null, message, getString(R.string.zm_pbx_trash_btn_recover_232709),
                getString(R.string.zm_btn_cancel), new RecoverTrashListener(selectedCount, this));
    }

    @Override
    public void onDeleteSelected() {
        if (!isAdded()) {
            return;
        }
        int retentionDays = (int) PhoneServerUtil.getTrashRetentionPeriod();
        String title = getViewModel().getInTrash()
                ? getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738)
                : getResources().getQuantityString(R.plurals.zm_pbx_history_delete_dialog_delete_to_trash_742738,
                        retentionDays, retentionDays);
        ConfirmAlertDialog.show(requireActivity(), null, title, getString(R.string.zm_btn_delete),
                getString(R.string.zm_btn_cancel), new RemoveTrashListener(getViewModel().getSelectedCount(), this));
    }
}
