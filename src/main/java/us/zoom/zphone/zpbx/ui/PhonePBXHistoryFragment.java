/*
 * Shows the PBX call history list inside a parent phone tab and keeps its filter button, edit
 * button, dial key and two filter dialogs in step with the call history data. Data service and SIP
 * line callbacks are coalesced through one delayed runnable into refreshAll, which reloads the
 * shared filter list (callHistoryList) and caller ID line list (autoLineList) and rebuilds
 * whichever dialog is open. Listeners and event bus subscriptions are added in onCreateView and
 * removed in onDestroyView, so they live exactly as long as the view. Select-mode actions (delete,
 * recover, clear, remove from trash) each ask for confirmation, then hand the work to the list
 * view. Most navigation and mode questions are forwarded to the parent fragment and do nothing
 * when the parent is not a PhonePBXTabFragment.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

import com.google.common.eventbus.Subscribe;
import kotlin.Unit;

import us.zoom.asyncview.ViewCacheManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.business.tab.TabReselectEvent;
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
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener;
import us.zoom.uicommon.interfaces.ListItem;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.eventbus.PbxEvent;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.ui.AutoLineItem;
import us.zoom.zphone.ui.CallerIdItem;
import us.zoom.zphone.ui.ListDialog;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CallHistoryEntry;
import us.zoom.zphone.zpbx.CallHistoryFilterItem;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.phonetab.BasePhoneTabHistoryAdapter;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContactListener;
import us.zoom.zphone.zpbx.ui.util.PermissionRequestHelper;

/**
 * Implements the list, tab page, visibility, expand and message contact callbacks, so both
 * PhonePBXHistoryListView and PhonePBXTabFragment can call back into it; mode state such as select
 * mode and edit mode is owned by the parent, not stored here.
 */
public class PhonePBXHistoryFragment extends ZMDialogFragment implements View.OnClickListener, PbxHistoryCallback, PhonePBXTabFragment.TimeoutListener, PhonePBXTabFragment.PhonePBXTabPage, VisibilityListener, PhonePBXTabFragment.ExpandListener, PBXMessageContactListener {
  private static final String TAG = "PhonePBXHistoryFragment";
  private TextView filterButton;
  private PhonePBXHistoryListView listView;
  private View keyboardButton;
  private TextView editButton;

  /**
   * Filter entries from CallHistoryManager; null until reloadCallHistory first runs, and the
   * filter button and filter dialog appear only when it holds two or more entries.
   */
  private List<CallHistoryFilterItem> callHistoryList = null;
  /**
   * Caller ID lines backing the auto line filter; the auto line row is offered in the filter
   * dialog only when this holds more than one line.
   */
  private List<AutoLineItem> autoLineList = null;
  /**
   * The dialogs and adapters are kept as fields so refreshFilterDialog and refreshAutoLineDialog
   * can update an open dialog in place, and so a second tap can find and close a showing dialog.
   */
  private ListDialog filterDialog = null;
  private PBXFilterAdapter<CallerIdItem> filterAdapter = null;
  private ListDialog autoLineDialog = null;
  private PBXFilterAdapter<CallerIdItem> autoLineAdapter = null;

  /**
   * Call id that should receive accessibility focus; set by openChat, cleared on any button click,
   * on pause, or when its row cannot be found.
   */
  private String pendingFocusId;
  /**
   * Fetched lazily by ensureSignApp; stays null while the sign service is unavailable.
   */
  private LoginApp signApp;
  private static final int REFRESH_MESSAGE = 100;
  /**
   * Built with no looper argument, so it runs on the thread that created the fragment; besides
   * REFRESH_MESSAGE it carries refreshRunnable and the delayed accessibility focus posts, and
   * onDestroyView clears all of them at once.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message message) {
      super.handleMessage(message);
      switch (message.what) {
        case REFRESH_MESSAGE:
          // The list is reloaded only once filter data has been loaded, but the empty view text is
          // refreshed either way.
          if (callHistoryList != null) {
            listView.reloadData();
          }
          showLoading();
          break;
      }
    }
  };
  /**
   * Becomes true in onShow or onResume and survives recreation through the saved state;
   * isInEditMode reports false until it is set.
   */
  private boolean mHasShow = false;
  /**
   * A single shared instance, so removeCallbacks can cancel the pending refresh before a new one
   * is posted.
   */
  private RefreshRunnable refreshRunnable = new RefreshRunnable();

  private IDataServiceListenerUI.DataServiceListener dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {

    @Override
    public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
      super.OnPBXFeatureOptionsChanged(featureOptions);
      // Skipped while detached, because handleFeatureOptions reloads data and updates views that
      // belong to an attached fragment.
      if (!isAdded()) {
        return;
      }
      PhonePBXHistoryFragment.this.handleFeatureOptions(featureOptions);
    }

