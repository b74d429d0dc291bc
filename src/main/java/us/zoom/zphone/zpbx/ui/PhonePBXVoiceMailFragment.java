/*
 * Runs the voicemail page of the phone tab. It holds a list view, a toolbar with filter, more,
 * keyboard and exit buttons, and an encryption prompt. Filter state is kept in two places: checked
 * flags in CmmPBXVoicemailManager, and two cached lists built from CallHistoryManager lines and
 * CmmSIPAICompanionManager intents. The popup menus are built from these caches, and each tap
 * writes back to the managers. forceUpdateFilter then empties the caches, so updateFilterLayout
 * reloads them and a delayed handler message reloads the list. Listeners are added in onCreateView
 * and removed in onDestroyView. Many actions are forwarded to the parent when it is a
 * PhonePBXTabFragment.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import unnamed.FragmentEventListener;
import unnamed.IndexedListener;
import unnamed.MenuBindListener;
import androidx.recyclerview.widget.RecyclerView;
import com.google.common.eventbus.Subscribe;
import kotlin.Unit;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.business.tab.BusinessTabEvent;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.model.VisibilityListener;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.prism.menu.MenuAdapter;
import us.zoom.prism.menu.MenuElement2;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.prism.menu.MenuTitleItem;
import us.zoom.prism.recyclerview.LayoutAccessibilityDelegate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener;
import us.zoom.uicommon.widget.ZMToastHelper;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmFragmentPbxVoicemailBinding;
import us.zoom.videomeetings.databinding.ZmFragmentPbxVoicemailFilterLayoutBinding;
import us.zoom.videomeetings.databinding.ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding;
import us.zoom.zphone.SipCallItem;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPAICompanionManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.ui.AutoLineItem;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CallHistoryEntry;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.PhoneTabItem;
import us.zoom.zphone.zpbx.VoiceMailShareBean;
import us.zoom.zphone.zpbx.VoicemailCryptoManager;
import us.zoom.zphone.zpbx.VoicemailIntent;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.phonetab.BasePhoneTabHistoryAdapter;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContactListener;
import us.zoom.zphone.zpbx.ui.util.PermissionRequestHelper;
import us.zoom.zphone.zpbx.ui.voicemail.task.VoicemailTaskReminder;
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager;

/**
 * Receives callbacks from the voicemail list, the parent tab and the message-contact UI. Listener
 * objects created with byte codes reach its private methods through the static wrappers at the end
 * of the class.
 */
public class PhonePBXVoiceMailFragment extends ZMDialogFragment implements View.OnClickListener, PbxHistoryCallback, PhonePBXTabFragment.TimeoutListener, PhonePBXTabFragment.PhonePBXTabPage, VisibilityListener, PhonePBXTabFragment.ExpandListener, PBXMessageContactListener {
    private static final String LOG_TAG = "PhonePBXVoiceMailFragment";

    /**
     * This is the only message the handler acts on. updateFilter removes any queued copy before
     * posting a new one 300 ms later, so a burst of filter changes leads to a single reload.
     */
    private static final int MSG_FILTER = 100;
    /**
     * Filled lazily by loadSignService. It stays null while the service bridge has no
     * IZmSignService, and in that case isWebSignedOn reports false.
     */
    private LoginApp signService;

    private View moreButton;
    private View exitModeButton;
    private TextView titleView;
    private View filterNotifierView;
    private View keyboardView;
    private PhonePBXVoiceMailListView voiceMailListView;
    private View filterButton;
    /**
     * Cache of one filter item per shared voicemail line. It is null until showFilterMenu or
     * updateFilterLayout loads it. forceUpdateFilter empties it without setting it to null, and
     * the next updateFilterLayout refills it. getFilterData hands out this same list object.
     */
    private List<VoicemailFilterItem> lineFilters = null;
    /**
     * Cache of one filter item per voicemail intent. showFilterMenu always reloads it.
     * updateFilterLayout reloads it only when the three PhoneConfig prioritization checks pass.
     */
    List<VoicemailFilterItem> proFilters = null;
    /**
     * moreMenu is the top-level filter popup opened from the filter button; showMoreMenu builds
     * its own local popup instead. lineMenu and proMenu are its submenus. Each show method first
     * dismisses and nulls its popup if that popup is already showing, so a second tap closes it.
     */
    private MenuPopup moreMenu;
    private MenuPopup lineMenu;
    private MenuPopup proMenu;


    /**
     * On MSG_FILTER, reloads the list only once the line cache exists, then refreshes the
     * empty-view texts. The no-argument Handler binds to the Looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FILTER:
                    // This value is read only for the log line, which prints -1 when the cache is
                    // null.
                    List<VoicemailFilterItem> filerData = getFilterData(PhonePBXVoiceMailFragment.this);
                    LogHelper.e(LOG_TAG, "[handleMessage]MSG_FILTER,filerData:%s", filerData != null ? filerData.size() : -1);
                    if (getFilterData(PhonePBXVoiceMailFragment.this) != null) {
                        getVoiceMailList(PhonePBXVoiceMailFragment.this).reloadData();
                    }
                    showLoading();
                    break;
            }
        }
    };
    /**
     * The entries in moreMenu that opened each submenu. updateLineMenuItem and updateProMenuItem
     * rewrite their subtitles in place while moreMenu is showing.
     */
    private SipFilterMenuItem lineMenuItem;
    private SipFilterMenuItem proMenuItem;

    /**
     * Tags set on the items of showMoreMenu. handleMoreMenuAction compares the tapped item's tag
     * against them.
     */
    private enum MoreMenuAction {
        NONE,
        EDIT,
        TRASH_FILTER
    }

    private View encryptPromptPanel;
    private TextView viewDevicesButton;
    private TextView encryptDismissButton;

    /**
     * Set by onShow and onResume, and saved under "mHasShow". isInEditMode reports false until it
     * is set.
     */
    private boolean hasShow = false;
    /**
     * Set by forceUpdateFilter so that updateFilter posts a list reload even outside edit mode. It
     * is cleared when that reload is posted.
     */
    private boolean filterPending = false;
    /**
     * Row id stored by openChat and used by scrollToPendingItem. Toolbar taps and onPause clear
     * it, and so does a failed lookup of the row.
     */
    private String pendingKeyword = null;
    /**
     * Once the dismiss button sets this, the encryption panel stays hidden for the life of this
     * instance. onSaveInstanceState does not store it.
     */
    private boolean encryptDismissed = false;

    /**
     * Compares the cached line items with a fresh relationship list, position by position. If the
     * lists have the same size and every non-null cached bean is equivalent, a plain updateFilter
     * is enough. Otherwise the line flag is corrected and the caches are rebuilt. Example: three
     * cached lines and four returned lines differ in size, so the code goes to forceUpdateFilter.
     */
    ISIPCallRepositoryEventSinkListenerUI.SimpleListener callRepoListener = new ISIPCallRepositoryEventSinkListenerUI.SimpleListener() {
        @Override
        public void onLineFilterChanged() {
            super.onLineFilterChanged();
            List<VoicemailFilterItem> filterData = getFilterData(PhonePBXVoiceMailFragment.this);
            // With no cache there is nothing to compare. updateFilter reloads an empty or null
            // cache through updateFilterLayout.
            if (filterData == null || filterData.isEmpty()) {
                refreshFilterStatic(PhonePBXVoiceMailFragment.this);
                return;
            }
            List<VoiceMailShareBean> lines = CallHistoryManager.getInstance().getVoicemailSharedRelationshipList();
            boolean unchanged = lines != null && lines.size() == filterData.size();
            if (unchanged) {
                for (int i = 0; i < filterData.size(); i++) {
                    VoicemailFilterItem item = filterData.get(i);
                    if (item != null) {
                        VoiceMailShareBean bean = item.getShareBean();
                        // Null items and null beans are skipped, so they never count as a change.
                        if (bean != null && !bean.isEquivalentTo(lines.get(i))) {
                            unchanged = false;
                            break;
                        }
                    }
                }
            }
            if (unchanged) {
                refreshFilterStatic(PhonePBXVoiceMailFragment.this);
                return;
            }
            CmmPBXVoicemailManager manager = CmmPBXVoicemailManager.getInstance();
            // Filter 8 is the flag the line entry is built with. It is cleared when no line is
            // still checked, so it never stays on with nothing selected.
            if (manager.isFilterChecked(8) && !manager.isAnyLineChecked()) {
                manager.setFilterChecked(8, false);
            }
            forceUpdateFilterStatic(PhonePBXVoiceMailFragment.this);
        }
    };

