/*
 * Shows the PSI call history list with a header whose controls differ between tablets and phones.
 * The header has a More menu for editing and voicemail. A select mode floats a bottom panel window
 * that offers select-all, delete and clear-all. Call, call-log, registration, voicemail-indicator
 * and buddy events arrive through listeners registered in onCreateView and onResume, and removed
 * in onDestroyView and onPause. Several of them end in scheduleRefresh, which debounces list
 * refreshes on a main-thread handler. The inSelectMode flag gates refreshes and the panel, and
 * refreshIfVisible re-derives the header buttons and the empty view from the list count.
 */
package us.zoom.zphone.zpsi.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import unnamed.BundleFactory;
import com.google.common.eventbus.Subscribe;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.IMainService;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.WindowInsetsUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipCallHistoryBinding;
import us.zoom.videomeetings.databinding.ZmSipSelectAllBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipCallStateNotifier;
import us.zoom.zphone.server.CmmSIPLineMgr;
import us.zoom.zphone.eventbus.SelectionStateEvent;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpsi.CallHistory;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.IPSICallLogServiceListenerUI;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import us.zoom.core.helper.LogHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.eventbus.EventBus;

public class PSICallHistoryFragment extends ZMDialogFragment
    implements View.OnClickListener, ZMBuddySyncInstance.ZMBuddyListListener, us.zoom.android.navigation.BackPressable {

  private static final String TAG = "PhoneCallHistoryFragment";
  protected static final String ARG_MISSED_HISTORY_KEY = "ARG_IS_MISSED_CALL_HISTORY";

  /**
   * Tags put on More menu items, so clicks and binding compare the tag instead of the title text.
   */
  enum MoreMenuAction {
    NONE, EDIT, VOICEMAIL
  }

  protected ZmSipCallHistoryBinding binding;
  /**
   * Non-null only while the select-mode panel is attached to the window. onClick and
   * onSelectModeEvent check it before touching the panel buttons.
   */
  private ZmSipSelectAllBinding selectAllBinding;

  private boolean inSelectMode;

  /**
   * Runs refreshRunnable on the main thread, because several listeners may call scheduleRefresh
   * from event callbacks.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Reloads the list first, then recomputes the header buttons and the empty view so they match
   * the new count.
   */
  private Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      binding.listviewCallHistory.refreshList();
      refreshIfVisible();
    }
  };

  /**
   * Updated only by updateMoreNotifier. Read by updateButtons and, through the static accessors,
   * by MoreMenuItemBinder.
   */
  private int missedCount = 0;
  private boolean hasNewMessage = false;

  /**
   * A terminated call changes the history, but refreshing during select mode is skipped so the
   * user's current selection stays intact.
   */
  private ICallServiceListenerUI.CallServiceListener callServiceListener =
      new ICallServiceListenerUI.CallServiceListenerAdapter() {
        @Override
        public void OnCallTerminate(String callId, int endReason) {
          super.OnCallTerminate(callId, endReason);
          if (!isInSelectMode()) {
            scheduleRefresh();
          }
        }
      };

  /**
   * A call state change reloads the data and leaves select mode, so any selection built on the old
   * data is dropped.
   */
  private SipCallStateNotifier.SimpleStateListener callStatusListener = new SipCallStateNotifier.SimpleStateListener() {
    @Override
    public void onCallStateChanged() {
      super.onCallStateChanged();
      binding.listviewCallHistory.reloadData();
      exitSelectMode();
      refreshIfVisible();
    }

    @Override
    public void onRegisterStateChanged() {
      super.onRegisterStateChanged();
      refreshIfVisible();
    }
  };

  private IPSICallLogServiceListenerUI.IPSICallLogServiceListener callHistoryCallBack =
      new IPSICallLogServiceListenerUI.IPSICallLogServiceListener() {
        @Override
        public void onNotifyCallHistoryUpdated() {
          scheduleRefresh();
        }
      };

  /**
   * Voicemail activation and SIP info changes can add or remove the voicemail entry, so the More
   * button visibility is recomputed. Count changes go to updateMoreNotifier.
   */
  private IPSICallServiceListenerUI.IPSICallServiceListener psiListener =
      new IPSICallServiceListenerUI.IPSICallServiceListener() {
    @Override
    public void onWMIActive(boolean activated) {
      refreshMoreButton();
    }

    @Override
    public void onSipInfoUpdated() {
      refreshMoreButton();
    }

    @Override
    public void onWMIMessageCountChanged(int oldMsgCount, int newMsgCount, boolean hasMessage) {
      LogHelper.debug(TAG,
          "OnWMIMessageCountChanged() called with: oldMsgCount = [" + oldMsgCount + "], newMsgCount = [" + newMsgCount
              + "], hasMessage = [" + hasMessage + "]", new Object[0]);
      updateMoreNotifier(newMsgCount, hasMessage);
    }
  };

  /**
   * The missed-only flag travels in the arguments bundle and is read in onCreateView.
   */
  public static PSICallHistoryFragment newInstance(boolean isMissedCallHistory) {
    Bundle args = BundleFactory.newBundleWithBoolean(ARG_MISSED_HISTORY_KEY, isMissedCallHistory);
    PSICallHistoryFragment fragment = new PSICallHistoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static void dispatchMoreMenuAction(PSICallHistoryFragment fragment, MenuItem2 item) {
    fragment.handleMoreMenuAction(item);
  }

  /**
   * Static accessors let MoreMenuItemBinder read the badge state without touching private fields.
   */
  public static int getMissedCount(PSICallHistoryFragment fragment) {
    return fragment.missedCount;
  }

  public static boolean hasNewMessage(PSICallHistoryFragment fragment) {
    return fragment.hasNewMessage;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the fragment embedded in its parent view instead of shown as a dialog.
    setShowsDialog(false);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = ZmSipCallHistoryBinding.inflate(inflater);

    binding.btnListEdit.setOnClickListener(this);
    // Restores only the select-mode flag saved in onSaveInstanceState, under the same
    // "mIsInSelectMode" key.
    if (savedInstanceState != null) {
      inSelectMode = savedInstanceState.getBoolean("mIsInSelectMode");
    }

    binding.listviewCallHistory.setParentFragment(this);

    Bundle arguments = getArguments();
    if (arguments != null) {
      binding.listviewCallHistory.setShowMissedHistory(arguments.getBoolean(ARG_MISSED_HISTORY_KEY));
    }

    // Tablets show the filter row and the keyboard button. Phones show the new-nav header with
    // More and exit buttons. So only one set of click listeners is wired.
    if (ZmDeviceUtils.isTabletNew()) {
      binding.layoutFilter.setVisibility(View.VISIBLE);
      binding.layoutHeaderNewNav.setVisibility(View.GONE);
      binding.ivKeyboard.setOnClickListener(this);
    } else {
      binding.layoutFilter.setVisibility(View.GONE);
      binding.layoutHeaderNewNav.setVisibility(View.VISIBLE);
      binding.btnMore.setOnClickListener(this);
      binding.btnExitMode.setOnClickListener(this);
    }

    // Each listener added here is removed in onDestroyView. Adding them again without that removal
    // would register them twice.
    ICallServiceListenerUI.getInstance().addListener(callServiceListener);
    CmmSIPCallManager.getInstance().addStateListener(callStatusListener);
    IPSICallLogServiceListenerUI.getInstance().addListener(callHistoryCallBack);
    IPSICallServiceListenerUI.getInstance().addListener(psiListener);
    EventBus.getInstance().addSubscriberMethods(this);

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
    CmmSIPCallManager.getInstance().removeStateListener(callStatusListener);
    IPSICallLogServiceListenerUI.getInstance().removeListener(callHistoryCallBack);
    EventBus.getInstance().unregister(this);
    IPSICallServiceListenerUI.getInstance().removeListener(psiListener);
    // Drops any pending delayed refresh, so refreshRunnable never runs after the view is gone.
    handler.removeCallbacksAndMessages(null);
    // Detaches the select-mode panel window, which is added to the activity's window manager and
    // is not part of this view tree.
    hideInSelectView();
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    // The buddy listener is tied to resume and pause, so buddy updates are only handled while the
    // fragment is resumed.
    MessengerModule.getInstance().getBuddySyncInstance().removeListener(this);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isInSelectMode()) {
      scheduleRefresh();
    }
    MessengerModule.getInstance().getBuddySyncInstance().addListener(this);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("mIsInSelectMode", inSelectMode);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Refreshes when the page becomes visible, unless select mode is active, in which case the
    // selection is left as is.
    if (isVisibleToUser && isAdded()) {
      if (!isInSelectMode()) {
        scheduleRefresh();
      }
    }
  }


  public boolean isInSelectMode() {
    return inSelectMode;
  }

  /**
   * Debounce: any pending run is cancelled before posting. Calls at 0ms, 400ms and 900ms therefore
   * yield one refresh at 1900ms.
   */
  public void scheduleRefresh() {
    handler.removeCallbacks(refreshRunnable);
    handler.postDelayed(refreshRunnable, 1000);
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Only tablets change their header with orientation; the keyboard button hides in landscape.
    if (!ZmDeviceUtils.isTabletNew(getContext())) {
      return;
    }
    updateButtons();
  }

  public void addCallHistory(@Nullable CallHistory callHistory) {
    if (callHistory == null) {
      return;
    }

    binding.listviewCallHistory.addCallHistory(callHistory);
  }

  /**
   * Refreshing the empty view here may also end select mode if the last item was removed.
   */
  public void removeCallHistory(String id) {
    binding.listviewCallHistory.removeHistory(id);
    updateEmptyView();
  }

  /**
   * The flag must be set before showInSelectView, because onSelectModeEvent, which that method
   * calls, returns early when not in select mode.
   */
  public void enterSelectMode() {
    inSelectMode = true;
    showInSelectView();
    refreshIfVisible();
    binding.listviewCallHistory.enterSelectMode();
    // The main service is optional; without it only this fragment enters select mode.
    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
    if (service != null) {
      service.imActivityEnterSelectMode(getActivity());
    }
  }

  /**
   * Returns false when already out of select mode. Clearing the flag first matters:
   * refreshIfVisible can reach updateEmptyView, which calls exitSelectMode again, and that nested
   * call then returns false instead of recursing.
   */
  public boolean exitSelectMode() {
    if (inSelectMode) {
      inSelectMode = false;
      refreshIfVisible();
      hideInSelectView();
      binding.listviewCallHistory.exitSelectMode();
      IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
      if (service != null) {
        service.imActivityExitSelectMode(getActivity());
      }
      return true;
    }
    return false;
  }

  /**
   * Builds the bottom panel as a separate application-panel window over the activity. It is not
   * focusable and not touch-modal, so touches outside it still reach the activity.
   */
  private void showInSelectView() {
    if (getActivity() == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (activity instanceof ZMActivity) {
      ZMActivity zmActivity = (ZMActivity) activity;
      selectAllBinding = ZmSipSelectAllBinding.inflate(LayoutInflater.from(zmActivity));
      selectAllBinding.selectAll.setOnClickListener(this);
      selectAllBinding.delete.setOnClickListener(this);
      selectAllBinding.clearAll.setOnClickListener(this);
      selectAllBinding.recover.setVisibility(View.GONE);

      WindowManager windowManager = getActivity().getWindowManager();
      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
      layoutParams.format = PixelFormat.RGBA_8888;
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
          | WindowManager.LayoutParams.FLAG_FULLSCREEN
          | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
      // On tablets the width and x offset come from the window bounds; in landscape the width is
      // one pixel less than the right bound. Phones span the full width.
      if (ZmDeviceUtils.isTabletNew(zmActivity)) {
        boolean isL = UiUtils.isLandscape(zmActivity);
        UiUtils.Bounds bounds = WindowInsetsUtils.getWindowBounds(zmActivity, isL);
        layoutParams.width = isL ? bounds.getRight() - 1 : bounds.getRight();
        layoutParams.x = bounds.getLeft();
      } else {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      }
      layoutParams.height = getResources().getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height);
      layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
      windowManager.addView(selectAllBinding.getRoot(), layoutParams);
      // State 0 with no selection sets the initial panel buttons: delete hidden and the select-all
      // label shown.
      SelectionStateEvent event = new SelectionStateEvent();
      event.setSelectAllState(0);
      onSelectModeEvent(event);
    } else {
      // A non-ZMActivity host gets no panel; the problem is reported, and select mode continues
      // without it.
      ErrorReporter.reportThrowable(new ClassCastException("PhoneCallHistoryFragment-> showInSelectView: " + getActivity()));
    }
  }

  private void hideInSelectView() {
    if (getActivity() == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (activity instanceof ZMActivity) {
      ZMActivity zmActivity = (ZMActivity) activity;
      WindowManager windowManager = zmActivity.getWindowManager();
      if (selectAllBinding != null) {
        windowManager.removeView(selectAllBinding.getRoot());
      }
      // Cleared even when no panel was attached, so later clicks and events treat the panel as
      // absent.
      selectAllBinding = null;
    } else {
      ErrorReporter.reportThrowable(new ClassCastException("PhoneCallHistoryFragment-> hideInSelectView: " + getActivity()));
    }
  }

  private void toggleSelectMode() {
    if (isInSelectMode()) {
      exitSelectMode();
    } else {
      enterSelectMode();
    }
  }

  private void openDialpad() {
    exitSelectMode();

    if (ZmDeviceUtils.isTabletNew(getContext())) {
      // Select mode is left first. Tablets show the dial keyboard as a dialog and phones open it
      // as an activity.
      SipDialKeyboardFragment.showAsDialog(getFragmentManagerByType(1), true);
    } else {
      SipDialKeyboardFragment.showAsActivity(this, 0);
    }
  }

  /**
   * Toggles between all and none. The event reports state 2 after selecting everything and 3 after
   * unselecting, which picks the Unselect all or Select all label.
   */
  private void toggleSelectAll() {
    int state = 0;
    if (binding.listviewCallHistory.isAllSelected()) {
      binding.listviewCallHistory.unselectAll();
    } else {
      binding.listviewCallHistory.selectAll();
      state = 1;
    }
    refreshIfVisible();
    SelectionStateEvent event = new SelectionStateEvent();
    event.setSelectedCount(getSelectedCount());
    event.setSelectAllState(state != 0 ? 2 : 3);
    onSelectModeEvent(event);
  }

  private void onClearAllClick() {
    // Without network the clear is abandoned before any dialog appears.
    if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
      return;
    }
    ConfirmAlertDialog.show(requireActivity(), getString(R.string.zm_btn_clear_all_12050),
        getString(R.string.zm_pbx_trash_msg_remove_all_history_232709), getString(R.string.zm_btn_clear_all_12050),
        getString(R.string.zm_btn_cancel), new us.zoom.uicommon.interfaces.OnDialogButtonClickListener() {
          @Override
          public void onPositiveClick() {
            LogHelper.info(TAG, "clearPBXCallHistory");
            clearCallHistory();
            exitSelectMode();
          }
        });
  }

  private void onDeleteClick() {
    if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
      return;
    }
    showDeleteConfirm();
  }

  private void showMoreMenu() {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    MenuPopup menu = MenuPopup.create(activity);
    menu.setGravity(Gravity.END);
    menu.setWidth(UiUtils.dpToPx(190.0F));

    List<MenuItem2> items = new ArrayList<>();

    // Edit is offered only with at least one history entry and no stream conflict. Voicemail is
    // offered only when a voicemail number is available. With neither, no popup is shown.
    if (hasCallHistory() && !CmmSIPCallManager.getInstance().isStreamConflict()) {
      MenuItem2 edit = new MenuItem2(getString(R.string.zm_btn_edit));
      edit.setTag(MoreMenuAction.EDIT);
      items.add(edit);
    }

    if (hasVoiceMail()) {
      MenuItem2 voiceMail = new MenuItem2(getString(R.string.zm_sip_voicemail_37980));
      voiceMail.setTag(MoreMenuAction.VOICEMAIL);
      items.add(voiceMail);
    }

    menu.setOnMenuItemClickListener(item -> handleMoreMenuAction(item));
    menu.setOnBindListener(new MoreMenuItemBinder(this));

    if (!items.isEmpty()) {
      menu.setItems(items);
      menu.showAsDropDown(binding.btnMore);
    }
  }

  private void handleMoreMenuAction(MenuItem2 item) {
    if (MoreMenuAction.EDIT == item.getTag()) {
      toggleSelectMode();
    } else if (MoreMenuAction.VOICEMAIL == item.getTag()) {
      callVoiceMail();
    }
  }

  /**
   * Parsed as (history and no conflict) or voicemail, which matches the two conditions that add
   * items in showMoreMenu.
   */
  private void refreshMoreButton() {
    boolean showMore = hasCallHistory() && !CmmSIPCallManager.getInstance().isStreamConflict()
        || hasVoiceMail();
    binding.btnMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
  }

  private void refreshIfVisible() {
    // Skipped while hidden or detached; the next scheduleRefresh or visibility change recomputes.
    if (getUserVisibleHint() && isAdded()) {
      updateButtons();
      updateEmptyView();
    }
  }

  private void updateEmptyView() {
    int count = binding.listviewCallHistory.getCount();
    // An empty list leaves select mode, since there is nothing left to select.
    if (count == 0) {
      binding.txtEmptyView.setVisibility(View.VISIBLE);
      exitSelectMode();
    } else {
      binding.txtEmptyView.setVisibility(View.GONE);
    }
    updateButtons();
  }

  /**
   * The voicemail number is passed as both the short name and the name. Nothing is dialed when the
   * integration is missing or the number is empty.
   */
  private void callVoiceMail() {
    exitSelectMode();
    PhoneProtos.SipPhoneIntegration integration = CmmSIPLineMgr.getInstance().getSipPhoneIntegration();
    if (integration != null) {
      String voiceMail = integration.getVoiceMail();
      if (!StringUtils.isEmptyOrNull(voiceMail)) {
        notifyParentCall(voiceMail, voiceMail);
      }
    }
  }

  public void scrollToTop() {
    binding.listviewCallHistory.smoothScrollToPosition(0);
  }

  @Override
  public void onClick(View v) {
    if (v == null) {
      return;
    }

    int id = v.getId();
    if (id == R.id.btnListEdit) {
      toggleSelectMode();
    } else if (id == R.id.ivKeyboard) {
      openDialpad();
    } else if (id == R.id.btnMore) {
      showMoreMenu();
    } else if (id == R.id.btnExitMode) {
      toggleSelectMode();
    }

    // Panel buttons have no ids checked above, so they are matched by view reference, and only
    // while the panel exists.
    if (selectAllBinding != null) {
      if (v == selectAllBinding.delete) {
        onDeleteClick();
      } else if (v == selectAllBinding.clearAll) {
        onClearAllClick();
      } else if (v == selectAllBinding.selectAll) {
        toggleSelectAll();
      }
    }
  }

  /**
   * Dialing is delegated to the parent. With any other parent the call is silently skipped.
   */
  public void notifyParentCall(String shortName, String name) {
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof PSIPhoneCallBaseFragment) {
      ((PSIPhoneCallBaseFragment) parentFragment).callNumber(shortName, name);
    }
  }

  @Override
  public void onBuddyListUpdate() {
    scheduleRefresh();
  }

  @Override
  public void onBuddyInfoUpdate(List<String> list, List<String> changedList) {
    binding.listviewCallHistory.updateBuddyInfo(changedList);
  }

  /**
   * Returns true to consume the back press only when it ended select mode.
   */
  @Override
  public boolean onBackPressed() {
    if (isInSelectMode()) {
      toggleSelectMode();
      return true;
    }
    return false;
  }

  private int getSelectedCount() {
    return binding.listviewCallHistory.getSelectedCount();
  }

  private void clearCallHistory() {
    binding.listviewCallHistory.clearAllHistory();
    binding.listviewCallHistory.refreshList();

  }

  private void removeSelectedHistory() {
    binding.listviewCallHistory.deleteSelectedHistory();
    binding.listviewCallHistory.refreshList();
  }

  private boolean hasCallHistory() {
    return binding.listviewCallHistory.getCount() > 0;
  }

  private boolean hasVoiceMail() {
    if (!CmmPSIServiceHelper.getInstance().isCallLogReady()) {
      return false;
    }
    PhoneProtos.SipPhoneIntegration integration = CmmSIPLineMgr.getInstance().getSipPhoneIntegration();
    return integration != null && !StringUtils.isEmptyOrNull(integration.getVoiceMail());
  }

  /**
   * Tablets switch the edit button between Edit and Done and hide the filter row in landscape when
   * there is nothing to edit. Phones swap the More and exit buttons and show the notifier dot only
   * outside select mode, when there are missed calls or a new message.
   */
  public void updateButtons() {
    final boolean isLargeMode = ZmDeviceUtils.isTabletNew();
    final boolean isLandscapeMode = isLargeMode && UiUtils.isLandscape(this.getContext());

    if (isInSelectMode()) {
      if (isLargeMode) {
        binding.ivKeyboard.setVisibility(View.GONE);
        binding.btnListEdit.setText(R.string.zm_btn_done);
        binding.btnListEdit.setVisibility(View.VISIBLE);
      } else {
        binding.layoutFilter.setVisibility(View.GONE);
        binding.layoutHeaderNewNav.setVisibility(View.VISIBLE);
        binding.btnMore.setVisibility(View.GONE);
        binding.btnExitMode.setVisibility(View.VISIBLE);
        binding.ivMoreNotifier.setVisibility(View.GONE);
      }
    } else {
      if (isLargeMode) {
        binding.ivKeyboard.setVisibility(isLandscapeMode ? View.GONE : View.VISIBLE);
        binding.btnListEdit.setText(R.string.zm_btn_edit);
        binding.btnListEdit.setVisibility(hasCallHistory() && !CmmSIPCallManager.getInstance().isStreamConflict()
            ? View.VISIBLE : View.GONE);
        binding.layoutFilter
            .setVisibility(isLandscapeMode && binding.btnListEdit.getVisibility() == View.GONE ? View.GONE
                : View.VISIBLE);
      } else {
        binding.layoutFilter.setVisibility(View.GONE);
        binding.layoutHeaderNewNav.setVisibility(View.VISIBLE);
        binding.btnMore.setVisibility(View.VISIBLE);
        binding.btnExitMode.setVisibility(View.GONE);
        binding.ivMoreNotifier.setVisibility(missedCount > 0 || hasNewMessage ? View.VISIBLE : View.GONE);
      }
    }
  }

  public void showDeleteConfirm() {
    Context context = requireActivity();
    String toast;
    int selectCount = getSelectedCount();
    // Exactly one selected item uses the singular string with the call-history label. Any other
    // count, for example 3, uses the plural string filled with "3".
    if (selectCount == 1) {
      toast = getResources().getString(R.string.zm_sip_delete_x_items_one_169819,
          context.getString(R.string.zm_sip_call_history_61381));
    } else {
      toast = getResources().getString(R.string.zm_sip_delete_x_items_other_169819, String.valueOf(selectCount));
    }
    String content = getResources().getString(R.string.zm_sip_msg_delete_history_other_169819);
    if (TextUtils.isEmpty(toast)) {
      return;
    }
    ConfirmAlertDialog.show(context, toast, content, getString(R.string.zm_btn_delete),
        getString(R.string.zm_btn_cancel), new us.zoom.uicommon.interfaces.OnDialogButtonClickListener() {
          @Override
          public void onPositiveClick() {
            removeSelectedHistory();
            exitSelectMode();
          }
        });
  }

  @Subscribe
  public void onSelectModeEvent(SelectionStateEvent event) {
    LogHelper.info(TAG, "[onEventInSelectMode],event:%s", event.toString());
    // Events are ignored when detached, outside select mode, or before the panel exists. This is
    // why showInSelectView fills the panel only after creating it.
    if (!isAdded() || !isInSelectMode() || selectAllBinding == null) {
      return;
    }

    // Clear-all and select-all depend on the call log being ready. Clear-all appears only while
    // nothing is selected, so it never sits beside delete.
    if (CmmPSIServiceHelper.getInstance().isCallLogReady()) {
      selectAllBinding.clearAll.setVisibility(event.getSelectedCount() > 0 ? View.GONE : View.VISIBLE);
      selectAllBinding.selectAll.setVisibility(View.VISIBLE);
    } else {
      selectAllBinding.clearAll.setVisibility(View.GONE);
      selectAllBinding.selectAll.setVisibility(View.GONE);
    }
    selectAllBinding.delete.setVisibility(event.getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
    selectAllBinding.delete.setText(getString(R.string.zm_btn_delete_count_169819, event.getSelectedCount()));
    // state 2 means every item is selected
    if (event.getSelectAllState() == 2) {
      selectAllBinding.selectAll.setText(getString(R.string.zm_sip_unselect_all_169819));
    } else {
      selectAllBinding.selectAll.setText(getString(R.string.zm_sip_select_all_61381));
    }
  }

  /**
   * Tablets return before storing, so there the stored count and flag keep their previous values.
   * The dot shows only when the More button is visible.
   */
  private void updateMoreNotifier(int missedCount, boolean hasNewMessage) {
    if (ZmDeviceUtils.isTabletNew()) {
      return;
    }

    binding.ivMoreNotifier
        .setVisibility((missedCount > 0 || hasNewMessage) && binding.btnMore.getVisibility() == View.VISIBLE
            ? View.VISIBLE : View.GONE);
    // Stored after the dot is set, for later use by updateButtons and the voicemail badge binder.
    this.missedCount = missedCount;
    this.hasNewMessage = hasNewMessage;
  }
}