    @Override
    public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
      super.OnRequestDoneForUpdatePBXFeatureOptions(success, featureOptions);
      // Failed update requests are ignored, so only confirmed option lists trigger a reload.
      if (!isAdded() || !success) {
        return;
      }
      PhonePBXHistoryFragment.this.handleFeatureOptions(featureOptions);
    }

    @Override
    public void onWebResponse(boolean success, PhoneProtos.CmmPBXWebResponseProto webResponse) {
      super.onWebResponse(success, webResponse);
      // Debounce: each event cancels the pending refresh and schedules a new one, so a burst of
      // events less than 500 ms apart yields one refreshAll, 500 ms after the last event.
      handler.removeCallbacks(refreshRunnable);
      handler.postDelayed(refreshRunnable, 500);
    }
  };
  /**
   * Every SIP line callback below uses the same 500 ms debounce, so call history changes, syncs,
   * deletions, recording changes and line updates all end in one refreshAll.
   */
  private ISIPLineMgrEventSinkUI.SimpleListener sipLineListener = new ISIPLineMgrEventSinkUI.SimpleListener() {

    @Override
    public void onCallHistoryChanged(String callid) {
      super.onCallHistoryChanged(callid);
      handler.removeCallbacks(refreshRunnable);
      handler.postDelayed(refreshRunnable, 500);
    }

    @Override
    public void onCallHistoryListUpdated(List<String> addCallIDList, List<String> updateCallIDList, List<String> deleteCallIDList) {
      super.onCallHistoryListUpdated(addCallIDList, updateCallIDList, deleteCallIDList);
      handler.removeCallbacks(refreshRunnable);
      handler.postDelayed(refreshRunnable, 500);
    }

    @Override
    public void onRecordingStateChanged(String callId, boolean isRecording, int resultCode) {
      super.onRecordingStateChanged(callId, isRecording, resultCode);
      handler.removeCallbacks(refreshRunnable);
      handler.postDelayed(refreshRunnable, 500);
    }

    @Override
    public void onCallHistoryDeleted(long deleteCount) {
      super.onCallHistoryDeleted(deleteCount);
      handler.removeCallbacks(refreshRunnable);
      handler.postDelayed(refreshRunnable, 500);
    }

    @Override
    public void onLineUpdated(String lineId) {
      super.onLineUpdated(lineId);
      handler.removeCallbacks(refreshRunnable);
      handler.postDelayed(refreshRunnable, 500);
    }

    @Override
    public void onCallHistorySynced(boolean isImmediateUpdate, int newTotal) {
      super.onCallHistorySynced(isImmediateUpdate, newTotal);
      handler.removeCallbacks(refreshRunnable);
      handler.postDelayed(refreshRunnable, 500);
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated through ViewCacheManager rather than the inflater directly; the four views below
    // are looked up from the returned root.
    View view = ViewCacheManager.Companion.getInstance().inflate(inflater, container, R.layout.zm_fragment_pbx_history);
    this.filterButton = view.findViewById(R.id.btnFilter);
    this.listView = view.findViewById(R.id.listviewAllCalls);
    this.keyboardButton = view.findViewById(R.id.ivKeyboard);
    this.editButton = view.findViewById(R.id.btnListEdit);

    listView.setParentFragment(this);
    // Once the list reports accessibility ready, a pending focus target set by openChat is focused
    // after one second.
    listView.setOnAccessibilityListener(new OnAccessibilityListener() {
      @Override
      public void onAccessibilityReady() {
        scrollToPendingItem(1000);
      }
    });

    keyboardButton.setOnClickListener(this);
    filterButton.setOnClickListener(this);
    editButton.setOnClickListener(this);

    // Visibility is checked first, so a fragment visible at recreation counts as shown even if the
    // saved flag was false; otherwise the saved value is taken.
    if (savedInstanceState != null) {
      if (this.isUserVisible()) {
        this.mHasShow = true;
      }

      if (!this.mHasShow) {
        this.mHasShow = savedInstanceState.getBoolean("mHasShow");
      }
    }

    // Each registration here has a matching removal in onDestroyView; pairing them with the view
    // lifecycle prevents duplicate listeners when the view is recreated.
    IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
    CmmSIPLineMgr.getInstance().addListener(sipLineListener);
    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (mainService != null) {
      mainService.addPTUIListener(ptUiListener);
    }
    // Registers the two @Subscribe methods, onTabChanged and onPbxEvent, with the event bus.
    EventBus.getInstance().addSubscriberMethods(this);
    return view;
  }

  /**
   * Adapts a two-argument callback to the list view: the request code and grant flag are
   * forwarded, and the result is dropped while listView is still null before onCreateView.
   */
  private PermissionRequestHelper permissionHelper = new PermissionRequestHelper(this, new Function2() {
    @Override
    public Object invoke(Object p1, Object p2) {
      return handleResult((Integer) p1, (Boolean) p2);
    }

    Unit handleResult(Integer requestCode, Boolean isGranted) {
      PhonePBXHistoryListView historyListView = listView;
      if (historyListView != null) {
        historyListView.onPermissionResult(requestCode, isGranted);
      }
      return null;
    }
  });

  /**
   * When an event of type 0 with result 0 arrives while the fragment is resumed, onResume is run
   * again to mark it shown and refresh the visible UI.
   */
  private PTAppEventListener ptUiListener = new PTAppEventListener() {

    @Override
    public void onPTAppEvent(int eventType, long result) {
      if (result == 0 && eventType == 0 && PhonePBXHistoryFragment.this.isResumed()) {
        PhonePBXHistoryFragment.this.onResume();
      }
    }
  };

  @Override
  public void onDestroyView() {
    // Teardown mirrors onCreateView: bus, data service, SIP line and main service listeners are
    // removed before pending handler work is dropped.
    super.onDestroyView();
    EventBus.getInstance().unregister(this);
    IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
    CmmSIPLineMgr.getInstance().removeListener(sipLineListener);
    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (mainService != null) {
      mainService.removePTUIListener(ptUiListener);
    }
    // A null token removes every pending runnable and message, so no refresh or focus post runs
    // against the released list.
    handler.removeCallbacksAndMessages(null);
    listView.release();
  }

  @Subscribe
  public void onTabChanged(TabReselectEvent tabChangedEvent) {
    // Reacts only while this page is visible and only to reselection of the tab ids "Phone" or
    // "TabletTabPhone"; a reselect scrolls the list back to the top.
    if (!this.isUserVisible() || (!"Phone".equals(tabChangedEvent.getUniqueId()) && !"TabletTabPhone".equals(tabChangedEvent.getUniqueId()))) {
      return;
    }
    if (listView != null) {
      listView.scrollListTo(0);
    }
  }

  @Subscribe
  public void onPbxEvent(PbxEvent event) {
    // The event payload is passed on unchanged for the list view to handle.
    listView.handlePbxEvent(event.getPayload());
  }

  @Override
  public void onShow() {
    LogHelper.e(TAG, "[onShow]");
    this.mHasShow = true;

  }

  @Override
  public void onHide() {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under "mHasShow", the same key onCreateView reads back.
    outState.putBoolean("mHasShow", this.mHasShow);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for request code 112 reload the buddy manager, but only when it is already
    // initialized.
    if (requestCode == 112) {
      BuddyManager buddyManager = BuddyManager.getInstance();
      if (buddyManager.isInitialized()) {
        buddyManager.reload();
      }
    }
  }

  @Override
  public void onClick(View view) {
    // Each button clears pendingFocusId first so a delayed accessibility focus cannot jump away
    // from what the user just opened.
    if (view == filterButton) {
      pendingFocusId = null;
      showFilterDialog();
      return;
    }
    if (view == keyboardButton) {
      pendingFocusId = null;
      showDialKeyboard();
      return;
    }
    if (view == editButton) {
      pendingFocusId = null;
      onEditButtonClick();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Orientation can change keyboard visibility and filter button centering, so the visible UI is
    // recomputed.
    updateUiOnVisible();
  }

  @Override
  public void onPause() {
    // The list is told about the pause before the superclass call; afterwards the list is paused
    // and any pending focus target is dropped.
    if (listView != null) {
      listView.onFragmentPause();
    }
    super.onPause();
    LogHelper.e(TAG, "onPause");
    onPauseList();
    pendingFocusId = null;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Permission results are forwarded to permissionHelper, which hands them to the list view.
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    LogHelper.e(TAG, "onResume");
    // Resuming counts as being shown, which lets isInEditMode consult the parent.
    this.mHasShow = true;
    updateUiOnVisible();
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    LogHelper.e(TAG, "onViewStateRestored");
  }

  /**
   * Applies feature option changes in three independent checks; more than one can run for the same
   * options list.
   */
  private void handleFeatureOptions(List<PhoneProtos.CmmPBXFeatureOptionBit> bits) {
    // When any of option bits 24, 85 or 134 changed, filter data is reloaded, buttons updated and
    // an open filter dialog rebuilt, while an open auto line dialog is simply closed.
    if (PhoneConfig.isFeatureOptionChanged(bits, 24) ||
        PhoneConfig.isFeatureOptionChanged(bits, 85) ||
        PhoneConfig.isFeatureOptionChanged(bits, 134)) {
      reloadCallHistory();
      reloadAndRefresh();
      refreshFilterDialog();
      if (autoLineDialog != null && autoLineDialog.isShowing()) {
        autoLineDialog.dismiss();
      }
    }

    // A change to bit 46 or 199 only recomputes the dial key's visibility and enabled state.
    if (PhoneConfig.isFeatureOptionChanged(bits, 46) ||
        PhoneConfig.isFeatureOptionChanged(bits, 199)) {
      updateKeyboardVisibility();
    }

    // Runs on every callback, not only on change: while voicemail is off, stored voicemails are
    // cleared and the list reloaded.
    if (!PhoneConfig.isVoicemailEnabled()) {
      CallHistoryManager.getInstance().clearVoicemails();
      if (listView != null) {
        listView.reloadData();
      }
    }
  }

  /**
   * Signed in means a login app is available and reports a web sign-on; edit button, dial key and
   * cover menu depend on this.
   */
  private boolean isSignedIn() {
    ensureSignApp();
    return signApp != null && signApp.isWebSignedOn();
  }

  private void showFilterDialog() {

    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    // Reloading first means the size check below sees current filter data rather than a stale
    // list.
    reloadCallHistory();
    updateFilterButton();

    // With fewer than two entries there is nothing to choose between, matching the rule that hides
    // the filter button.
    if (callHistoryList == null || callHistoryList.size() <= 1) {
      return;
    }

    // A tap while the dialog is showing closes it instead of opening a second one.
    if (filterDialog != null && filterDialog.isShowing()) {
      filterDialog.dismiss();
      filterDialog = null;
      return;
    }

    filterDialog = new ListDialog(activity);
    filterDialog.setDismissOnItemClick(true);
    filterDialog.setTitle(R.string.zm_pbx_call_history_filter_title_108317);
    filterAdapter = new PBXFilterAdapter<>(getContext());
    List<CallerIdItem> filterItems = buildFilterItems();
    filterAdapter.setList(filterItems);
    filterDialog.setAdapterField(filterAdapter);

    filterDialog.setListener(new ListDialog.NoOpListener() {

      @Override
      public void onItemSelected(int position) {

        ZMListAdapter adapter = filterDialog.getAdapter();
        if (adapter != null) {
          List<ListItem> list = adapter.getList();
          ListItem item = list.get(position);
          if (item instanceof CallerIdItem) {
            CallerIdItem callerIdItem = (CallerIdItem) list.get(position);
            if (callerIdItem.getFilterType() == 6) {//auto lines
              showAutoLineDialog();
              return;
            }

            CallHistoryManager.getInstance().setFilterChecked(callerIdItem.getFilterType(), true, "");
            for (int i = list.size() - 1; i >= 0; i--) {
              ListItem target = list.get(i);
              if (target instanceof CallerIdItem) {
                CallerIdItem targetItem = (CallerIdItem) target;
                if (callerIdItem.getFilterType() == 7 || targetItem.getFilterType() != 6) {
                  targetItem.setFilterFlag(i == position);
                  CallHistoryFilterItem sourceItem = findFilterItem(targetItem.getFilterType());
                  if (sourceItem != null) {
                    sourceItem.setSelected(targetItem.isSelected());
                  }
                }
              }
            }
          }
          if (filterDialog.getAdapter() != null) {
            filterDialog.getAdapter().notifyDataSetChanged();
          }
        }
        // Runs even when the adapter is null or the row was not a CallerIdItem, so the buttons and
        // any open dialogs are still refreshed.
        refreshAll();
      }

      @Override
      public void onCancel() {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            AccessibilityUtils.sendFocusedEvent(filterButton);
          }
        }, 1000);
      }

      @Override
      public void onClose() {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            AccessibilityUtils.sendFocusedEvent(filterButton);
          }
        }, 1000);
      }
    });

    // Shown only while the activity is alive and not finishing.
    if (getActivity() != null && !getActivity().isFinishing()) {
      filterDialog.show();
    }
  }

  @Override
  public AutoLineItem findAutoLineItem(String lineId) {
    if (StringUtils.isEmptyOrNull(lineId)) {
      return null;
    }
    if (autoLineList != null && !autoLineList.isEmpty()) {
      for (AutoLineItem autoLineItem : autoLineList) {
        if (StringUtils.isSameString(autoLineItem.getLineId(), lineId)) {
          return autoLineItem;
        }
      }
    }
    return null;
  }

  /**
   * Returns the first entry of the given type, or null when filter data is not loaded or has no
   * such type.
   */
  private CallHistoryFilterItem findFilterItem(int filterType) {
    if (callHistoryList == null) {
      return null;
    }
    for (CallHistoryFilterItem filterItem : callHistoryList) {
      if (filterItem.getFilterType() == filterType) {
        return filterItem;
      }
    }
    return null;
  }

  /**
   * Lists caller ID lines for the auto line filter; needs the auto line feature, a live activity
   * and at least one line, and a second tap closes it.
   */
  private void showAutoLineDialog() {

    if (!PhoneConfig.isAutoLineEnabled()) {
      return;
    }

    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    if (autoLineList == null || autoLineList.isEmpty()) {
      return;
    }

    if (autoLineDialog != null && autoLineDialog.isShowing()) {
      autoLineDialog.dismiss();
      autoLineDialog = null;
      return;
    }
    autoLineDialog = new ListDialog(activity);
    autoLineDialog.setDismissOnItemClick(true);
    autoLineDialog.setTitle(R.string.zm_btn_autoLine);
    autoLineAdapter = new PBXFilterAdapter<>(getContext());
    List<CallerIdItem> autoLineItems = buildAutoLineItems();
    autoLineAdapter.setList(autoLineItems);
    autoLineDialog.setAdapterField(autoLineAdapter);

    autoLineDialog.setListener(new ListDialog.NoOpListener() {

      @Override
      public void onItemSelected(int position) {
        LogHelper.e(TAG, "[onItemSelected] position= %d", position);
        ZMListAdapter adapter = autoLineDialog.getAdapter();
        if (adapter != null) {
          List<ListItem> list = adapter.getList();
          ListItem item = list.get(position);
          if (item instanceof CallerIdItem) {
            CallerIdItem callerIdItem = (CallerIdItem) item;
            if (callerIdItem.getInfo() != null) {
              AutoLineItem autoLineItem = callerIdItem.getInfo();
              CallHistoryManager.getInstance().setFilterChecked(6, !callerIdItem.isSelected(), autoLineItem.getLineId());
              callerIdItem.setFilterFlag(!callerIdItem.isSelected());

              for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                  continue;
                }
                ListItem t = list.get(i);
                if (t instanceof CallerIdItem) {
                  ((CallerIdItem) t).setFilterFlag(false);
                }

              }
              //获取filterType为6的条目，更新选中状态
              List<CallHistoryFilterItem> historyFilteredList = callHistoryList;
              // Walking from the end and stopping at the first type 6 entry found updates only the
              // last such entry.
              if (historyFilteredList != null) {
                for (int i = historyFilteredList.size() - 1; i >= 0; i--) {
                  CallHistoryFilterItem filterItem = callHistoryList.get(i);
                  if (filterItem.getFilterType() == 6) {
                    if (callerIdItem.isSelected()) {
                      filterItem.setSelected(true);
                      filterItem.setLineNumber(callerIdItem.getInfo().getLineId());
                    } else {
                      filterItem.setSelected(false);
                      filterItem.setLineNumber("");
                    }
                    break;
                  }
                }
              }

              //reload and refresh
              PhonePBXHistoryListView historyListView = listView;
              if (historyListView != null) {
                historyListView.setFilterChanged(true);
                listView.refreshData();
              }
            }
          }
        }
        // Buttons are updated and an open filter dialog is rebuilt so its auto line row matches
        // the new choice.
        reloadAndRefresh();
        refreshFilterDialog();
      }

      @Override
      public void onCancel() {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            AccessibilityUtils.sendFocusedEvent(filterButton);
          }
        }, 1000);
      }

      @Override
      public void onClose() {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            AccessibilityUtils.sendFocusedEvent(filterButton);
          }
        }, 1000);
      }
    });

    if (getActivity() != null && !getActivity().isFinishing()) {
      autoLineDialog.show();
    }
  }

  private void onEditButtonClick() {
    // Outside select mode the parent panel is dismissed; in select mode hideLoading asks the
    // parent to leave select mode.
    if (!this.isInSelectMode()) {
      this.dismissPanel(true);
    } else {
      this.hideLoading();
    }
  }

  private void showDialKeyboard() {
    // The dial keyboard belongs to the parent tab; nothing happens under any other parent.
    Fragment fragment = getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      ((PhonePBXTabFragment) fragment).showDialKeyboard();
    }
  }

  @Override
  public void hideAllPanels() {
    LogHelper.e(TAG, "[onListViewDatasetChanged]");
    Fragment fragment = getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      ((PhonePBXTabFragment) fragment).refreshHistoryTab(true);
    }
    updateEditButton();
    updateFilterButton();
  }

  @Override
  public void onExitSelectMode() {
    if (listView != null) {
      listView.setSelectMode(false);
    }
    reloadAndRefresh();
    showLoading();
  }

  @Override
  public void onEnterSelectMode() {
    if (listView != null) {
      listView.setSelectMode(true);
    }
    reloadAndRefresh();
  }

  @Override
  public void onRecoverSelected() {
    if (listView == null || !isAdded()) {
      return;
    }
    FragmentActivity activity = requireActivity();
    String recoverString = getString(R.string.zm_pbx_trash_btn_recover_232709);

    // The wording depends on whether any rows are selected: recover the selection when the count
    // is above zero, otherwise recover everything.
    String message = listView.getSelectedCount() > 0 ?
        getString(R.string.zm_pbx_history_delete_dialog_recover_selected_call_history_742738) :
        getString(R.string.zm_pbx_history_delete_dialog_recover_all_call_history_742738);
    ConfirmAlertDialog.show(
        activity, null,
        message,
        recoverString,
        getString(R.string.zm_btn_cancel),
        new OnDialogButtonClickListener() {
          @Override
          public void onPositiveClick() {
            LogHelper.e(TAG, "recoverPBXCallHistory");
            PhonePBXHistoryListView historyListView = listView;
            if (historyListView == null) {
              return;
            }
            historyListView.recoverHistory();
            hideLoading();
          }
        });
  }

  @Override
  public boolean isTrashEnabled() {
    return PhoneConfig.isCallHistoryTrashEnabled() && CallHistoryManager.getInstance().isTrashFilterAvailable();
  }

  @Override
  public void onDeleteSelected() {
    if (!isAdded()) {
      return;
    }
    FragmentActivity activity = requireActivity();
    // The trash retention period, cast to int, serves as the plural quantity: with a retention of
    // 30 the message takes the form for 30 and 30 is the format argument. Without trash the
    // permanent deletion text is used instead.
    int selectedCount = (int) PhoneServerUtil.getTrashRetentionPeriod();
    String title = PhoneConfig.isCallHistoryTrashEnabled() ?
        getResources().getQuantityString(R.plurals.zm_pbx_history_delete_dialog_delete_to_trash_742738,
        selectedCount, selectedCount) :
        getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738);
    ConfirmAlertDialog.show(
        activity, null,
        title,
        getString(R.string.zm_btn_delete),
        getString(R.string.zm_btn_cancel),
        new OnDialogButtonClickListener() {
          @Override
          public void onPositiveClick() {
            LogHelper.e(TAG, "[onDeleteInSelectMode], click positive button");
            deleteItems();
            Fragment fragment = getParentFragment();
            if (fragment instanceof PhonePBXTabFragment) {
              ((PhonePBXTabFragment) fragment).exitSelectMode();
            }
            updateUiOnVisible();
            listView.onItemsDeleted();
          }
        });
  }

  @Override
  public void onListRefresh() {
    if (listView != null) {
      listView.refreshList();
    }
  }

  @Override
  public void showLoading() {
    if (listView == null || !isAdded()) {
      return;
    }
    Pair<Integer, String> filterInfo = CallHistoryManager.getInstance().getCurrentFilter();
    int emptyContentResId = R.string.zm_sip_call_history_empty_view_title_61381;
    int emptyTitleResId = R.string.zm_sip_call_history_empty_view_61381;
    switch (filterInfo.first) {
      case 2: // missed
        emptyContentResId = R.string.zm_sip_call_history_missed_empty_view_title_109884;
        emptyTitleResId = R.string.zm_sip_call_history_missed_empty_view_109884;
        break;
      case 3: // recording
        emptyContentResId = R.string.zm_sip_call_history_recording_empty_view_title_109884;
        emptyTitleResId = R.string.zm_sip_call_history_recording_empty_view_109884;
        break;
      case 7:
        emptyContentResId = R.string.zm_pbx_no_deleted_history_232709;
        emptyTitleResId = R.string.zm_pbx_no_deleted_history_empty_hint_232709;
        break;
    }

    listView.showCallSummaryUpdate(getString(emptyContentResId), getString(emptyTitleResId));
  }

  @Override
  public void hideLoading() {
    Fragment fragment = getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      ((PhonePBXTabFragment) fragment).exitSelectMode();
    }
  }

  @Override
  public void onListUpdate() {
    if (listView != null) {
      listView.resetAdapterState();
    }
  }

  @Override
  public void onSelectionCleared() {
  }

  private void updateEditButton() {
    // Shows Done in select mode and Edit otherwise, hides the button when the list has no rows,
    // and enables it only when signed in.
    boolean editable = isInSelectMode();
    editButton.setText(editable ? R.string.zm_btn_done : R.string.zm_btn_edit);
    editButton.setVisibility(hasCallHistoryData() ? View.VISIBLE : View.GONE);
    editButton.setEnabled(isSignedIn());
  }

  private boolean hasCallHistoryData() {
    return listView != null && listView.getDataCount() > 0;
  }

  /**
   * Central refresh reached from the debounced runnable, filter choices and refreshList; it
   * reloads data, buttons and any open dialog.
   */
  private void refreshAll() {
    reloadAndRefresh();
    refreshFilterDialog();
    refreshAutoLineDialog();
    // While edit mode is reported and the list says its filter changed, the pull-to-refresh
    // indicator is stopped and a single REFRESH_MESSAGE is scheduled 300 ms later, replacing any
    // earlier one.
    if (isInEditMode() && listView.isFilterChanged()) {
      listView.setRefreshing(false);
      handler.removeMessages(REFRESH_MESSAGE);
      handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 300);
    }
  }

  private void refreshFilterDialog() {
    // Does nothing unless the filter dialog is currently showing; a null item list empties the
    // adapter.
    if (filterDialog == null || !filterDialog.isShowing()) {
      return;
    }
    if (filterAdapter != null) {
      List<CallerIdItem> filterItems = buildFilterItems();
      if (filterItems != null) {
        filterAdapter.setList(filterItems);
      } else {
        filterAdapter.getList().clear();
      }
      filterAdapter.notifyDataSetChanged();
      filterDialog.refresh();
    }

  }

  private void refreshAutoLineDialog() {
    // The caller ID list is read again before rebuilding, so lines added or removed since opening
    // appear in the open dialog.
    if (autoLineDialog == null || !autoLineDialog.isShowing()) {
      return;
    }
    if (autoLineAdapter != null) {
      autoLineList = CallHistoryManager.getInstance().getCallerIdList();
      List<CallerIdItem> autoLineItems = buildAutoLineItems();
      if (autoLineItems != null) {
        autoLineAdapter.setList(autoLineItems);
      } else {
        autoLineAdapter.getList().clear();
      }
      autoLineAdapter.notifyDataSetChanged();
      autoLineDialog.refresh();
    }
  }

  /**
   * Returns null while filter data is unloaded. Entries with a type of zero or less are skipped,
   * and the auto line entry (type 6) is kept only when more than one line exists; for example,
   * with a single caller ID line the auto line row is left out.
   */
  private List<CallerIdItem> buildFilterItems() {

    if (callHistoryList == null) {
      return null;
    }

    int size = callHistoryList.size();
    List<CallerIdItem> items = new ArrayList<>(size);

    for (int i = 0; i < size; ++i) {
      CallerIdItem item = new CallerIdItem(callHistoryList.get(i));
      item.init(getContext());
      if (item.getFilterType() > 0) {
        if (item.getFilterType() != 6 || (autoLineList != null && autoLineList.size() > 1)) {
          items.add(item);
        }
      }
    }
    return items;
  }

  /**
   * The selected line id is read from the type 6 filter entry's line number, as set by the auto
   * line dialog. Each line is kept only when its bound item has a filter type of zero or less, and
   * it is checked when its line id equals that stored id; a null line compares as an empty string.
   */
  private List<CallerIdItem> buildAutoLineItems() {

    if (autoLineList == null) {
      return null;
    }

    int size = autoLineList.size();

    List<CallerIdItem> items = new ArrayList<>(size);
    String ownerName = null;
    if (callHistoryList != null) {
      for (CallHistoryFilterItem item : callHistoryList) {
        if (item.getFilterType() == 6) {
          ownerName = item.getLineNumber();
          break;
        }
      }
    }
    for (int i = 0; i < size; ++i) {
      AutoLineItem autoLineItem = autoLineList.get(i);
      CallerIdItem item = new CallerIdItem(null);
      item.bindInfo(getContext(), autoLineItem);
      if (item.getFilterType() <= 0) {
        item.setFilterFlag(StringUtils.isSameString(ownerName, autoLineItem != null ? autoLineItem.getLineId() : ""));
        items.add(item);
      }
    }
    return items;
  }

  private void reloadCallHistory() {
    // Both lists are fetched again; when updateFilterDataList reports a change the whole read is
    // repeated, so the method returns only after a pass in which it reports none.
    callHistoryList = CallHistoryManager.getInstance().getFilterDataList();
    autoLineList = CallHistoryManager.getInstance().getCallerIdList();
    if (CallHistoryManager.getInstance().updateFilterDataList(callHistoryList, autoLineList)) {
      reloadCallHistory();
    }
  }

  /**
   * Reloads filter data, then recomputes dial key, edit button and filter button from it.
   */
  public void reloadAndRefresh() {
    reloadCallHistory();
    updateKeyboardVisibility();
    updateEditButton();
    updateFilterButton();
  }

  private void updateFilterButton() {
    if (!this.isAdded()) {
      return;
    }
    // Visible only with two or more filter entries and while isInSelectMode is false.
    boolean showFilter = (callHistoryList != null) && (callHistoryList.size() > 1) && !isInSelectMode();
    filterButton.setVisibility(showFilter ? View.VISIBLE : View.GONE);
    if (showFilter) {
      Pair<Integer, String> result = CallHistoryManager.getInstance().getCurrentFilter();
      int currentFilter = result.first;
      String name = result.second;
      boolean isDefaultName = StringUtils.isEmptyOrNull(name);
      List<Integer> list = new ArrayList<>();
      list.add(2);
      list.add(3);
      list.add(4);
      list.add(5);
      list.add(8);

      String allCallHistoryText;
      if (currentFilter == 1) {
        if (!isDefaultName) {
          AutoLineItem autoLineItem = findAutoLineItem(name);
          allCallHistoryText = autoLineItem != null ? autoLineItem.getDisplayName()
              : CallHistoryFilterItem.getFilterTitle(getContext(), currentFilter, false);
        } else {
          allCallHistoryText = getString(R.string.zm_pbx_call_history_filter_all_title_108317);
        }
      } else {
        allCallHistoryText = list.contains(currentFilter) && !isDefaultName
            ? getString(R.string.zm_pbx_call_history_filters_393314, 2) : CallHistoryFilterItem.getFilterTitle(getContext(), currentFilter, false);
      }
      filterButton.setText(allCallHistoryText);
      // The content description wraps the text just set, so screen readers announce the same
      // label.
      filterButton.setContentDescription(getString(R.string.zm_pbx_call_history_filter_desc_108317, filterButton.getText().toString()));
      updateFilterButtonLayout();
    }
  }

  /**
   * Tablets only: the button is centered horizontally in portrait and loses centering in
   * landscape; phones keep their layout unchanged.
   */
  private void updateFilterButtonLayout() {
    Context context = this.getContext();
    if (context == null) {
      return;
    }
    if (ZmDeviceUtils.isTabletNew(context)) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.filterButton.getLayoutParams();
      if (UiUtils.isLandscape(context)) {
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
      } else {
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      }
    }
  }

  @Override
  public boolean hasMoreItems() {
    Fragment fragment = this.getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      return ((PhonePBXTabFragment) fragment).hasMoreItems();
    }
    return false;
  }

  @Override
  public boolean isInSelectMode() {
    Fragment fragment = this.getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      return ((PhonePBXTabFragment) fragment).isInSelectMode();
    }
    return false;
  }

  /**
   * Posted by the debounced listener callbacks; runs refreshAll on the handler's thread.
   */
  public class RefreshRunnable implements Runnable {

    @Override
    public void run() {
      refreshAll();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (this.listView != null) {
      this.listView.onFragmentStart();
    }

  }

  @Override
  public void scrollToPendingItem(long delay) {
    if (TextUtils.isEmpty(pendingFocusId) || !AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
      return;
    }

    PhonePBXHistoryListView historyListView = listView;
    if (historyListView == null) {
      pendingFocusId = null;
      return;
    }

    BasePhoneTabHistoryAdapter dataAdapter = historyListView.getDataAdapter();
    // A missing adapter keeps the id, so a later call can still focus it.
    if (dataAdapter == null) {
      return;
    }

    int position = dataAdapter.indexOfId(pendingFocusId);
    View listItem = listView.getItemView(position);
    // When no row view exists for the id, the target is dropped.
    if (listItem == null) {
      pendingFocusId = null;
      return;
    }

    // After the delay the fragment may have paused or become hidden, so both are rechecked before
    // focus is requested. The id stays set on success, so a later onAccessibilityReady focuses it
    // again until a click or onPause clears it.
    listItem.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isResumed()) {
          return;
        }
        if (!isUserVisible()) {
          return;
        }

        listView.requestFocus();
        AccessibilityUtils.sendFocusedEvent(listItem);
      }
    }, delay);
  }

  @Override
  public void showMenu(CallHistoryActionRequest request) {
    Fragment fragment = getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      ((PhonePBXTabFragment) fragment).makeCall(new CallRequest(request.phoneNumber, request.displayName, request.callId, 0));
    }
  }

  @Override
  public void showCoverMenu(CallHistoryActionRequest request, View view, boolean isImmediateUpdate, CoverExpandType type) {
    if (!isSignedIn()) {
      return;
    }

    Fragment fragment = getParentFragment();
    if (!(fragment instanceof PhonePBXTabFragment)) {
      return;
    }
    if (listView != null) {
      ((PhonePBXTabFragment) fragment).expandCoverView(request, view, listView, isImmediateUpdate, type);
    }
  }

  @Override
  public void openChat(String callerId) {
    if (TextUtils.isEmpty(callerId)) {
      return;
    }
    this.pendingFocusId = callerId;
  }

  @Override
  public void openCallDetail(String name, String number, String codes) {
    if (StringUtils.isEmptyOrNull(name)) {
      return;
    }
    Fragment fragment = getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      ((PhonePBXTabFragment) fragment).openCallDetail(name, number, codes);
    }
  }

  @Override
  public void openContactDetail(String name, String number) {
    if (StringUtils.isEmptyOrNull(name)) {
      return;
    }
    Fragment fragment = getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      ((PhonePBXTabFragment) fragment).openContactDetail(name, number);
    }
  }

  @Override
  public void openSmsToContact(PBXMessageContact contact, boolean isMergeGroup) {
    if (isMergeGroup && getContext() instanceof ZMActivity) {
      PBXSMSActivity.showAsToNumbers((ZMActivity) getContext(), new ArrayList<>(Collections.singletonList(contact.getPhoneNumber())));
    }
  }

  @Override
  public boolean isInEditMode() {
    LogHelper.e(TAG, "[isHasShow]%b", mHasShow);
    if (!mHasShow) {
      return false;
    }
    boolean isUserVisible = isParentTabHasShow();
    LogHelper.e(TAG, "[isHasShow]parent:%b", isUserVisible);
    return isUserVisible;
  }

  public boolean isUserVisible() {
    // Visible only when both this fragment's and the parent's visibility hints are true.
    boolean isUserVisible = this.getUserVisibleHint();
    if (!isUserVisible) {
      return false;
    }
    isUserVisible = this.isParentUserVisible();
    LogHelper.e(TAG, "[isUserVisible]parent:%b", isUserVisible);
    return isUserVisible;
  }

  public boolean isParentUserVisible() {
    // False when there is no parent fragment.
    Fragment fragment = getParentFragment();
    if (fragment != null) {
      return fragment.getUserVisibleHint();
    }
    return false;
  }

  /**
   * Reads the parent tab's edit mode; false under any other parent.
   */
  private boolean isParentTabHasShow() {
    Fragment fragment = getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      return ((PhonePBXTabFragment) fragment).isInEditMode();
    }
    return false;
  }

  @Override
  public void dismissPanel(boolean animated) {
    Fragment fragment = getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      ((PhonePBXTabFragment) fragment).dismissPanel(true);
    }
  }

  public void updateKeyboardVisibility() {
    Context context = getContext();
    if (context == null) {
      return;
    }
    // && binds tighter than ||, so the key is hidden on tablets in landscape, or when isInSelectMode is
    // true, or when AsrEngineNames hides it.
    this.keyboardButton.setVisibility(ZmDeviceUtils.isTabletNew(context) && UiUtils.isLandscape(context) ||
        isInSelectMode() || AsrEngineNames.shouldDisableDialpad() ? View.GONE : View.VISIBLE);
    // The dial key stays disabled while not signed in, even when it is visible.
    keyboardButton.setEnabled(this.isSignedIn());
  }

  /**
   * Looks the login app up once; if the sign service is missing it stays null and the lookup is
   * tried again on the next call.
   */
  private void ensureSignApp() {
    if (signApp == null) {
      IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
      if (zmSignService != null) {
        signApp = zmSignService.getLoginApp();
      }
    }
  }

  private void updateUiOnVisible() {
    // Does nothing unless this page is user-visible and attached; then the list resumes, data and
    // buttons are reloaded, and the empty view text is updated.
    boolean isUserVisible = this.isUserVisible();
    LogHelper.e(TAG, "updateUIOnVisible,%s,isUser:%b", this, isUserVisible);
    if (!isUserVisible || !this.isAdded()) {
      return;
    }
    this.onShowList();
    if (this.listView != null) {
      this.listView.onUserVisible();
      this.reloadAndRefresh();
      this.showLoading();
    }
  }

  @Override
  public void setLoadingEnabled(boolean enabled) {
    Fragment fragment = getParentFragment();
    if (fragment instanceof PhonePBXTabFragment) {
      ((PhonePBXTabFragment) fragment).setLoadingEnabled(enabled);
    }
  }

  @Override
  public void onListReset() {
    this.listView.refreshAndShowScrollbar();
  }

  @Override
  public void hideVerticalScrollBar() {
    this.listView.setVerticalScrollBarEnabled(false);
  }

  @Override
  public void onHistoryDataChanged() {
    if (callHistoryList != null) {
      listView.reloadData();
    }
    showLoading();
  }

  public void onPauseList() {
    if (this.listView != null) {
      this.listView.pauseList();
    }
  }

  public void onShowList() {
    // The list is not resumed while the keyguard is locked; requireContext throws when detached,
    // and updateUiOnVisible checks isAdded before calling this.
    if (!UiUtils.isKeyguardLocked(requireContext()) && this.listView != null) {
      this.listView.resumeList();
    }
  }

  public void deleteItems() {
    // Deletion of the selected rows is left to the list view.
    if (this.listView != null) {
      this.listView.deleteSelected();
    }
  }

  @Override
  public void onClearHistory() {
    if (!isAdded()) {
      return;
    }
    FragmentActivity activity = requireActivity();
    // Same title rule as onDeleteSelected: the trash retention period is the plural quantity when
    // trash is enabled.
    int total = (int) PhoneServerUtil.getTrashRetentionPeriod();
    String clearString = PhoneConfig.isCallHistoryTrashEnabled() ?
        getResources().getQuantityString(R.plurals.zm_pbx_history_delete_dialog_delete_to_trash_742738,
        total, total) : getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738);
    ConfirmAlertDialog.show(activity, null,
        clearString,
        getString(R.string.zm_btn_delete),
        getString(R.string.zm_btn_cancel),
        new OnDialogButtonClickListener() {
          @Override
          public void onPositiveClick() {
            // Select mode is left before the history is cleared and the list refreshed.
            hideLoading();
            LogHelper.e(TAG, "clearPBXCallHistory");
            PhonePBXHistoryListView historyListView = listView;
            if (historyListView != null) {
              historyListView.clearHistory();
              listView.refreshData();
            }
          }
        });
  }

  @Override
  public void onRemoveFromTrash() {
    if (this.listView == null || !this.isAdded()) {
      return;
    }
    FragmentActivity activity = this.requireActivity();
    // Removing from trash always uses the permanent deletion wording, regardless of trash
    // settings.
    String deleteString = getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738);
    ConfirmAlertDialog.show(activity, null,
        deleteString,
        getString(R.string.zm_btn_delete),
        getString(R.string.zm_btn_cancel),
        new OnDialogButtonClickListener() {
          @Override
          public void onPositiveClick() {
            LogHelper.e(TAG,"trashRemove PBXCallHistory");
            PhonePBXHistoryListView historyListView = listView;
            if (historyListView == null) {
              return;
            }
            // The list removes the entries, then hideLoading makes the parent leave select mode.
            historyListView.removeFromTrash();
            hideLoading();
          }
        });
  }

  @Override
  public View getListView() {
    return listView;
  }

  @Override
  public void showItemDetail(CallHistoryEntry data) {
    Fragment fragment = getParentFragment();
    if (!(fragment instanceof PhonePBXTabFragment)) {
      return;
    }

    if (!(data instanceof CmmSIPCallHistoryItemBean)) {
      return;
    }

    PhonePBXTabFragment tabFragment = (PhonePBXTabFragment) fragment;
    if (!StringUtils.isSameString(tabFragment.getSelectedItemId(), data.getId())) {
      return;
    }
    tabFragment.showHistoryDetail(new CallHistoryActionRequest((CmmSIPCallHistoryItemBean) data));
  }

  @Override
  public void refreshList() {
    boolean isEmptyRecycleBin = false;
    if (!CollectionUtils.isCollectionEmpty(callHistoryList)) {
      for (CallHistoryFilterItem filterItem : callHistoryList) {
        if (filterItem.getFilterType() == 7) {
          isEmptyRecycleBin = filterItem.isSelected();
          break;
        }
      }
    }

    if (isEmptyRecycleBin) {
      hideLoading();
    }
    reloadCallHistory();
    reloadAndRefresh();
    refreshAll();
  }

}