    /**
     * Refreshes the filter UI after a successful registration on one of the user's own lines.
     * Registrations on other lines and failed results are ignored.
     */
    private ISIPLineMgrEventSinkUI.SimpleListener lineMgrListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onRegisterResult(String lineId, SipCallItem result) {
            super.onRegisterResult(lineId, result);
            if (result.isSuccess() && CmmSIPLineMgr.getInstance().isOwnLine(lineId)) {
                refreshFilterStatic(PhonePBXVoiceMailFragment.this);
            }
        }
    };

    /**
     * Turns feature-option and IP-control updates from the data service into UI refreshes.
     */
    private IDataServiceListenerUI.DataServiceListener dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnPBXFeatureOptionsChanged(list);
            // The handler calls getString and view methods, which need an attached fragment.
            if (!PhonePBXVoiceMailFragment.this.isAdded()) {
                return;
            }
            handleFeatureOptionsStatic(PhonePBXVoiceMailFragment.this, list);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean result, List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(result, list);
            // Only successful update requests are applied. A failed request leaves the UI as it
            // is.
            if (PhonePBXVoiceMailFragment.this.isAdded() && result) {
                handleFeatureOptionsStatic(PhonePBXVoiceMailFragment.this, list);
            }
        }

        @Override
        public void NotifyRestrictByIPControl(boolean isRestrict) {
            super.NotifyRestrictByIPControl(isRestrict);
            LogHelper.e(LOG_TAG, "NotifyRestrictByIPControl: is_restrict = " + isRestrict);
            // updateEncryptPanel returns early while the panel view is missing, so this call is
            // harmless before onCreateView.
            PhonePBXVoiceMailFragment.this.updateEncryptPanel();
        }
    };

    /**
     * Reports false when the parent is not a PhonePBXTabFragment. isInEditMode depends on this.
     */
    private boolean isParentTabShown() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).hasShown();
        }
        return false;
    }

    /**
     * The sign service is looked up first, so the check works on the first call.
     */
    private boolean isWebSignedOn() {
        loadSignService();

        return signService != null && signService.isWebSignedOn();
    }

    /**
     * Retries the accessibility focus jump to the pending row after 1000 ms. refreshDelayedStatic
     * exposes it to the listener classes.
     */
    private void refreshDelayed() {
        scrollToPendingItem(1000);
    }

    /**
     * In the trash view, forceUpdateFilter runs first and posts the reload 300 ms later. Flag 16
     * is cleared before that reload runs, so the reload sees the normal view. Outside the trash
     * view, and only in select mode, hideLoading asks the parent to exit select mode.
     */
    private void onExitModeClick() {
        if (isTrashEnabled()) {
            forceUpdateFilter();
            CmmPBXVoicemailManager.getInstance().setFilterChecked(16, false);
        } else if (isInSelectMode()) {
            hideLoading();
        }
    }

    /**
     * Refreshes the button state and then opens the filter popup, or closes it if it is already
     * showing.
     */
    private void refreshFilterViews() {
        updateFilterButton();
        showFilterMenu();
    }

    /**
     * Asks the parent to open its selection panel, but only when select mode is not already on.
     */
    private void enterEditMode() {
        if (!isInSelectMode()) {
            dismissPanel(true);
        }
    }

    /**
     * Builds a new popup on every tap. It offers the recently-deleted entry when that feature is
     * enabled and the edit entry when canEditVoicemail passes. When neither entry applies, or the
     * anchor button is missing, nothing is shown.
     */
    private void showMoreMenu() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        MenuPopup menu = MenuPopup.create(activity);
        menu.setGravity(Gravity.END);
        menu.setXOffset(-16);
        List<MenuItem2> menuItems = new ArrayList<>();
        if (PhoneConfig.isRecentlyDeletedEnabled()) {
            MenuItem2 trashItem = new MenuItem2(getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421));
            trashItem.setTag(MoreMenuAction.TRASH_FILTER);
            menuItems.add(trashItem);
        }
        if (canEditVoicemail()) {
            MenuItem2 editItem = new MenuItem2(getString(R.string.zm_pbx_new_filter_edit_voicemail_753759));
            editItem.setTag(MoreMenuAction.EDIT);
            menuItems.add(editItem);
        }
        menu.setOnMenuItemClickListener(new FragmentEventListener(this, (byte) 0));
        if (menuItems.isEmpty() || moreButton == null) {
            return;
        }
        menu.setItems(menuItems);
        menu.showAsDropDown(moreButton);
    }

    private void openParentSettings() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).showDialKeyboard();
        }
    }

    private void applyTrashFilter() {
        CmmPBXVoicemailManager.getInstance().setFilterChecked(16, true);
        forceUpdateFilter();
    }

    private boolean canEditVoicemail() {
        return canDeleteAny() && hasVoiceMails() && isWebSignedOn();
    }

    /**
     * Reloads both caches before anything else, so each opening reflects the managers' current
     * state. A tap while the popup is showing only closes it, although the caches are still
     * reloaded. Items are split into line entries (type 8) and the rest.
     */
    private void showFilterMenu() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        lineFilters = loadLineFilters();
        proFilters = loadProFilters();

        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
            moreMenu = null;
            return;
        }
        moreMenu = MenuPopup.create(activity);
        // Tablets align the popup to the end. Phones instead get a title group above the filters.
        if (ZmDeviceUtils.isTabletNew()) {
            moreMenu.setGravity(Gravity.END);
        }
        moreMenu.setXOffset(-16);
        List<SipFilterMenuItem> all = buildFilterItems();
        List<SipFilterMenuItem> group = new ArrayList<>();
        List<SipFilterMenuItem> lineGroup = new ArrayList<>();
        for (SipFilterMenuItem item : all) {
            if (item.getFilterType() == 8) {
                lineGroup.add(item);
            } else {
                group.add(item);
            }
        }

        // Group order is the optional header, then the non-line filters, then the line entry.
        moreMenu.setGroupedItems(new ArrayList<List<? extends MenuElement2>>() {{
            if (!ZmDeviceUtils.isTabletNew()) {
                List<MenuTitleItem> header = new ArrayList<>();
                String txt = getString(R.string.zm_pbx_filter_header_901290);
                header.add(new MenuTitleItem(txt));
                add(header);
            }
            add(group);
            add(lineGroup);
        }});
        moreMenu.setOnBindListener(new MenuBindListener((byte) 6));
        moreMenu.setOnMenuItemClickListener(new FragmentEventListener(this, (byte) 3));

        // Checked again after building the popup, because the popup needs a live activity and the
        // anchor button.
        if (getActivity() == null || getActivity().isFinishing() || filterButton == null) {
            return;
        }
        moreMenu.showAsDropDown(filterButton);
    }

    /**
     * Hides the filter button and its dot in select mode. Otherwise the dot and the content
     * description show whether any manager filter is checked.
     */
    private void updateFilterButton() {
        if (!isAdded()) {
            return;
        }

        if (filterButton == null || filterNotifierView == null) {
            return;
        }

        if (isInSelectMode()) {
            filterButton.setVisibility(View.GONE);
            filterNotifierView.setVisibility(View.GONE);
            return;
        }
        filterButton.setVisibility(View.VISIBLE);

        boolean anyFilterChecked = CmmPBXVoicemailManager.getInstance().isAnyFilterChecked();
        // The notifier view was already checked above, so this branch always runs here.
        if (filterNotifierView != null) {
            filterNotifierView.setVisibility(anyFilterChecked ? View.VISIBLE : View.GONE);
            filterButton.setContentDescription(anyFilterChecked ? getString(R.string.zm_pbx_accessibility_filters_applied_822834, getString(R.string.zm_pbx_voicemail_filter_title_100064)) : getString(R.string.zm_pbx_voicemail_filter_title_100064));
        }
    }

    /**
     * Uses the same two conditions that decide which entries showMoreMenu adds. The button
     * therefore appears only when at least one entry would be offered, and never in select mode.
     */
    private void updateMoreButton() {
        boolean canEdit = canEditVoicemail();
        boolean trashEnabled = PhoneConfig.isRecentlyDeletedEnabled();
        boolean selectMode = isInSelectMode();
        boolean visible = !selectMode && (canEdit || trashEnabled);
        if (moreButton != null) {
            moreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The title and exit button show only in select mode. The title reads the recently-deleted
     * label in the trash view and the edit label otherwise.
     */
    private void updateTitle() {
        if (titleView == null || exitModeButton == null) {
            return;
        }
        boolean visible = isInSelectMode();
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        exitModeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleView.setText(getString(isTrashEnabled() ? R.string.zm_pbx_call_history_filter_recently_deleted_364421 : R.string.zm_btn_edit));
    }

    /**
     * Does nothing more unless updateFilterLayout reports that a cache was reloaded. Then it
     * refreshes open menu subtitles and may post a reload. Example: forceUpdateFilter empties both
     * caches and sets filterPending, so changed is true and a reload is posted even when not in
     * edit mode.
     */
    private void updateFilter() {
        LogHelper.e(LOG_TAG, "updateFilter");
        if (isAdded() && voiceMailListView != null) {
            boolean changed = updateFilterLayout();
            if (changed) {
                updateMenus();
                // && binds tighter than ||, so this reads (edit mode and the list needs a reload)
                // or a pending forced update.
                if (isInEditMode() && voiceMailListView.isNeedReloadForFilter() || filterPending) {
                    filterPending = false;
                    voiceMailListView.setRefreshing(false);
                    handler.removeMessages(MSG_FILTER);
                    handler.sendEmptyMessageDelayed(MSG_FILTER, 300);
                }
            }
        }
    }

    /**
     * Subtitles are rewritten only while the top popup is visible. Otherwise the next
     * showFilterMenu rebuilds them anyway.
     */
    private void updateMenus() {
        if (moreMenu != null && moreMenu.isShowing()) {
            updateLineMenuItem();
            updateProMenuItem();
        }
    }

    /**
     * Skipped on tablets and until the line cache exists. The subtitle comes from getLineSummary,
     * for example "A +1" when two lines are checked.
     */
    private void updateLineMenuItem() {
        if (ZmDeviceUtils.isTabletNew() || lineFilters == null) {
            return;
        }
        if (moreMenu != null && moreMenu.isShowing() && lineMenuItem != null) {
            lineMenuItem.setSubtitle(getLineSummary());
            moreMenu.updateItem(lineMenuItem);
        }
    }

    private void updateProMenuItem() {
        if (ZmDeviceUtils.isTabletNew() || proFilters == null) {
            return;
        }
        if (moreMenu != null && moreMenu.isShowing() && proMenuItem != null) {
            proMenuItem.setSubtitle(getProSummary());
            moreMenu.updateItem(proMenuItem);
        }
    }

    /**
     * Rebuilds filter state, then resets the empty-view texts for the current trash or normal
     * view.
     */
    private void refreshAll() {
        updateFilter();
        showLoading();
    }

    /**
     * Runs only while both this fragment and its parent report user-visible. It loads list data,
     * reloads empty caches and refreshes the toolbar.
     */
    private void updateUIOnVisible() {
        boolean isUserVisible = isUserVisible();
        LogHelper.e(LOG_TAG, "updateUIOnVisible,%s,isUser:%b", this, isUserVisible);
        if (isUserVisible && isAdded() && voiceMailListView != null) {
            voiceMailListView.loadData();
            updateFilterLayout();
            showLoading();
        }
    }

    /**
     * Opens the per-line submenu for the tapped entry, or closes it if it is open. It is capped at
     * 1100 px tall. On tablets it drops from the filter button; on phones it opens as a submenu of
     * moreMenu.
     */
    private void showLineFilterMenu(SipFilterMenuItem filter) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (lineMenu != null && lineMenu.isShowing()) {
            lineMenu.dismiss();
            lineMenu = null;
            return;
        }

        lineMenuItem = filter;
        lineMenu = MenuPopup.create(activity);
        lineMenu.setMaxHeight(1100);
        if (ZmDeviceUtils.isTabletNew()) {
            lineMenu.setGravity(Gravity.END);
            lineMenu.setXOffset(-16);
        }

        List<SipFilterMenuItem> items = buildLineMenuItems();
        lineMenu.setItems(items);
        lineMenu.setOnBindListener(new MenuBindListener((byte) 8));
        lineMenu.setLayoutDelegate(new LayoutAccessibilityDelegate() {
            @Override
            public boolean isLayoutHierarchical(androidx.recyclerview.widget.RecyclerView.Recycler layoutManager, RecyclerView.State state) {
                return false;
            }

            @Override
            public int getRowCountForAccessibility(androidx.recyclerview.widget.RecyclerView.Recycler layoutManager, RecyclerView.State state) {
                // The header row is left out of the row count. Example: three lines give four
                // items, so three rows are reported.
                return items.size() - 1;
            }

            @Override
            public int getColumnCountForAccessibility(androidx.recyclerview.widget.RecyclerView.Recycler layoutManager, RecyclerView.State state) {
                return 1;
            }

            @Override
            public int getSelectionModeForAccessibility(androidx.recyclerview.widget.RecyclerView.Recycler layoutManager, RecyclerView.State state) {
                // 2 equals the multiple-selection mode of AccessibilityNodeInfo collections, since
                // several lines can be checked at once.
                return 2;
            }
        });
        lineMenu.setOnMenuItemClickListener(new FragmentEventListener(this, (byte) 4));

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (filterButton == null) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew()) {
            lineMenu.showAsDropDown(filterButton);
        } else if (moreMenu != null && lineMenuItem != null) {
            moreMenu.showSubmenu(lineMenuItem, lineMenu);
        }
    }

    /**
     * Same flow as showLineFilterMenu for intents, but without the accessibility layout delegate.
     */
    private void showProFilterMenu(SipFilterMenuItem filter) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (proMenu != null && proMenu.isShowing()) {
            proMenu.dismiss();
            proMenu = null;
            return;
        }
        proMenuItem = filter;
        proMenu = MenuPopup.create(activity);
        proMenu.setMaxHeight(1100);
        if (ZmDeviceUtils.isTabletNew()) {
            proMenu.setGravity(Gravity.END);
            proMenu.setXOffset(-16);
        }
        proMenu.setItems(buildProMenuItems());
        proMenu.setOnBindListener(new MenuBindListener((byte) 5));
        proMenu.setOnMenuItemClickListener(new FragmentEventListener(this, (byte) 2));

        if (getActivity() == null || getActivity().isFinishing() || filterButton == null) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew()) {
            proMenu.showAsDropDown(filterButton);
        } else if (moreMenu != null && proMenuItem != null) {
            moreMenu.showSubmenu(proMenuItem, proMenu);
        }
    }

    /**
     * A tap on the expanded header closes the submenu. On tablets it reopens the top popup, which
     * handleMoreMenuItem closed. Any other row flips its selection and writes it to
     * CallHistoryManager. Line flag 8 is then set to whether any line is checked, followed by a
     * forced rebuild. Example: checking the only checked line turns flag 8 on; unchecking it turns
     * flag 8 off.
     */
    private void handleLineMenuItem(MenuItem2 item) {
        if (lineMenu == null) {
            return;
        }
        SipFilterMenuItem filterItem = (SipFilterMenuItem) item;
        if (filterItem.isExpanded()) {
            lineMenu.dismiss();
            if (ZmDeviceUtils.isTabletNew()) {
                showFilterMenu();
            }
        } else if (!filterItem.isExpanded()) {
            filterItem.selectItem(!filterItem.isItemSelected());
            // The row's state object mirrors the item selection, so the redrawn row matches.
            filterItem.getState().setSelected(filterItem.isItemSelected());
            lineMenu.updateItem(filterItem);
            PbxFilterable pbxFilter = filterItem.getFilter();
            if (pbxFilter instanceof VoicemailFilterItem) {
                VoicemailFilterItem voicemailFilter = (VoicemailFilterItem) pbxFilter;
                if (voicemailFilter.isLineItem()) {
                    CmmPBXVoicemailManager manager = CmmPBXVoicemailManager.getInstance();
                    CallHistoryManager.getInstance().setLineFilterChecked(voicemailFilter.getId(), voicemailFilter.isSelected());
                    manager.setFilterChecked(8, manager.isAnyLineChecked());
                }
            }
            forceUpdateFilter();
        }
    }

    /**
     * Same flow as handleLineMenuItem for intents. Flag 64 follows whether
     * CmmSIPAICompanionManager has any intent selected.
     */
    private void handleProMenuItem(MenuItem2 item) {
        if (proMenu == null) {
            return;
        }
        SipFilterMenuItem filterItem = (SipFilterMenuItem) item;
        if (filterItem.isExpanded()) {
            if (ZmDeviceUtils.isTabletNew()) {
                showFilterMenu();
            }
            proMenu.dismiss();
        } else if (!filterItem.isExpanded()) {
            filterItem.selectItem(!filterItem.isItemSelected());
            filterItem.getState().setSelected(filterItem.isItemSelected());
            proMenu.updateItem(filterItem);
            PbxFilterable pbxFilter = filterItem.getFilter();
            if (pbxFilter instanceof VoicemailFilterItem) {
                VoicemailFilterItem voicemailFilter = (VoicemailFilterItem) pbxFilter;
                if (voicemailFilter.isIntentItem()) {
                    CmmPBXVoicemailManager manager = CmmPBXVoicemailManager.getInstance();
                    CmmSIPAICompanionManager companionManager = CmmSIPAICompanionManager.getInstance();
                    companionManager.setIntentSelected(voicemailFilter.getId(), voicemailFilter.isSelected());
                    manager.setFilterChecked(64, companionManager.hasSelectedIntents());
                }
            }
            forceUpdateFilter();
        }
    }

    /**
     * Acts only on the option bits it checks. Bits 46 or 199 refresh the keyboard button. Bit 84
     * refreshes the encryption panel and redraws the rows. Any of 129, 130, 91, 72 or 68 closes
     * the menus and rebuilds the filters.
     */
    private void handleFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        if (PhoneConfig.isFeatureOptionChanged(options, 46) || PhoneConfig.isFeatureOptionChanged(options, 199)) {
            updateKeyboardButton();
        }
        if (PhoneConfig.isFeatureOptionChanged(options, 84)) {
            updateEncryptPanel();
            PhonePBXVoiceMailListView listView = voiceMailListView;
            if (listView != null) {
                // Rows are redrawn so they reflect the changed option.
                listView.getDataAdapter().notifyDataSetChanged();
            }
        }
        if (PhoneConfig.isFeatureOptionChanged(options, 129) ||
                PhoneConfig.isFeatureOptionChanged(options, 130) ||
                PhoneConfig.isFeatureOptionChanged(options, 91) ||
                PhoneConfig.isFeatureOptionChanged(options, 72) ||
                PhoneConfig.isFeatureOptionChanged(options, 68)) {
            // Closing the menus first means no open popup keeps entries built under the old
            // options.
            dismissMenus();
            forceUpdateFilter();
        }
    }

    /**
     * The popups are dismissed but their references are kept. The show methods see isShowing false
     * and build new ones.
     */
    private void dismissMenus() {
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
        if (lineMenu != null && lineMenu.isShowing()) {
            lineMenu.dismiss();
        }
        if (proMenu != null && proMenu.isShowing()) {
            proMenu.dismiss();
        }
    }

    /**
     * Entries of type 8 and 64 open their submenus; on tablets the top popup closes first, since
     * the submenu drops from the same button. Any other entry flips the manager flag of its own
     * type. Example: the entry built with type 2 sets flag 2 to its new selection.
     */
    private void handleMoreMenuItem(MenuItem2 selectedItem) {
        if (moreMenu == null) {
            return;
        }
        SipFilterMenuItem filter = (SipFilterMenuItem) selectedItem;
        int type = filter.getFilterType();
        if (type == 8) {
            if (filterButton == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (ZmDeviceUtils.isTabletNew()) {
                moreMenu.dismiss();
            }
            showLineFilterMenu(filter);
            return;
        }
        if (type == 64) {
            if (filterButton == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (ZmDeviceUtils.isTabletNew()) {
                moreMenu.dismiss();
            }
            showProFilterMenu(filter);
            return;
        }
        filter.selectItem(!filter.isItemSelected());
        filter.getState().setSelected(filter.isItemSelected());
        moreMenu.updateItem(filter);
        CmmPBXVoicemailManager.getInstance().setFilterChecked(type, filter.isItemSelected());
        forceUpdateFilter();
    }

    /**
     * Dispatches on the tag set in showMoreMenu. Items with another tag are ignored.
     */
    private void handleMoreMenuAction(MenuItem2 item) {
        if (MoreMenuAction.TRASH_FILTER == item.getTag()) {
            applyTrashFilter();
            return;
        }
        if (MoreMenuAction.EDIT == item.getTag()) {
            enterEditMode();
        }
    }

    /**
     * Forwards each permission result to the list view, if one exists.
     */
    private PermissionRequestHelper permissionHelper = new PermissionRequestHelper(this, new Function2<Integer, Boolean, Unit>() {
        @Override
        public Unit invoke(Integer requestCode, Boolean result) {
            PhonePBXVoiceMailListView voiceMailList = getVoiceMailList(PhonePBXVoiceMailFragment.this);
            if (voiceMailList != null) {
                voiceMailList.onRequestPermissionResult(requestCode, result);
            }
            return null;
        }
    });

    /**
     * Re-runs onResume when event 0 arrives with start time 0 while the fragment is resumed. This
     * reloads the list and the filters.
     */
    private PTAppEventListener ptListener = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(int eventId, long startTime) {
            if (startTime == 0 && eventId == 0) {
                if (PhonePBXVoiceMailFragment.this.isResumed()) {
                    PhonePBXVoiceMailFragment.this.onResume();
                }
            }
        }
    };

    /**
     * Marks a forced update and empties both caches, without setting them to null, so updateFilter
     * reloads them and posts a list reload. When the fragment is not resumed this is only logged,
     * and the update still runs.
     */
    private void forceUpdateFilter() {
        LogHelper.e(LOG_TAG, "[forceUpdateFilter]");
        if (!isAdded()) {
            LogHelper.e(LOG_TAG, "[forceUpdateFilter]not added");
            return;
        }
        filterPending = true;
        if (lineFilters != null) {
            lineFilters.clear();
        }
        if (proFilters != null) {
            proFilters.clear();
        }
        if (!isResumed()) {
            LogHelper.e(LOG_TAG, "[forceUpdateFilter]not resumed");
        }
        updateFilter();
    }

    /**
     * Entries are added in a fixed order. Unread (2) and follow-up (4) come when voicemail
     * filtering is enabled. VIP (32) comes when VIP contacts exist. Prioritization (64) needs the
     * config checks and at least one intent. Lines (8) appear only when more than one line is
     * cached. Example: a single shared line gives no line entry. Each entry is selected from the
     * manager flag of its type.
     */
    private List<SipFilterMenuItem> buildFilterItems() {
        if (!isAdded()) {
            return new ArrayList<>();
        }
        List<VoicemailFilterItem> filterList = new ArrayList<>();

        if (PhoneConfig.isVoicemailFilterEnabled()) {
            filterList.add(new VoicemailFilterItem(2,
                    getString(R.string.zm_sip_voicemail_filter_unread_332852)));
            filterList.add(new VoicemailFilterItem(4,
                    getString(R.string.zm_sip_voicemail_filter_follow_up_332852)));
        }
        if (CmmSIPCallManager.getInstance().hasVipContacts()) {
            filterList.add(new VoicemailFilterItem(32,
                    getString(R.string.zm_mm_lbl_vip_contacts_362284)));
        }
        if (PhoneConfig.isVoicemailPrioritizationAvailable() && PhoneConfig.isAICompanionEnabled() && PhoneConfig.isVoicemailIntentEnabled() && CmmSIPAICompanionManager.getInstance().getVoicemailIntentList() != null &&
                CmmSIPAICompanionManager.getInstance().getVoicemailIntentList().getIntentsCount() > 0) {
            VoicemailFilterItem item = new VoicemailFilterItem(64,
                    getString(R.string.zm_pbx_voicemail_prioritization_filter_612094));
            item.setSubtitle(getProSummary());
            filterList.add(item);
        }
        if (lineFilters != null && lineFilters.size() > 1) {
            VoicemailFilterItem lineItem = new VoicemailFilterItem(8,
                    getString(R.string.zm_sip_voicemail_filter_lines_332852));
            lineItem.setSubtitle(getLineSummary());
            filterList.add(lineItem);
        }
        List<SipFilterMenuItem> filterLayoutInfoList = new ArrayList<>();
        for (VoicemailFilterItem filterItem : filterList) {
            Context context = getContext();
            if (context != null) {
                filterItem.init(context);
            }
            filterItem.setSelected(CmmPBXVoicemailManager.getInstance().isFilterChecked(filterItem.getFilterType()));
            // The line and intent entries use the two-argument constructor with false while their
            // cache exists. All others use the one-argument constructor.
            if (filterItem.getFilterType() == 8 && lineFilters != null) {
                filterLayoutInfoList.add(new SipFilterMenuItem(filterItem, false));
            } else if (filterItem.getFilterType() == 64 && proFilters != null) {
                filterLayoutInfoList.add(new SipFilterMenuItem(filterItem, false));
            } else {
                filterLayoutInfoList.add(new SipFilterMenuItem(filterItem));
            }
        }
        return filterLayoutInfoList;
    }

    /**
     * Puts the header first, then one item per cached line, so list size is line count plus one.
     * Each line item's state callback carries its index i.
     */
    private List<SipFilterMenuItem> buildLineMenuItems() {
        if (lineFilters == null) {
            return new ArrayList<>();
        }
        int lineFilterSize = lineFilters.size();
        List<SipFilterMenuItem> items = new ArrayList<>(lineFilterSize + 1);

        SipFilterMenuItem header;
        SipFilterMenuItem item;

        header = SipFilterMenuItem.Companion.createExpandedItem(getString(R.string.zm_sip_voicemail_filter_lines_332852));
        MenuBindListener lineMenuHeaderListener = new MenuBindListener((byte) 7);
        header.getState().setCallback(lineMenuHeaderListener);
        items.add(header);
        for (int i = 0; i < lineFilterSize; i++) {
            VoicemailFilterItem filterItem = lineFilters.get(i);
            Context context = getContext();
            if (context != null) {
                filterItem.init(context);
            }
            item = new SipFilterMenuItem(filterItem);
            IndexedListener indexedListener = new IndexedListener(i, (byte) 3);
            item.getState().setCallback(indexedListener);
            items.add(item);
        }
        return items;
    }

    /**
     * Puts the header first, then one item per cached intent.
     */
    private List<SipFilterMenuItem> buildProMenuItems() {
        if (proFilters == null) {
            return new ArrayList<>();
        }
        int proFilterSize = proFilters.size();
        List<SipFilterMenuItem> items = new ArrayList<>(proFilterSize);

        SipFilterMenuItem header;
        SipFilterMenuItem item;

        header = SipFilterMenuItem.Companion.createExpandedItem(getString(R.string.zm_pbx_voicemail_prioritization_filter_612094));
        items.add(header);
        for (int i = 0; i < proFilterSize; i++) {
            VoicemailFilterItem filterItem = proFilters.get(i);
            Context context = getContext();
            if (context != null) {
                filterItem.init(context);
            }
            item = new SipFilterMenuItem(filterItem);
            items.add(item);
        }
        return items;
    }

    /**
     * Returns an empty list, never null, when the manager has no relationships. After a load the
     * line cache is therefore non-null.
     */
    private List<VoicemailFilterItem> loadLineFilters() {
        List<VoicemailFilterItem> filterList = new ArrayList<>();
        List<VoiceMailShareBean> relationshipList = CallHistoryManager.getInstance().getVoicemailSharedRelationshipList();
        if (relationshipList != null) {
            for (VoiceMailShareBean relationship : relationshipList) {
                VoicemailFilterItem item = new VoicemailFilterItem(relationship);
                filterList.add(item);
            }
        }
        return filterList;
    }

    /**
     * While flag 64 is off, clears the selected mark on every returned intent before wrapping it,
     * so no intent shows as selected under an inactive filter.
     */
    private List<VoicemailFilterItem> loadProFilters() {
        List<VoicemailFilterItem> filterList = new ArrayList<>();
        List<VoicemailIntent> intentList = CmmSIPAICompanionManager.getInstance().getVoicemailIntentItems();
        boolean isAiCompanionChecked = CmmPBXVoicemailManager.getInstance().isFilterChecked(64);
        for (VoicemailIntent relationship : intentList) {
            if (!isAiCompanionChecked) {
                relationship.setSelected(false);
            }
            VoicemailFilterItem item = new VoicemailFilterItem(relationship);
            filterList.add(item);
        }
        return filterList;
    }

    /**
     * Returns the first checked line's extension name with a count of the other checked lines.
     * Example: three checked lines, the first named A, give "A +2"; one gives "A"; none gives "".
     */
    private String getLineSummary() {
        if (lineFilters == null) {
            return "";
        }
        int count = 0;
        String txt = null;
        for (VoicemailFilterItem item : lineFilters) {
            VoiceMailShareBean voiceMailShareBean = item != null ? item.getShareBean() : null;
            if (voiceMailShareBean != null && voiceMailShareBean.isChecked()) {
                if (txt == null) {
                    txt = voiceMailShareBean.getExtensionName();
                }
                count++;
            }
        }
        if (txt == null) {
            return "";
        }
        if (count >= 2) {
            txt += " +" + (count - 1);
        }
        return txt;
    }

    /**
     * Builds a summary in the same way from selected intents. Example: two selected intents, the
     * first named X, give "X +1".
     */
    private String getProSummary() {
        if (proFilters == null) {
            return "";
        }
        int count = 0;
        String txt = null;
        for (VoicemailFilterItem item : proFilters) {
            VoicemailIntent intent = item != null ? item.getIntent() : null;
            if (intent != null && intent.getSelected()) {
                if (txt == null) {
                    txt = intent.getName();
                }
                count++;
            }
        }
        if (txt == null) {
            return "";
        }
        if (count >= 2) {
            txt += " +" + (count - 1);
        }
        return txt;
    }

    /**
     * True when the cache is null or empty, or when every line is checked or every line is
     * unchecked. Only a mixed selection returns false.
     */
    private boolean isLineFilterDefault() {
        if (lineFilters != null && !lineFilters.isEmpty()) {
            boolean isAllChecked = true;
            boolean isAllUnChecked = true;
            for (VoicemailFilterItem filter : lineFilters) {
                if (filter.isSelected()) {
                    isAllUnChecked = false;
                } else {
                    isAllChecked = false;
                }
            }
            if (!isAllUnChecked && !isAllChecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * False before the view exists or while the list holds no rows.
     */
    private boolean hasVoiceMails() {
        return voiceMailListView != null && voiceMailListView.getDataCount() > 0;
    }

    /**
     * Looks at each cached line that is checked, or at every line while flag 8 is off. Returns
     * true as soon as a line allows deletion. For a line at extension level 16, it returns true
     * only if some loaded row allows deletion. Returns false when no line qualifies.
     */
    private boolean canDeleteAny() {
        if (!CollectionUtils.isListEmpty(lineFilters)) {
            for (VoicemailFilterItem item : lineFilters) {
                VoiceMailShareBean relationship = item.getShareBean();
                if (relationship != null && (relationship.isChecked() || !CmmPBXVoicemailManager.getInstance().isFilterChecked(8))) {
                    if (relationship.isAllowDelete()) {
                        return true;
                    }
                    if (relationship.getExtensionLevel() == 16) {
                        PhonePBXVoiceMailListView voiceMailList = voiceMailListView;
                        if (voiceMailList == null) {
                            continue;
                        }
                        BasePhoneTabHistoryAdapter listViewAdapter = voiceMailList.getDataAdapter();
                        if (listViewAdapter.getDataCount() != 0) {
                            List<PhoneTabItem> itemList = listViewAdapter.getDataList();
                            for (PhoneTabItem callLogEntry : itemList) {
                                if (callLogEntry.isAllowDelete()) {
                                    return true;
                                }
                            }
                            continue;
                        }
                        continue;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when at least one intent id is selected in CmmSIPAICompanionManager.
     */
    private boolean hasCompanionIntents() {
        return !CmmSIPAICompanionManager.getInstance().getSelectedIntentIds().isEmpty();
    }

    /**
     * Hides the parent header. In the trash view outside select mode, asks the parent to dismiss
     * its panel, passing whether rows exist. Otherwise it only refreshes the more and filter
     * buttons.
     */
    @Override
    public void hideAllPanels() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).setHeaderVisible(false);
        }
        if (CmmPBXVoicemailManager.getInstance().isInTrash()) {
            if (!isInSelectMode()) {
                dismissPanel(hasVoiceMails());
            }
        } else {
            updateMoreButton();
            updateFilterButton();
        }
    }

    /**
     * updateFilterLayout then hides the filter and more buttons and shows the title for select
     * mode.
     */
    @Override
    public void onEnterSelectMode() {
        if (voiceMailListView != null) {
            voiceMailListView.setSelectMode(true);
        }
        updateFilterLayout();
    }

    /**
     * Reverses onEnterSelectMode and rebuilds the filters and the empty-view texts.
     */
    @Override
    public void onExitSelectMode() {
        if (voiceMailListView != null) {
            voiceMailListView.setSelectMode(false);
        }
        refreshAll();
    }

    /**
     * With rows selected, the dialog names their count; with none, it offers recovering all.
     * Either way the confirm button calls recoverSelectedFromTrash, and the list decides what that
     * covers.
     */
    @Override
    public void onRecoverSelected() {
        if (!isAdded()) {
            return;
        }

        if (voiceMailListView == null) {
            return;
        }

        Context context = requireActivity();
        String messageTitle;
        String messageText;
        String okText;
        if (voiceMailListView.getSelectedCount() > 0) {
            messageTitle = getString(R.string.zm_pbx_trash_title_recover_items_232709, voiceMailListView.getSelectedCount());
            messageText = getString(R.string.zm_pbx_trash_msg_recover_items_voicemail_232709);
            okText = getString(R.string.zm_pbx_trash_btn_recover_232709);
        } else {
            messageTitle = getString(R.string.zm_pbx_trash_title_recover_all_voicemail_232709);
            messageText = getString(R.string.zm_pbx_trash_msg_recover_all_voicemail_232709);
            okText = getString(R.string.zm_pbx_recover_all_232709);
        }

        ConfirmAlertDialog.show(context,
                messageTitle, messageText, okText,
                getString(R.string.zm_btn_cancel), new OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        LogHelper.e(LOG_TAG, "trashRecoverPBXVoicemail");
                        PhonePBXVoiceMailListView voiceMailList = getVoiceMailList(PhonePBXVoiceMailFragment.this);
                        if (voiceMailList == null) {
                            return;
                        }

                        voiceMailList.recoverSelectedFromTrash();
                    }
                });
    }

    /**
     * True only when the recently-deleted feature is on and the manager is in the trash view.
     */
    @Override
    public boolean isTrashEnabled() {
        return PhoneConfig.isRecentlyDeletedEnabled() && CmmPBXVoicemailManager.getInstance().isInTrash();
    }

    public void selectAll() {
        if (voiceMailListView != null) {
            voiceMailListView.selectAll();
        }
    }

    /**
     * Only sets the empty-view title and hint, choosing the trash texts or the normal voicemail
     * texts.
     */
    @Override
    public void showLoading() {
        if (!isAdded()) {
            return;
        }

        if (voiceMailListView == null) {
            return;
        }

        String titleText;
        String descText;
        if (CmmPBXVoicemailManager.getInstance().isInTrash()) {
            titleText = getString(R.string.zm_pbx_no_deleted_voice_mail_232709);
            descText = getString(R.string.zm_pbx_no_deleted_voice_mail_empty_hint_232709);
        } else {
            titleText = getString(R.string.zm_sip_call_mail_empty_view_title_61381);
            descText = getString(R.string.zm_sip_call_mail_empty_view_61381);
        }

        voiceMailListView.setEmptyViewText(titleText, descText);
    }

    @Override
    public void onSelectionCleared() {
        if (voiceMailListView != null) {
            voiceMailListView.unselectAll();
        }
    }

    @Override
    public void refreshList() {
        if (voiceMailListView != null) {
            voiceMailListView.reloadData();
        }
    }

    /**
     * Returns the parent's edit-mode state, or false when there is no PhonePBXTabFragment parent.
     */
    @Override
    public boolean hasMoreItems() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).isInEditMode();
        }
        return false;
    }

    @Override
    public boolean isInSelectMode() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            return ((PhonePBXTabFragment) parentFragment).isInSelectMode();
        }
        return false;
    }

    @Override
    public View getListView() {
        return voiceMailListView;
    }

    /**
     * Ignored while the fragment is detached, because the reset ends in view updates.
     */
    public void onFilterReset() {
        if (!isAdded()) {
            return;
        }

        resetVoicemailState();
    }

    /** A row's details closed over the list: the list takes what synced meanwhile and shows its scroll bar again. */
    @Override
    public void onListReset() {
        // Both list callbacks here do nothing until the view is created.
        if (voiceMailListView != null) {
            voiceMailListView.refreshFromSyncCache();
        }
    }

    /** No row stays expanded: its open menu closes and the rows are drawn again. */
    @Override
    public void onListUpdate() {
        if (voiceMailListView != null) {
            voiceMailListView.resetExpandState();
        }
    }

    @Override
    public void onListRefresh() {
        refreshList();
    }

    @Override
    public void hideVerticalScrollBar() {
        if (voiceMailListView != null) {
            voiceMailListView.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Requires web sign-on, a PhonePBXTabFragment parent and a list. After the parent expands the
     * cover, the list is told to cancel any deep-link cover display.
     */
    @Override
    public void showCoverMenu(CallHistoryActionRequest item, View anchorView, boolean isFromCover, CoverExpandType coverExpandType) {
        if (!isWebSignedOn()) {
            return;
        }

        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof PhonePBXTabFragment)) {
            return;
        }

        if (voiceMailListView == null) {
            return;
        }

        ((PhonePBXTabFragment) parentFragment).expandCoverView(item, anchorView, voiceMailListView, isFromCover, coverExpandType);
        voiceMailListView.setCancelDisplayCoverViewForDeepLink(true);
    }

    /**
     * Opens the detail only when the entry is a PhoneTabItem whose id matches the parent's
     * selected item id.
     */
    @Override
    public void showItemDetail(CallHistoryEntry callHistory) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment && callHistory instanceof PhoneTabItem) {
            PhonePBXTabFragment phonePBXTabFragment = (PhonePBXTabFragment) parentFragment;
            if (StringUtils.isSameString(phonePBXTabFragment.getSelectedItemId(), callHistory.getId())) {
                phonePBXTabFragment.showHistoryDetail(new CallHistoryActionRequest((PhoneTabItem) callHistory));
            }
        }
    }

    /**
     * Same as the trash branch of onExitModeClick: the reload is posted before flag 16 is cleared,
     * so it runs with the normal view.
     */
    public void leaveTrashFilter() {
        if (isTrashEnabled()) {
            forceUpdateFilter();
            CmmPBXVoicemailManager.getInstance().setFilterChecked(16, false);
        }
    }

    @Override
    public AutoLineItem findAutoLineItem(String menuId) {
        return null;
    }

    /**
     * In the trash view, sets flag 1, clears flag 16 and asks the parent to exit select mode.
     * updateFilter runs in every case.
     */
    public void resetToAllFilter() {
        if (isTrashEnabled()) {
            CmmPBXVoicemailManager.getInstance().setFilterChecked(1, true);
            CmmPBXVoicemailManager.getInstance().setFilterChecked(16, false);

            hideLoading();
        }
        updateFilter();
    }

    /**
     * Empty or null keywords are dropped without reaching the parent.
     */
    @Override
    public void openContactDetail(String keyword, String suffix) {
        if (!StringUtils.isEmptyOrNull(keyword)) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof PhonePBXTabFragment) {
                PhonePBXTabFragment tabFragment = (PhonePBXTabFragment) parentFragment;
                tabFragment.openContactDetail(keyword, suffix);
            }
        }
    }

    @Override
    public void openCallDetail(String phoneNumber, String displayName, String accountId) {
    }

    /**
     * Opens the call detail for the request's id, number and name, with the fixed arguments 1 and
     * true.
     */
    @Override
    public void showMenu(CallHistoryActionRequest item) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            PhonePBXTabFragment tabFragment = (PhonePBXTabFragment) parentFragment;
            tabFragment.showCallDetail(new CallDetailParams(item.id, item.phoneNumber, item.displayName, 1, true));
        }
    }

    /**
     * Only records the id. A later scrollToPendingItem moves accessibility focus to that row.
     */
    @Override
    public void openChat(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }

        pendingKeyword = accountId;
    }

    /**
     * Needs an attached fragment, a list and a non-empty number. The list is asked to locate the
     * row with true and 1500, and the event is logged.
     */
    public void locateVoicemail(String callerPhoneNumber) {
        if (!isAdded()) {
            return;
        }

        if (voiceMailListView == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(callerPhoneNumber)) {
            return;
        }

        voiceMailListView.locateItem(callerPhoneNumber, true, 1500);
        CmmSIPCallManager.getInstance().logEvent(34, 2, 0, 145, 15);
    }

    /**
     * Same dialog shape as onRecoverSelected. With nothing selected it offers clear all, and the
     * confirm button calls deleteSelectedFromTrash.
     */
    @Override
    public void onRemoveFromTrash() {
        if (!isAdded()) {
            return;
        }

        if (voiceMailListView == null) {
            return;
        }

        Context context = requireActivity();
        String messageTitle;
        String messageText;
        String okText;
        if (voiceMailListView.getSelectedCount() > 0) {
            messageTitle = getString(R.string.zm_pbx_trash_title_remove_items_232709, voiceMailListView.getSelectedCount());
            messageText = getString(R.string.zm_pbx_trash_msg_remove_items_voicemail_232709);
            okText = getString(R.string.zm_btn_delete);
        } else {
            messageTitle = getString(R.string.zm_pbx_trash_title_remove_all_voicemail_232709);
            messageText = getString(R.string.zm_pbx_trash_msg_remove_all_voicemail_232709);
            okText = getString(R.string.zm_btn_clear_all_12050);
        }

        ConfirmAlertDialog.show(context,
                messageTitle, messageText, okText,
                getString(R.string.zm_btn_cancel), new OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        LogHelper.e(LOG_TAG, "trashRemovePBXVoicemail");
                        PhonePBXVoiceMailListView voiceMailList = getVoiceMailList(PhonePBXVoiceMailFragment.this);
                        if (voiceMailList == null) {
                            return;
                        }

                        voiceMailList.deleteSelectedFromTrash();
                    }
                });
    }

    /**
     * Uses the singular title with the voicemail noun when exactly one row is selected. Any other
     * count, zero included, is passed as text. The message is the recently-deleted wording when
     * that feature is on. On confirm, it deletes and leaves select mode unless in the trash view,
     * then refreshes and unselects.
     */
    @Override
    public void onDeleteSelected() {
        if (!isAdded()) {
            return;
        }

        if (voiceMailListView == null) {
            return;
        }

        Context context = requireActivity();
        String messageTitle;
        String messageText;
        String okText;
        int selectCount = voiceMailListView.getSelectedCount();
        if (selectCount == 1) {
            messageTitle = getResources().getString(R.string.zm_sip_delete_x_items_one_169819, context.getString(R.string.zm_sip_voicemail_37980));
        } else {
            messageTitle = getResources().getString(R.string.zm_sip_delete_x_items_other_169819, String.valueOf(selectCount));
        }
        if (PhoneConfig.isRecentlyDeletedEnabled()) {
            messageText = getResources().getQuantityString(R.plurals.zm_pbx_trash_msg_remove_selected_voice_mail_to_recently_deleted_232709, selectCount);
        } else {
            messageText = getResources().getQuantityString(R.plurals.zm_sip_msg_delete_selected_voicemail_232709, selectCount);
        }
        okText = getString(R.string.zm_btn_delete);

        // A blank title means the resources produced no text, and then no dialog is shown.
        if (TextUtils.isEmpty(messageTitle)) {
            return;
        }
        ConfirmAlertDialog.show(context,
                messageTitle, messageText, okText,
                getString(R.string.zm_btn_cancel), new OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        PhonePBXVoiceMailFragment.this.deleteSelectedHistory();

                        if (!(PhonePBXVoiceMailFragment.this.isTrashEnabled())) {
                            Fragment parentFragment = PhonePBXVoiceMailFragment.this.getParentFragment();
                            if (parentFragment instanceof PhonePBXTabFragment) {
                                ((PhonePBXTabFragment) parentFragment).exitSelectMode();
                            }
                        }

                        // The visible-state refresh reloads the list and the filters after the
                        // delete.
                        updateUIOnVisibleStatic(PhonePBXVoiceMailFragment.this);

                        getVoiceMailList(PhonePBXVoiceMailFragment.this).unselectAll();
                    }
                });
    }

    /**
     * On confirm outside the trash view, the parent exits select mode before all data is cleared.
     * The load-more footer is then updated for the emptied list.
     */
    @Override
    public void onClearHistory() {
        if (!isAdded()) {
            return;
        }

        ConfirmAlertDialog.show(requireActivity(), getString(R.string.zm_btn_clear_all_12050),
                PhoneConfig.isRecentlyDeletedEnabled()
                        ? getString(R.string.zm_pbx_trash_msg_remove_all_voice_mail_to_recently_deleted_232709)
                        : getString(R.string.zm_pbx_trash_msg_remove_all_voicemail_232709),
                getString(R.string.zm_btn_clear_all_12050), getString(R.string.zm_btn_cancel),
                new OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        if (!PhonePBXVoiceMailFragment.this.isTrashEnabled()) {
                            PhonePBXVoiceMailFragment.this.hideLoading();
                        }
                        LogHelper.e(LOG_TAG, "clearPBXVoicemail");
                        PhonePBXVoiceMailListView voiceMailList = getVoiceMailList(PhonePBXVoiceMailFragment.this);
                        if (voiceMailList != null) {
                            voiceMailList.clearAllData();
                            getVoiceMailList(PhonePBXVoiceMailFragment.this).updateLoadMoreViewState();
                        }
                    }
                });
    }

    /**
     * Does nothing before the view exists.
     */
    public void deleteSelectedHistory() {
        if (voiceMailListView != null) {
            voiceMailListView.deleteSelected();
        }
    }

    /**
     * Clears every manager flag, then forces the caches and menus to rebuild from the cleared
     * state.
     */
    public void resetVoicemailState() {
        CmmPBXVoicemailManager.getInstance().clearFilters();
        forceUpdateFilter();
    }

    /**
     * Keeps the first successful lookup. While the service is missing, each call tries again.
     */
    private void loadSignService() {
        if (signService == null) {
            IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (zmSignService != null) {
                signService = zmSignService.getLoginApp();
            }
        }
    }

    /**
     * IP restriction always hides the panel. Otherwise the panel shows only when it was not
     * dismissed, encryption is enabled and some loaded row can be decrypted.
     */
    public void updateEncryptPanel() {
        if (encryptPromptPanel == null) {
            return;
        }

        if (PhoneServerUtil.isRestrictedByIpControl()) {
            encryptPromptPanel.setVisibility(View.GONE);
        } else if (!encryptDismissed && VoicemailCryptoManager.INSTANCE.isEnabled()) {
            PhonePBXVoiceMailListView voiceMailList = voiceMailListView;
            if (voiceMailList != null && VoicemailCryptoManager.INSTANCE.hasDecryptableItem(voiceMailList.getDataAdapter().getDataList())) {
                encryptPromptPanel.setVisibility(View.VISIBLE);
            } else {
                encryptPromptPanel.setVisibility(View.GONE);
            }
        } else {
            encryptPromptPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Requires both this fragment's and its parent's user-visible hints.
     */
    public boolean isUserVisible() {
        if (!getUserVisibleHint()) {
            return false;
        }
        boolean parentUserVisible = isParentUserVisible();
        LogHelper.e(LOG_TAG, "[isUserVisible]parent:%b", parentUserVisible);
        return parentUserVisible;
    }

    /**
     * False until onShow or onResume has run, and then true only while the parent tab reports it
     * has been shown.
     */
    @Override
    public boolean isInEditMode() {
        LogHelper.e(LOG_TAG, "[isHasShow]%b", hasShow);
        if (!hasShow) {
            return false;
        }

        boolean isParentTabShown = isParentTabShown();
        LogHelper.e(LOG_TAG, "[isHasShow]parent:%b", isParentTabShown);
        return hasShow && isParentTabShown;
    }

    /**
     * The list reloads only after the line cache has been loaded. The empty-view texts are
     * refreshed in either case.
     */
    @Override
    public void onHistoryDataChanged() {
        if (lineFilters != null) {
            PhonePBXVoiceMailListView listView = voiceMailListView;
            if (listView != null) {
                listView.reloadData();
            }
        }
        showLoading();
    }

    @Override
    public void dismissPanel(boolean hasShown) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).dismissPanel(hasShown);
        }
    }

    @Override
    public void setLoadingEnabled(boolean isInEditMode) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).setLoadingEnabled(isInEditMode);
        }
    }

    /**
     * Only asks the parent to exit select mode.
     */
    @Override
    public void hideLoading() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parentFragment).exitSelectMode();
        }
    }

    /**
     * Acts only with a pending id and an enabled accessibility service. If the row view cannot be
     * found, the id is dropped. Otherwise, after the delay, focus moves to the row if the fragment
     * is still resumed and visible. The id is kept on success, so later calls focus the same row
     * again.
     */
    @Override
    public void scrollToPendingItem(long delayMillis) {
        if (TextUtils.isEmpty(pendingKeyword) || !AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
            return;
        }

        if (voiceMailListView == null) {
            pendingKeyword = null;
            return;
        }
        BasePhoneTabHistoryAdapter adapter = voiceMailListView.getDataAdapter();
        int position = adapter.indexOfId(pendingKeyword);

        View target = voiceMailListView.getItemView(position);
        if (target == null) {
            pendingKeyword = null;
            return;
        }
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PhonePBXVoiceMailFragment.this.isResumed() && PhonePBXVoiceMailFragment.this.isUserVisible()) {
                    getVoiceMailList(PhonePBXVoiceMailFragment.this).requestFocus();
                    AccessibilityUtils.sendFocusedEvent(target);
                }
            }
        }, delayMillis);
    }

    /**
     * Most taps clear the pending id, so a later focus jump does not pull focus away from what the
     * user opened. Filter and exit taps also stop any deep-link cover from showing.
     */
    @Override
    public void onClick(View view) {
        if (view == filterButton) {
            pendingKeyword = null;
            refreshFilterViews();
            if (voiceMailListView != null) {
                voiceMailListView.setCancelDisplayCoverViewForDeepLink(true);
            }
        } else if (view == keyboardView) {
            pendingKeyword = null;
            openParentSettings();
        } else if (view == moreButton) {
            pendingKeyword = null;
            showMoreMenu();
        } else if (view == exitModeButton) {
            onExitModeClick();
            if (voiceMailListView != null) {
                voiceMailListView.setCancelDisplayCoverViewForDeepLink(true);
            }
        } else if (view == viewDevicesButton) {
            ServiceBridge.getInstance().getService(IMainService.class).showEncryptDataConfirmFragment(requireContext());
        } else if (view == encryptDismissButton) {
            // The flag is set before the refresh, so updateEncryptPanel hides the panel.
            encryptDismissed = true;
            updateEncryptPanel();
        }
    }

    /**
     * Only hasShow is saved. Filter caches and encryptDismissed are rebuilt or reset after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mHasShow", hasShow);
    }

    @Override
    public void onShow() {
        LogHelper.e(LOG_TAG, "[onShow]");
        hasShow = true;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (voiceMailListView != null) {
            voiceMailListView.reloadContactsIfNeeded();
        }
    }

    /**
     * Closes the row menu and any toast, and stops a deep-link cover before pausing. The pending
     * id is dropped so no focus jump fires after the user comes back.
     */
    @Override
    public void onPause() {
        if (voiceMailListView != null) {
            voiceMailListView.closeContextMenu();
            voiceMailListView.setCancelDisplayCoverViewForDeepLink(true);
        }
        ZMToastHelper.Companion.cancel();
        super.onPause();
        pendingKeyword = null;
    }

    /**
     * Marks the page as shown before refreshing, so isInEditMode can report true during the
     * refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        hasShow = true;
        updateUIOnVisible();
    }

    /**
     * Undoes every registration made in onCreateView. Queued MSG_FILTER messages are removed so no
     * reload touches a released list. Menus are dismissed and their references dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(this);
        CallHistoryManager.getInstance().removeListener(callRepoListener);
        CmmSIPLineMgr.getInstance().removeListener(lineMgrListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(ptListener);
        }
        handler.removeCallbacksAndMessages(null);
        if (voiceMailListView != null) {
            voiceMailListView.release();
        }
        if (moreMenu != null) {
            moreMenu.dismiss();
            moreMenu = null;
        }
        if (lineMenu != null) {
            lineMenu.dismiss();
            lineMenu = null;
        }
        if (proMenu != null) {
            proMenu.dismiss();
            proMenu = null;
        }
    }

    /**
     * Orientation affects the keyboard button, which updateFilterLayout refreshes through
     * updateKeyboardButton.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateUIOnVisible();
    }

    public boolean isParentUserVisible() {
        Fragment parentFragment = getParentFragment();
        return parentFragment != null && parentFragment.getUserVisibleHint();
    }

    /**
     * Inflates one of two toolbar layouts into the stub: the tablet layout or the phone layout.
     * The phone layout assigns no keyboard view. It wires the click listeners, registers the data
     * listeners and restores hasShow.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZmFragmentPbxVoicemailBinding binding = ZmFragmentPbxVoicemailBinding.inflate(inflater, container, false);
        voiceMailListView = binding.listviewVoiceMails;
        boolean isTabletNew = ZmDeviceUtils.isTabletNew();
        if (isTabletNew) {
            binding.voicemailFilterViewStub.setLayoutResource(R.layout.zm_fragment_pbx_voicemail_filter_layout);
            ZmFragmentPbxVoicemailFilterLayoutBinding filterBinding = ZmFragmentPbxVoicemailFilterLayoutBinding.bind(binding.voicemailFilterViewStub.inflate());
            filterButton = filterBinding.btnFilterVoicemail;
            keyboardView = filterBinding.ivKeyboardVoicemail;
            moreButton = filterBinding.btnMoreVoicemail;
            exitModeButton = filterBinding.btnExitModeVoicemail;
            titleView = filterBinding.tvTitleVoicemail;
            filterNotifierView = filterBinding.ivFilterNotifierVoicemail;
        } else {
            binding.voicemailFilterViewStub.setLayoutResource(R.layout.zm_fragment_pbx_voicemail_filter_layout_new_nvg);
            ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding filterBinding = ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding.bind(binding.voicemailFilterViewStub.inflate());
            filterButton = filterBinding.btnFilterVoicemailNewNav;
            moreButton = filterBinding.btnMoreVoicemailNewNav;
            exitModeButton = filterBinding.btnExitModeVoicemailNewNav;
            titleView = filterBinding.tvTitleVoicemailNewNav;
            filterNotifierView = filterBinding.ivFilterNotifierVoicemailNewNav;
        }
        encryptPromptPanel = binding.clEncryptPromptPanel;
        viewDevicesButton = binding.btnViewDevices;
        encryptDismissButton = binding.btnEncryptDismiss;
        if (voiceMailListView != null) {
            voiceMailListView.setParentFragment(this);
            voiceMailListView.setAccessibilityListener(new FragmentEventListener(this, (byte) 1));
        }
        if (keyboardView != null) {
            keyboardView.setOnClickListener(this);
        }
        if (filterButton != null) {
            filterButton.setOnClickListener(this);
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        if (exitModeButton != null) {
            exitModeButton.setOnClickListener(this);
        }
        if (viewDevicesButton != null) {
            viewDevicesButton.setOnClickListener(this);
        }
        if (encryptDismissButton != null) {
            encryptDismissButton.setOnClickListener(this);
        }
        CallHistoryManager.getInstance().addListener(callRepoListener);
        CmmSIPLineMgr.getInstance().addListener(lineMgrListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(ptListener);
        }
        if (PhoneConfig.isReminderEnabled()) {
            VoicemailTaskReminder.INSTANCE.updateReminderDelay();
        }
        // On restore, hasShow is true if the page is visible now; otherwise it takes the saved
        // value.
        if (savedInstanceState != null) {
            if (isUserVisible()) {
                hasShow = true;
            }
            if (!hasShow) {
                hasShow = savedInstanceState.getBoolean("mHasShow");
            }
        }
        EventBus.getInstance().register(this);
        return binding.getRoot();
    }

    /**
     * Selecting the phone tab, under either of its two ids, scrolls the list to the top while this
     * page is visible.
     */
    @Subscribe
    public void onBusinessTabSelected(BusinessTabEvent event) {
        if (isUserVisible() && ("Phone".equals(event.getTabId()) || "TabletTabPhone".equals(event.getTabId()))) {
            if (voiceMailListView != null) {
                voiceMailListView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * For request code 112, reloads the buddy data, but only once BuddyManager is initialized.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112) {
            BuddyManager du = BuddyManager.getInstance();
            if (du.isInitialized()) {
                du.reload();
            }
        }
    }

    /**
     * Applies only on tablets with a keyboard view. The button is hidden in tablet landscape, in
     * select mode, or when the dialpad must be disabled. It is enabled only while web signed on.
     */
    public void updateKeyboardButton() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew() && keyboardView != null) {
            keyboardView.setVisibility((ZmDeviceUtils.isTabletNew(context) && UiUtils.isLandscape(context) || isInSelectMode() ||
                    AsrEngineNames.shouldDisableDialpad()) ? View.GONE : View.VISIBLE);
            keyboardView.setEnabled(isWebSignedOn());
        }
    }

    /**
     * Returns true when either cache was empty and has been reloaded. The intent cache reloads
     * only under the three prioritization checks. The toolbar is refreshed in every case.
     */
    public boolean updateFilterLayout() {
        LogHelper.e(LOG_TAG, "updateFilterLayout");
        boolean changed = false;
        if (lineFilters == null || lineFilters.isEmpty()) {
            lineFilters = loadLineFilters();
            changed = true;
        }

        if (PhoneConfig.isVoicemailPrioritizationAvailable() && PhoneConfig.isAICompanionEnabled() && PhoneConfig.isVoicemailIntentEnabled()) {
            if (proFilters == null || proFilters.isEmpty()) {
                proFilters = loadProFilters();
                changed = true;
            }
        }

        LogHelper.e(LOG_TAG, "updateFilterLayout,filerData:%d,changed:%b", lineFilters != null ? lineFilters.size() : -1, changed);

        updateKeyboardButton();
        updateMoreButton();
        updateFilterButton();
        updateTitle();
        return changed;
    }

    /**
     * Opens the SMS screen addressed to the contact's single number, only when isSelected is true
     * and the context is a ZMActivity.
     */
    @Override
    public void openSmsToContact(PBXMessageContact contact, boolean isSelected) {
        if (isSelected && getContext() instanceof ZMActivity) {
            PBXSMSActivity.showAsToNumbers((ZMActivity) getContext(), new ArrayList<>(Collections.singletonList(contact.getPhoneNumber())));
        }
    }

    /**
     * These three helpers lift the title limit to 99 lines and allow wrapping, so long filter
     * names are not cut off.
     */
    private static void unlimitMenuLines(MenuAdapter.ItemViewHolder holder, MenuItem2 menuItem, int pos) {
        holder.getTitleView().setMaxLines(99);
        holder.getTitleView().setSingleLine(false);
    }

    private static void unlimitLines(MenuAdapter.ItemViewHolder holder, MenuItem2 menuItem, int pos) {
        holder.getTitleView().setMaxLines(99);
        holder.getTitleView().setSingleLine(false);
    }

    private static void unlimitLineMenuLines(MenuAdapter.ItemViewHolder holder, MenuItem2 menuItem, int pos) {
        holder.getTitleView().setMaxLines(99);
        holder.getTitleView().setSingleLine(false);
    }

    /**
     * Removing the collection item info stops the row from being announced with a list position.
     */
    private static void clearItemText(AccessibilityNodeInfoCompat info) {
        info.setCollectionItemInfo(null);
    }

    /**
     * Sets the row index to the given value, with row span 1, column 0, column span 1 and no
     * heading flag.
     */
    private static void bindItemText(int index, AccessibilityNodeInfoCompat info) {
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(index, 1, 0, 1, false));
    }

    /**
     * These static wrappers let the menu and event listener classes, created with byte codes, call
     * this fragment's private methods.
     */
    public static void handleLineMenuItemStatic(PhonePBXVoiceMailFragment fragment, MenuItem2 menuItem) {
        fragment.handleLineMenuItem(menuItem);
    }

    public static void handleMoreMenuStatic(PhonePBXVoiceMailFragment fragment, MenuItem2 menuItem) {
        fragment.handleMoreMenuItem(menuItem);
    }

    public static void refreshDelayedStatic(PhonePBXVoiceMailFragment fragment) {
        fragment.refreshDelayed();
    }

    public static void handleProMenuItemStatic(PhonePBXVoiceMailFragment fragment, MenuItem2 menuItem) {
        fragment.handleProMenuItem(menuItem);
    }

    /**
     * Despite its name, this wrapper removes the line limit rather than setting one.
     */
    public static void limitLinesStatic(MenuAdapter.ItemViewHolder holder, MenuItem2 menuItem, int pos) {
        unlimitLines(holder, menuItem, pos);
    }

    public static void setMenuTextStatic(int index, AccessibilityNodeInfoCompat info) {
        bindItemText(index, info);
    }

    public static void handleMoreActionStatic(PhonePBXVoiceMailFragment fragment, MenuItem2 menuItem) {
        fragment.handleMoreMenuAction(menuItem);
    }

    public static void limitMenuLinesStatic(MenuAdapter.ItemViewHolder holder, MenuItem2 menuItem, int pos) {
        unlimitMenuLines(holder, menuItem, pos);
    }

    public static void clearMenuTextStatic(AccessibilityNodeInfoCompat info) {
        clearItemText(info);
    }

    public static void limitLineMenuLinesStatic(MenuAdapter.ItemViewHolder holder, MenuItem2 menuItem, int pos) {
        unlimitLineMenuLines(holder, menuItem, pos);
    }

    /**
     * Returns null until onCreateView has assigned the list.
     */
    public static PhonePBXVoiceMailListView getVoiceMailList(PhonePBXVoiceMailFragment fragment) {
        return fragment.voiceMailListView;
    }

    /**
     * Returns the cached list itself, so callers see later clears and reloads.
     */
    public static List<VoicemailFilterItem> getFilterData(PhonePBXVoiceMailFragment fragment) {
        return fragment.lineFilters;
    }

    public static void refreshFilterStatic(PhonePBXVoiceMailFragment fragment) {
        fragment.updateFilter();
    }

    public static void updateUIOnVisibleStatic(PhonePBXVoiceMailFragment fragment) {
        fragment.updateUIOnVisible();
    }

    public static void handleFeatureOptionsStatic(PhonePBXVoiceMailFragment fragment, List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        fragment.handleFeatureOptionsChanged(options);
    }

    /**
     * Used by callRepoListener after a change in the line set.
     */
    public static void forceUpdateFilterStatic(PhonePBXVoiceMailFragment fragment) {
        fragment.forceUpdateFilter();
    }
}
