/*
 * Shows the saved user accounts in a dialog fragment and lets the user switch to one, add another,
 * or sign out a selection. The pageName and showBottom arguments pick one of three modes: switch,
 * multi-select sign-out, or history with both bottom bars hidden. Switching and adding first store
 * a pending target in targetUid, targetSnsType, targetUrl and targetSwitching. When no live
 * session exists the fragment logs out at once; otherwise it shows a connecting dialog and waits
 * up to five seconds for app event 70. That event, the timeout runnable and the retry dialog all
 * act on the same pending target, and static trigger methods let helper listener classes reach the
 * private members.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.AccountPrefStore;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.SwitchAccountActivity;
import com.belrozo.videobox.fragment.adapter.SwitchAccountListAdapter;
import com.belrozo.videobox.login.AuthFailedDialog;
import com.belrozo.videobox.ptapp.LogoutHandler;
import com.belrozo.videobox.util.SessionHelper;
import com.belrozo.videobox.util.ZMAppPropDataHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.AnimationUtils2;
import com.belrozo.videobox.utils.VendorUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CQOptOutCallback;
import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.LogoutCallback;
import unnamed.PermissionResultRunnable;
import unnamed.SignOutDialogClickListener;
import unnamed.SwitchAccountFragmentListener;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.LoginFailListener;
import us.zoom.business.interfaces.PTAppEventListener;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.intunelib.ZmIntuneLoginManager;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Handles clicks for the add-account, select-all and sign-out buttons, and receives app events and
 * login-fail callbacks once onCreateView registers it with the main service; onDestroy removes
 * both registrations again.
 */
public class SwitchAccountFragment extends ZMDialogFragment implements View.OnClickListener, PTAppEventListener, LoginFailListener {
    private static final String TAG = "SwitchAccountFragment";
    /**
     * Wait before connectTimeoutRunnable runs when event 70 has not arrived. Each post first
     * removes any pending copy, so at most one timer is armed at a time.
     */
    private static final long CONNECT_TIMEOUT_MS = 5000L;
    private LinearLayout bottomLayout;
    private LinearLayout selectAccountLayout;
    /**
     * Bundle keys for the two account lists saved in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String ALL_ACCOUNTS_KEY = "all_account_list";
    private static final String SELECT_ACCOUNTS_KEY = "select_account_list";
    private SwitchAccountListAdapter adapter;
    /**
     * Holds a string resource id. It is used as the top bar title, and comparing it with
     * R.string.zm_btn_switch_account decides between the switch page and the sign-out page.
     */
    private int pageName;
    private boolean showBottomView = true;
    private RecyclerView recyclerView;
    private Button addAccountButton;
    private Button selectAllButton, signOutButton;
    /**
     * Current sign-out selection, or null when nothing is chosen. updateSignOutButton replaces it
     * wholesale, filterAccounts appends the active account on the first sign-out init, and it
     * survives recreation through the saved-state bundle.
     */
    private ArrayList<UserAccount> selectedAccounts;
    /**
     * Filled from the sign service on first creation or restored from saved state. filterAccounts
     * reorders it in place, active account first, and drops entries with an empty zoomUid.
     */
    private List<UserAccount> allAccounts;
    private String targetUid = "";
    /**
     * The code resets the target type to 102 after the target is used. onBeforeLogoutEvent reads
     * 102, or an empty uid or url, as no pending account.
     */
    private int targetSnsType = 102;
    private String targetUrl = "";

    /**
     * 为true时表示当前帐号重登时跳转到登录界面重登，否则跳转另一帐号
     */
    private boolean targetSwitching = false;
    /**
     * Default only; onCreateView sets the real mode from showBottomView and pageName before the
     * adapter is built.
     */
    SwitchAccountListAdapter.SwitchAccountPageType pageType = SwitchAccountListAdapter.SwitchAccountPageType.SwitchAccount;
    private boolean allSelected = false;
    private IMainService mainService;
    private IZmZRService zrService;
    private IZmSignService signService;
    /**
     * Recomputed from scratch on each call to signOutSelectedAccounts.
     */
    boolean foundSelfInSelection = false;
    private boolean hasPendingAction = false;
    /**
     * Posts the connect timeout. onDestroy removes every callback and message from it, so the
     * timer cannot fire after the fragment is destroyed.
     */
    private Handler handler = new Handler();
    /**
     * Runs when event 70 has not ended the wait in time. It closes the connecting dialog, then
     * acts only while the sign service reports web sign-on or authenticating and a messenger
     * object exists. A messenger that never connected, or a bad connection with a stream conflict,
     * leads to a forced logout and the pending action being done directly; any other state offers
     * a retry dialog instead.
     */
    private Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            showConnectingDialog(false);

            IZmSignService loginApp = getSignService(SwitchAccountFragment.this);
            if (loginApp != null && (loginApp.isWebSignedOn()
                || getSignService(SwitchAccountFragment.this).isAuthenticating())) {
                IIMChatService iimChatService = ServiceBridge.getInstance().getService(IIMChatService.class);
                if (iimChatService == null || iimChatService.getZoomMessenger() == null) {
                    return;
                }

                ZoomMessenger zoomMessenger = (ZoomMessenger)iimChatService.getZoomMessenger();
                if (zoomMessenger != null) {
                    // Example: hasEverConnected false forces logout regardless of connection
                    // state; connected before but now failing without a stream conflict falls
                    // through to the retry dialog.
                    if (!iimChatService.hasEverConnected() || (!zoomMessenger.isConnectionGood() && zoomMessenger.isStreamConflict())) {
                        // The logout result only gates the switch or the welcome screen that
                        // follows; login state and the room service are reset either way.
                        boolean success = LogoutHandler.getInstance().doLogout(1);
                        getSignService(SwitchAccountFragment.this).resetLoginState();

                        IZmZRService zmZRService = getZrService(SwitchAccountFragment.this);
                        if (zmZRService != null) {
                            zmZRService.onLogout();
                        }

                        // False means a specific account is pending; true means the add-account
                        // flow, which ends on the welcome screen with no target.
                        if (!isTargetSwitching(SwitchAccountFragment.this)) {
                            if (success) {
                                switchAccountStatic(getTargetSnsType(SwitchAccountFragment.this), SwitchAccountFragment.this,
                                        getTargetUid(SwitchAccountFragment.this), getTargetUrl(SwitchAccountFragment.this));
                            }

                            // The target is cleared even when logout failed, so a late event 70
                            // sees 102 and does nothing.
                            resetTargetSnsType(SwitchAccountFragment.this);
                            clearTargetUid(SwitchAccountFragment.this);
                            clearTargetUrl(SwitchAccountFragment.this);
                        } else {
                            // The flag is cleared before the success check, so a failed logout
                            // does not leave the fragment in add-account mode.
                            clearTargetSwitching(SwitchAccountFragment.this);
                            if (success) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("need_show_fingerprint", false);
                                bundle.putString("prefill_name", "");
                                bundle.putBoolean("need_load_cache", false);
                                WelcomeActivity.show(getContext(), false, false);
                                finishSwitchActivityStatic(SwitchAccountFragment.this);
                            }
                        }
                    } else {
                        // The target is not cleared on this branch, so retry can reuse it. Both
                        // retry paths post the timer again, and this runnable may run once more if
                        // event 70 still does not come.
                        if (getActivity() != null) {
                            SwitchAccountRetryDialog.show(
                                    getActivity(),
                                    new SwitchAccountRetryDialog.RetryListener() {
                                        @Override
                                        public void retry() {
                                            if (isTargetSwitching(SwitchAccountFragment.this)) {
                                                logoutAndShowLogin(SwitchAccountFragment.this);
                                            } else {
                                                switchAccountByArgs(
                                                        getTargetSnsType(SwitchAccountFragment.this),
                                                        SwitchAccountFragment.this,
                                                        getTargetUid(SwitchAccountFragment.this),
                                                        getTargetUrl(SwitchAccountFragment.this)
                                                );
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    };

    /**
     * Packs pageName and the showBottom flag as arguments, which onCreateView reads when there is
     * no saved state, then hands the fragment to a FragmentActionDispatcher wrapped in a
     * SwitchAccountFragmentListener.
     */
    public static void showInActivity(ZMActivity activity, int pageName, boolean showBottomView) {
        SwitchAccountFragment switchAccountFragment = new SwitchAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageName", pageName);
        bundle.putBoolean("showBottom", showBottomView);
        LogHelper.debug(TAG, "showInActivity pageName = " + pageName + " showBottomView = " + showBottomView, new Object[0]);
        switchAccountFragment.setArguments(bundle);
        new FragmentActionDispatcher(activity.getSupportFragmentManager()).dispatch(new SwitchAccountFragmentListener(switchAccountFragment));
    }

    /**
     * Adds the fragment over android.R.id.content with animation, tagged with the class name so a
     * fragment manager lookup by that tag finds it.
     */
    private static void addSignupToContainer(SwitchAccountFragment switchAccountFragment, FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        fragmentOps.addToContainerWithTag(android.R.id.content, switchAccountFragment, SwitchAccountFragment.class.getName());
    }

    /**
     * OnClickListener for View
     */
    @Override
    public void onClick(View v) {
        // A null view or any other id is ignored.
        if (v != null) {
            int viewId = v.getId();
            if (viewId == R.id.zm_signin_history_add_account) {
                onAddAccountClick();

            } else if (viewId == R.id.zm_switch_account_signout) {
                onSignOutClick();

            } else if (viewId == R.id.zm_signin_history_select_all){
                onSelectAllClick();
            }
        }
    }

    /**
     * 在自己账号在所有账号中时，置顶自己账号，并移除 zoomUid 为空的账号
     * @param isFirstInit 选中自己账号仅在 pageType 为 sign out 时，以及初始化时
     */
    private void filterAccounts(boolean isFirstInit) {
        // With no sign service, or no list or no active account, the list is left as it is.
        // Example: [B, A(active), C(empty uid)] becomes [A, B]; on the first init of the sign-out
        // page, A is also marked selected and added to selectedAccounts. A match needs both
        // zoomUid and url to be equal.
        if (signService != null) {
            UserAccount activeUserAc = signService.getActiveAccount();
            LogHelper.debug(TAG, "filerAccount getActiveAccountUID = " + (activeUserAc != null ? activeUserAc.zoomUid : ""), new Object[0]);
            if (allAccounts != null && activeUserAc != null) {
                LogHelper.debug(TAG, "filerAccount userAccounts size= " + allAccounts.size(), new Object[0]);
                UserAccount mergeAccount = null;
                List<UserAccount> needRemovedList = new ArrayList<>();
                for (UserAccount userAccount : allAccounts) {
                    if (TextUtils.equals(userAccount.zoomUid, activeUserAc.zoomUid)
                            && TextUtils.equals(userAccount.url, activeUserAc.url)) {
                        mergeAccount = userAccount;
                        if (pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout
                        && isFirstInit) {
                            // Runs only on the first init, so after recreation the restored
                            // selectedAccounts is used and the active account is not added twice.
                            userAccount.isSelected = true;
                            if (selectedAccounts == null) {
                                selectedAccounts = new ArrayList<>();
                            }
                            selectedAccounts.add(userAccount);
                            updateSignOutButton(selectedAccounts);
                        }
                    }

                    if (TextUtils.isEmpty(userAccount.zoomUid)) {
                        needRemovedList.add(userAccount);
                    }
                }

                // Removals are collected and applied after the loop, because removing inside the
                // for-each would throw ConcurrentModificationException.
                allAccounts.removeAll(needRemovedList);
                if (mergeAccount != null) {
                    // Removing and reinserting at index 0 moves the active account to the top
                    // without creating a duplicate.
                    allAccounts.remove(mergeAccount);
                    allAccounts.add(0, mergeAccount);
                }

                LogHelper.debug(TAG, "filerAccount userAccounts after filer size= " + allAccounts.size(), new Object[0]);
            }
        }
    }

    /**
     * Filters first so the adapter receives the cleaned, reordered list. The adapter is given data
     * only when the list has at least one entry, and select mode is on only for the sign-out page.
     */
    private void updateViews(boolean isFirstInit) {
        LogHelper.debug(TAG, "updateViews isFirst = " + isFirstInit, new Object[0]);
        filterAccounts(isFirstInit);
        if (allAccounts != null && allAccounts.size() > 0) {
            if (adapter != null) {
                adapter.setData(allAccounts);
                adapter.setSelectMode(pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout);
            }
        }

        // History mode hides both bars. bottomLayout and selectAccountLayout must already be
        // inflated, which onCreateView does before its first call here.
        if (!showBottomView) {
            bottomLayout.setVisibility(View.GONE);
            selectAccountLayout.setVisibility(View.GONE);

            return;
        }

        // The switch page shows the add-account bar; the sign-out page shows the select-all and
        // sign-out bar.
        if (pageName == R.string.zm_btn_switch_account) {
            bottomLayout.setVisibility(View.VISIBLE);
            selectAccountLayout.setVisibility(View.GONE);

        } else {
            bottomLayout.setVisibility(View.GONE);
            selectAccountLayout.setVisibility(View.VISIBLE);
        }
    }

    // 点击用户条目 switch account 的事件
    private void onSwitchAccountItemClick(boolean isCurrent, String uid, int snsType, final String url) {

        // With isCurrent true the switch goes through doSwitchAccount, possibly after the opt-out
        // check; with false the fragment resets login state and returns snsType, sUid and sUrl to
        // the host activity as RESULT_OK extras, then finishes it.
        LogHelper.debug(TAG, "click switch account item " + isCurrent + " snsType=" + snsType, new Object[0]);
        // On no network, checkNetworkUnavailable has already shown its dialog when it could; the
        // click is dropped.
        if (checkNetworkUnavailable()) {
            return;
        }

        if (isCurrent) {
            IPBXService ipbxService = ServiceBridge.getInstance().getService(IPBXService.class);
            if (ipbxService != null && ipbxService.needConfirmCQOptBeforeLogout()) {
                // The opt-out check gets a PermissionResultRunnable carrying this fragment, the
                // uid, snsType and url, and selector byte 1; doSwitchAccount is not called
                // directly on this path.
                ipbxService.checkAutoOptOutCQBeforeLogout(getActivity(), new PermissionResultRunnable(this, uid, snsType, url, (byte)1));

            } else {
                doSwitchAccount(uid, snsType, url);
            }

            return;
        }

        trackSignin(299, 87);
        LogHelper.debug(TAG, "switch account logout", new Object[0]);
        if (zrService != null) {
            zrService.onLogout();
        }

        if (signService != null) {
            signService.resetLoginState();
        }

        if (getActivity() != null){
            Intent intent = new Intent();
            intent.putExtra("snsType", snsType);
            intent.putExtra("sUid", uid);
            intent.putExtra("sUrl", url);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * 切换别的帐号或重登当前账号时调用
     */
    private void doSwitchAccount(final String uid, final int snsType, final String url) {
        // The target is stored before any check, so the immediate path, the timer, event 70 and
        // the retry dialog all read the same values. targetSwitching is set false so those paths
        // switch accounts instead of opening login.
        LogHelper.debug(TAG, "doSwitchAccount", new Object[0]);
        trackSignin(299, 87);

        // 设置目标参数到target变量中
        targetUid = uid;
        targetSnsType = snsType;
        targetUrl = url;
        targetSwitching = false;

        IIMChatService iimChatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        // If a service is missing, the method returns with the target already stored and no timer
        // armed.
        if (mainService == null || signService == null || iimChatService == null) {
            return;
        }

        // Without a login or a messenger there is no live session to wait on, so logout and the
        // switch happen at once and the target is reset to its empty state.
        if (!signService.isLoggedIn() || !iimChatService.hasZoomMessenger()) {
            boolean success = LogoutHandler.getInstance().doLogout(1);
            signService.resetLoginState();

            IZmZRService zmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
            if (zmZRService != null) {
                zmZRService.onLogout();
            }

            if (success) {
                switchAccount(targetSnsType, targetUid, targetUrl);
            }

            // 清除pending信息，恢复初始状态
            targetSnsType = 102;
            targetUid = "";
            targetUrl = "";
            return;
        }

        // The old callback is removed before the new post, so repeated taps do not stack timers.
        if (connectTimeoutRunnable != null) {
            handler.removeCallbacks(connectTimeoutRunnable);
        }
        showConnectingDialog(true);
        handler.postDelayed(connectTimeoutRunnable, CONNECT_TIMEOUT_MS);

        // 暂不清除 pending信息，等待回调后再处理
    }

    /**
     * Needs a sign service and a non-empty uid and url, else it only logs. A result of 0 opens the
     * welcome screen with its last flag false; any other result removes that account from the sign
     * service and opens the welcome screen with the flag true. The switch activity is finished in
     * both cases.
     */
    private void switchAccount(int snsType, String uid, String url) {
        if (signService == null || StringUtils.isEmptyOrNull(uid) || StringUtils.isEmptyOrNull(url)) {
            LogHelper.debug(TAG, "switchAccount return uid=" + uid + " url=" + url, new Object[0]);
            return;
        }

        MemLogEx.memlog("2Fno99GVGls", 1006, 1, "switchAccount");
        int result = signService.switchAccount(snsType, uid, url);
        LogHelper.debug(TAG, "switchAccount res = " + result, new Object[0]);

        // Callers on the timer and event paths showed the connecting dialog, so it is closed here
        // before navigating away.
        showConnectingDialog(false);

        if (result != 0) {
            signService.removeAccount(snsType, uid, url);
            WelcomeActivity.show(getContext(), false, true);

        } else {
            WelcomeActivity.show(getContext(), false, false);
        }

        finishSwitchActivity();
    }

    // 点击 add account 的入口方法
    private void onAddAccountClick() {
        // A failed network check returns before tracking, so step 298 is recorded only after the
        // limit check below has run.
        if (checkNetworkUnavailable()) {
            return;
        }

        LogHelper.debug(TAG, "onClickAddAccount", new Object[0]);
        // Example: four saved accounts lets the add proceed; five accounts, or a null list, shows
        // the unable-to-add dialog. The count is taken after filterAccounts dropped entries with
        // an empty zoomUid.
        if (allAccounts != null && allAccounts.size() < 5) {
            // Marks the flow as add-account, so the timer and event 70 send the user to login
            // instead of to a target account.
            targetSwitching = true;
            IPBXService ipbxService = ServiceBridge.getInstance().getService(IPBXService.class);
            if (ipbxService != null && ipbxService.needConfirmCQOptBeforeLogout()) {
                // CQOptOutCallback gets selector byte 1 here; confirmSignOut passes byte 0.
                ipbxService.checkAutoOptOutCQBeforeLogout(getActivity(), new CQOptOutCallback(this, (byte)1));
            } else {
                logoutAndShowLogin();
            }

        } else {
            if (getContext() != null) {
                new CommonAlertDialog.Builder(getContext())
                        .setTitle(R.string.zm_signin_unable_add_account_title_546560)
                        .setMessage(R.string.zm_signin_unable_add_account_desc_546560)
                        .setPositiveButton(R.string.zm_btn_close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }
        }

        trackSignin(298, 87);
    }

    /**
     * Same shape as doSwitchAccount but with no target: with no live session it logs out and opens
     * the welcome screen at once; with one it shows the connecting dialog and waits for event 70
     * or the timer. It uses the cached zrService, while doSwitchAccount looks the service up
     * again.
     */
    private void logoutAndShowLogin() {
        IIMChatService iimChatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (mainService == null || signService == null || iimChatService == null) {
            return;
        }

        if (!signService.isLoggedIn() || !iimChatService.hasZoomMessenger()) {
            boolean success = LogoutHandler.getInstance().doLogout(1);
            signService.resetLoginState();

            IZmZRService zmZRService = zrService;
            if (zmZRService != null) {
                zmZRService.onLogout();
            }

            if (success) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("need_show_fingerprint", false);
                bundle.putString("prefill_name", "");
                bundle.putBoolean("need_load_cache", false);
                WelcomeActivity.show(getContext(), false, false);
                finishSwitchActivity();
            }

            return;
        }

        // The old callback is removed first so only one timeout stays pending.
        if (connectTimeoutRunnable != null) {
            handler.removeCallbacks(connectTimeoutRunnable);
        }
        showConnectingDialog(true);
        handler.postDelayed(connectTimeoutRunnable, CONNECT_TIMEOUT_MS);

        // 暂不清除 pending信息，等待回调后再处理
    }

    /**
     * True tells the caller to abort. A missing main service gives false, so the action goes ahead
     * unchecked. With no network it returns true even when no dialog can be shown: a null context,
     * or a non-ZMActivity context, which is also reported.
     */
    private boolean checkNetworkUnavailable() {
        if (mainService == null) {
            return false;
        }

        if (!AudioTypeUtils.isNetworkAvailable(mainService.getGlobalContext())) {
            String strErrMsg = getResources().getString(R.string.zm_alert_network_disconnected);
            if (getContext() == null) {
                return true;

            } else if (!(getContext() instanceof ZMActivity)) {
                ErrorReporter.reportThrowable(new ClassCastException("SwitchAccountFragment-> loginZoom: " + getContext()));
                return true;
            }

            AuthFailedDialog.show((ZMActivity)getContext(), strErrMsg, getString(R.string.zm_mm_msg_network_unavailable));
            return true;
        }

        return false;
    }

    /**
     * Flips allSelected. Selecting marks every account except the active one on the switch page;
     * with no list or no active account the new selection is empty. Clearing unmarks all. Example
     * on the sign-out page with three accounts: select gives a list of three, the button reads
     * with (3), and updateSelectAllText sees 3 of 3 and shows the unselect text.
     */
    private void onSelectAllClick() {
        if (signService == null) {
            return;
        }

        allSelected = !allSelected;
        UserAccount activeUserAc = signService.getActiveAccount();
        ArrayList<UserAccount> list = new ArrayList<>();
        if (allSelected) {
            if (allAccounts != null && activeUserAc != null) {
                for (UserAccount userAccount : allAccounts) {
                    if (TextUtils.equals(userAccount.zoomUid, activeUserAc.zoomUid)
                    && TextUtils.equals(userAccount.url, activeUserAc.url)
                    && pageName == R.string.zm_btn_switch_account) {
                        continue;

                    } else {
                        userAccount.isSelected = true;
                        list.add(userAccount);
                    }
                }
            }

        } else {
            if (allAccounts != null) {
                for (UserAccount userAccount : allAccounts) {
                    userAccount.isSelected = false;
                }
            }
            selectedAccounts = null;
        }
        // The button update runs first because it stores the list in selectedAccounts, which
        // updateSelectAllText then compares with allAccounts.
        updateSignOutButton(list);
        updateViews(false);
        updateSelectAllText();
    }

    /**
     * 退出登录界面
     */
    private void closeFragment() {
        // Called from the top bar back action through triggerCloseFragment.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Does not call the superclass dismiss. Closing happens through the host's back press only
        // when the context is a SwitchAccountActivity; any other host just has the soft keyboard
        // hidden.
        if (getActivity() instanceof ZMActivity) {
            SoftInputUtils.hideSoftInput((ZMActivity)getActivity());
        }

        if (getContext() instanceof SwitchAccountActivity) {
            ((SwitchAccountActivity)getContext()).onBackPressed();
        }
    }

    // 点击退出
    private void onSignOutClick() {
        // Example: one selected account uses the singular title and text, two or more use the
        // plural ones, and an empty or null selection shows nothing; step 306 is tracked in every
        // case that passes the network check.
        if (checkNetworkUnavailable()) {
            return;
        }

        if (selectedAccounts != null && selectedAccounts.size() > 0) {
            if (selectedAccounts.size() == 1) {
                showSignOutConfirm(getString(R.string.zm_signout_account_546560), getString(R.string.zm_signout_account_desc_546560));
            } else {
                showSignOutConfirm(getString(R.string.zm_signout_accounts_546560), getString(R.string.zm_signout_accounts_desc_546560));
            }
        }

        trackSignin(306, 88);
    }

    private void showSignOutConfirm(String title, String content) {
        Activity activity = getActivity();
        // The cancel and sign-out buttons each get a SignOutDialogClickListener for this fragment,
        // differing only in the byte selector.
        DialogUtils.showAlertDialog(activity, title, content, R.string.zm_btn_cancel_160917, new SignOutDialogClickListener(this, (byte)0), R.string.zm_btn_signout, new SignOutDialogClickListener(this, (byte)1));
    }

    private void confirmSignOut(DialogInterface dialog, int which) {
        IPBXService ipbxService = ServiceBridge.getInstance().getService(IPBXService.class);
        // When the PBX service asks for an opt-out first, the sign-out waits on the
        // CQOptOutCallback with selector 0; otherwise it runs at once.
        if (ipbxService != null && ipbxService.needConfirmCQOptBeforeLogout()) {
            ipbxService.checkAutoOptOutCQBeforeLogout(getActivity(), new CQOptOutCallback(this, (byte)0));
        } else {
            signOutSelectedAccounts();
        }
    }

    /**
     * If the active account is in the selection, the whole session logs out through
     * signOutAllAccounts, and onLogoutEvent prunes the list when event 1 arrives. Otherwise each
     * selected account other than the active one is removed from the sign service, all of them are
     * dropped from allAccounts, and the views refresh here. Example: selecting B and C while A is
     * active removes B and C locally; selecting A and B logs everything out.
     */
    private void signOutSelectedAccounts() {
        if (selectedAccounts == null || signService == null) {
            return;
        }

        UserAccount activeUserAc = signService.getActiveAccount();
        if (activeUserAc == null) {
            return;
        }

        foundSelfInSelection = false;
        for (UserAccount userAccount : selectedAccounts) {
            // An empty zoomUid never counts as the active account, even if the active account's
            // uid is empty too.
            if (!TextUtils.isEmpty(userAccount.zoomUid)
                    && TextUtils.equals(activeUserAc.zoomUid, userAccount.zoomUid)
                    && TextUtils.equals(activeUserAc.url, userAccount.url)) {
                foundSelfInSelection = true;
            }
        }

        if (foundSelfInSelection) {
            signOutAllAccounts();

        } else {
            for (UserAccount userAccount : selectedAccounts) {
                if (!TextUtils.equals(activeUserAc.zoomUid, userAccount.zoomUid)
                || !TextUtils.equals(activeUserAc.url, userAccount.url)) {
                    if (signService != null) {
                        signService.removeAccount(userAccount.snsType, userAccount.zoomUid, userAccount.url);
                    }
                }

                if (allAccounts != null) {
                    allAccounts.remove(userAccount);
                }
            }
            // updateViews runs before the selection is cleared, then triggerRefreshAdapter
            // re-syncs the select-all text on the sign-out page.
            updateViews(false);
            updateSignOutButton(null);
            triggerRefreshAdapter(pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout);
        }

        trackSignin(307, 88);
    }

    /**
     * Needs a ZMActivity host; otherwise it returns, reporting a wrong host type. Saves the
     * account store with an empty pair of values, starts the logout with a LogoutCallback, and
     * records which tab to open on the next login.
     */
    private void signOutAllAccounts() {
        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("SwitchAccountFragment-> signOut: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();

        // Uses the existing store instance when one exists, otherwise a new one.
        AccountPrefStore accountDataHolder = AccountPrefStore.peekInstance();
        if (accountDataHolder == null) {
            accountDataHolder = new AccountPrefStore();
        }

        accountDataHolder.save("", "");

        LogoutHandler logoutHandler = LogoutHandler.getInstance();
        logoutHandler.startLogout(activity, new LogoutCallback((byte)1), 2);

        // A stored first tab wins; with none, tablets get TabletTabHome and other devices
        // Meetings.
        String third = PreferenceUtil.readStringValue(
                "im_view_first_tab",
                "");
        if (StringUtils.isEmptyOrNull(third)) {
            if (ZmDeviceUtils.isTabletNew(getContext())) {
                third = "TabletTabHome";
            } else {
                third = "Meetings";
            }
        }
        ZMAppPropDataHelper.getInstance()
                .setStringValue("android.prop.key.im.view.user.selected.tab", third);

        // For this vendor build, the boolean policy query is checked; only a successful query
        // whose result is false also logs out of the vendor login manager.
        if (VendorUtils.isVendor("intune")) {
            ZMPolicyDataHelper.BooleanQueryResult booleanQueryResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(11);
            if (booleanQueryResult.isSuccess()) {
                if (!booleanQueryResult.getResult()) {
                    ZmIntuneLoginManager.getInstance().doLogout();
                }
            }
        }
    }

    /**
     * Derives allSelected from the list sizes rather than from the toggle, so it stays correct
     * after single-item changes. Example: 2 of 3 selected shows the select-all text and false; 3
     * of 3 shows the unselect text and true; a null selection shows select-all.
     */
    private void updateSelectAllText() {
        if (selectedAccounts != null) {
            if (allAccounts != null && selectedAccounts.size() == allAccounts.size()) {
                selectAllButton.setText(R.string.zm_sip_unselect_all_169819);
                allSelected = true;

            }else {
                selectAllButton.setText(R.string.zm_sip_select_all_61381);
                allSelected = false;
            }
        } else {
            selectAllButton.setText(R.string.zm_sip_select_all_61381);
            allSelected =false;
        }
    }

    /**
     * A non-empty list enables the button and shows the count; null and empty both disable it and
     * restore the plain label and description.
     */
    private void updateSignOutButton(ArrayList<UserAccount> selectedAccountList) {
        if (selectedAccountList != null) {
            if (!selectedAccountList.isEmpty()) {
                signOutButton.setEnabled(true);

                // Example with two accounts: the label is the sign-out text followed by (2), and
                // the spoken description is the sign-out text, 2, then the plural accounts string;
                // one account uses the profile-account string.
                String text = getString(R.string.zm_btn_signout) + "(" + String.valueOf(selectedAccountList.size()) + ")";
                signOutButton.setText(text);

                String desc = getString(R.string.zm_btn_signout) + " "
                            + String.valueOf(selectedAccountList.size()) + " "
                            + (selectedAccountList.size() > 1
                                    ? getString(R.string.zm_signin_account_accounts_desc_546560)
                                    : getString(R.string.zm_lbl_profile_account_152735));
                signOutButton.setContentDescription(desc);

            }else {
                signOutButton.setText(R.string.zm_btn_signout);
                signOutButton.setEnabled(false);
                signOutButton.setContentDescription(getString(R.string.zm_btn_signout));
            }

        } else {
            signOutButton.setText(R.string.zm_btn_signout);
            signOutButton.setContentDescription(getString(R.string.zm_btn_signout));
            signOutButton.setEnabled(false);
        }
        // The given list, which may be null or empty, becomes selectedAccounts, so callers pass
        // the full new selection, not a change.
        selectedAccounts = selectedAccountList;
    }

    /**
     * 切换账号（或重登）时，显示或关闭等待框
     */
    public void showConnectingDialog(boolean show) {
        if (isConnectingDialogShown() == show) {
            return;
        }

        if (getContext() == null) {
            return;

        } else if (!(getContext() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("SwitchAccountFragment-> Switch_Connecting: " + getContext()));
            return;
        }

        ZMActivity zmActivity = (ZMActivity)getContext();
        // An inactive host is skipped with a warning, so no dialog transaction is attempted on it.
        if (!zmActivity.isActive()) {
            LogHelper.warn(TAG, "Switch_Connecting, why it is called while the activity is not active?");
            return;
        }

        FragmentManager fm = zmActivity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        if (show) {
            WaitingDialog.newInstance(R.string.zm_msg_connecting, true).show(fm, "Switch_Connecting");

        } else {
            WaitingDialog dlg = (WaitingDialog) fm.findFragmentByTag("Switch_Connecting");
            if (dlg != null) {
                dlg.dismiss();
            }
        }
    }

    /**
     * Shown means a fragment with the Switch_Connecting tag is present in the host's fragment
     * manager; a missing or non-ZMActivity context counts as not shown.
     */
    public boolean isConnectingDialogShown() {
        if (getContext() == null) {
            return false;

        } else if (!(getContext() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("SwitchAccountFragment-> isConnecting: " + getContext()));
            return false;
        }

        FragmentManager fragmentManager = ((ZMActivity)getContext()).getSupportFragmentManager();
        if (fragmentManager == null) {
            return false;
        }

        WaitingDialog dlg = (WaitingDialog) fragmentManager.findFragmentByTag("Switch_Connecting");
        return dlg != null;
    }

    /**
     * The result code is passed before the step in the tracking call. Nothing is recorded without
     * a main service.
     */
    private void trackSignin(int step, int result) {
        if (mainService != null) {
            mainService.trackingSigninInteract(67, 68, 2, result, step);
        }
    }

    /**
     * 更新账号列表
     */
    private void triggerRefreshAdapter(boolean isFirstInit) {
        if (isFirstInit) {
            updateSelectAllText();
        }
        adapter.setSelectMode(isFirstInit);
    }

    /**
     * Event 1 goes to onLogoutEvent and event 70 to onBeforeLogoutEvent; other ids are only
     * logged. Both handlers post a named task to the event task manager instead of touching the
     * views here.
     */
    @Override
    public void onPTAppEvent(int eventId, long result) {
        LogHelper.debug(TAG, "onPTAppEvent event = " + eventId + " result = " + result, new Object[0]);
        switch (eventId) {
            case 1:
                onLogoutEvent(result);
                break;
            case 70:
                onBeforeLogoutEvent(result);
                break;
            default:
                break;
        }
    }

    /**
     * Ends the wait begun by doSwitchAccount or logoutAndShowLogin: closes the connecting dialog,
     * cancels the timer, then either logs out and opens the welcome screen in add-account mode or
     * switches to the stored target.
     */
    public void onBeforeLogoutEvent(long result) {
        getNonNullEventTaskManagerOrThrowException().post("sinkBeforeLogout", new EventTask("sinkBeforeLogout") {
            @Override
            public void run(EventData ui) {
                // The posted task acts only when the EventData it receives is this fragment type.
                if (!(ui instanceof SwitchAccountFragment)) {
                    return;
                }

                showConnectingDialog(false);
                Runnable toDoRunnable = SwitchAccountFragment.this.connectTimeoutRunnable;
                if (toDoRunnable != null) {
                    handler.removeCallbacks(toDoRunnable);
                }

                // The flag is cleared before the result is checked, so a failed result shows the
                // toast and the fragment leaves add-account mode anyway.
                if (isTargetSwitching(SwitchAccountFragment.this)) {
                    // 退出当前帐号，调入登录页面，进行重新登录，不会向其他帐号切换
                    clearTargetSwitching(SwitchAccountFragment.this);

                    if (result != 0) {
                        ToastUtils.show(R.string.zm_alert_login_failed, 1);
                        return;
                    }

                    boolean success = LogoutHandler.getInstance().doLogout(1);
                    if (signService != null) {
                        signService.resetLoginState();
                    }

                    if (zrService != null) {
                        zrService.onLogout();
                    }

                    if (success) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("need_show_fingerprint", false);
                        bundle.putString("prefill_name", "");
                        bundle.putBoolean("need_load_cache", false);
                        WelcomeActivity.show(getContext(), false, false);
                        finishSwitchActivity();
                    }

                } else {
                    // targetSnsType 初始值为 102，表示没有待切换的帐号
                    if (targetSnsType == 102 || StringUtils.isEmptyOrNull(targetUid) || StringUtils.isEmptyOrNull(targetUrl)) {
                        // 暂不处理。
                        return;
                    }

                    // Only a result of 0 goes ahead. Any other result shows a toast and keeps the
                    // stored target.
                    if (result == 0) {
                        boolean success = LogoutHandler.getInstance().doLogout(1);
                        if (signService != null) {
                            signService.resetLoginState();
                        }

                        if (zrService != null) {
                            zrService.onLogout();
                        }

                        if (success) {
                            switchAccount(targetSnsType, targetUid, targetUrl);
                        }

                        // The target is reset after use, so a second event 70 hits the no-target
                        // return above.
                        targetSnsType = 102;
                        targetUid = "";
                        targetUrl = "";

                    } else {
                        ToastUtils.show(R.string.zm_alert_login_failed, 1);
                    }
                }
            }
        });
    }

    /**
     * Acts only on the sign-out page. Every selected account is removed from the sign service and
     * from allAccounts before the views are rebuilt, and a null selection removes nothing.
     * The selection is cleared only after the list refresh, and the web-logout handling comes
     * last.
     */
    public void onLogoutEvent(long result) {
        getNonNullEventTaskManagerOrThrowException().post("sinkLogout", new EventTask("sinkLogout") {
            @Override
            public void run(EventData ui) {
                if (!(ui instanceof SwitchAccountFragment)) {
                    return;
                }

                showConnectingDialog(false);
                // On other page types the task only closes the connecting dialog.
                if (pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout) {
                    for (UserAccount userAccount : selectedAccounts != null ? selectedAccounts : new ArrayList<UserAccount>()) {
                        if (signService != null) {
                            signService.removeAccount(userAccount.snsType, userAccount.zoomUid, userAccount.url);
                        }

                        if (allAccounts != null) {
                            allAccounts.remove(userAccount);
                        }
                    }
                    SwitchAccountFragment.updateViewsNotFirst(SwitchAccountFragment.this);
                    SwitchAccountFragment.clearSelection(SwitchAccountFragment.this);
                    SwitchAccountFragment.triggerRefreshAdapter(SwitchAccountFragment.this,
                            pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout);

                    // Forwards through onWebLogoutResult to handleWebLogout, which can close the
                    // host and open the welcome screen, so it runs after the list work.
                    SwitchAccountFragment.handleLogoutResult(SwitchAccountFragment.this, result);
                }
            }
        });
    }

    private void onWebLogoutResult(long result) {
        handleWebLogout(result);
    }

    private void switchAccountDirect(String uid, int snsType, String url) {
        doSwitchAccount(uid, snsType, url);
    }

    /**
     * Only logs the message; no dialog is shown from here.
     */
    @Override
    public void onShowPasswordExpiredDialog(String message) {
        LogHelper.debug(TAG, "onShowPasswordExpiredDialog url = " + message, new Object[0]);
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
    }

    @Override
    public void onPTAppCustomEvent(int eventId, long result) {

    }

    /**
     * On first creation the arguments supply the config; on recreation the saved state supplies it
     * along with both account lists. It then fetches services, builds the views, picks pageType,
     * wires the adapter listeners, registers for events, loads accounts when needed and runs
     * updateViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Defaults are the switch page title and a visible bottom bar.
                pageName = bundle.getInt("pageName", R.string.zm_btn_switch_account);
                showBottomView = bundle.getBoolean("showBottom", true);
            }
        } else {
            pageName = savedInstanceState.getInt("pageName", R.string.zm_btn_switch_account);
            showBottomView = savedInstanceState.getBoolean("showBottom", true);

            allAccounts = savedInstanceState.getParcelableArrayList(ALL_ACCOUNTS_KEY);
            selectedAccounts = savedInstanceState.getParcelableArrayList(SELECT_ACCOUNTS_KEY);
        }

        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        zrService = ServiceBridge.getInstance().getService(IZmZRService.class);

        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (iZmSignService != null) {
            // signService stays null when the service is absent, and most actions then return
            // early.
            signService = iZmSignService;
        }

        View root = inflater.inflate(R.layout.zm_sign_in_switch_account_layout, container, false);

        ZMPrismDefaultTopBar topBar = root.findViewById(R.id.panelTitleBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    triggerCloseFragment(SwitchAccountFragment.this);
                }
            });
            // A zero pageName is skipped, since it is used as a string resource id.
            if (pageName > 0) {
                topBar.setTitle(getString(pageName));
            }
        }

        addAccountButton = (Button) root.findViewById(R.id.zm_signin_history_add_account);
        recyclerView = (RecyclerView) root.findViewById(R.id.zm_signin_history_recyclerview);
        selectAccountLayout = (LinearLayout) root.findViewById(R.id.zm_signin_history_select_account_layout);
        bottomLayout = (LinearLayout) root.findViewById(R.id.zm_signin_history_bottom_layout);

        selectAllButton = root.findViewById(R.id.zm_signin_history_select_all);
        selectAllButton.setOnClickListener(this);

        signOutButton = (Button) root.findViewById(R.id.zm_switch_account_signout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (getContext() != null) {
            // Orientation 1 is DividerItemDecoration.VERTICAL. The first row on the switch or
            // sign-out page gets extra bottom space of one margin and no divider offset, the last
            // row gets no offset, and every other row is indented left by the margin before the
            // usual divider offset.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1) {
                // Falls back to zero when no context or resources are available when the
                // decoration is built.
                private final float margin = getContext() != null && getContext().getResources() != null ? getContext().getResources().getDimension(R.dimen.zm_margin_largest) : 0;

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (parent.getAdapter() == null) {
                        return;
                    }

                    int count = parent.getAdapter().getItemCount();
                    if (position == 0 && (pageType == SwitchAccountListAdapter.SwitchAccountPageType.SwitchAccount
                            || pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout)) {
                        outRect.bottom = (int) (outRect.bottom + margin);
                        return;
                    }

                    if (position == count - 1) {
                        outRect.setEmpty();
                    } else {
                        outRect.left = (int) (outRect.left + margin);
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            };

            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        // Visible bottom plus the switch title gives SwitchAccount; visible bottom with any other
        // title gives Signout; hidden bottom gives History.
        if (showBottomView) {
            if (pageName == R.string.zm_btn_switch_account) {
                pageType = SwitchAccountListAdapter.SwitchAccountPageType.SwitchAccount;
            } else {
                pageType = SwitchAccountListAdapter.SwitchAccountPageType.Signout;
            }
        } else {
            pageType = SwitchAccountListAdapter.SwitchAccountPageType.History;
        }

        LogHelper.debug(TAG, "pageType = " + pageType.name() + " mPageName =" + getString(pageName) + " showBottomView=" + showBottomView, new Object[0]);

        adapter = new SwitchAccountListAdapter(getActivity(), pageType);
        recyclerView.setAdapter(adapter);
        // One listener class wraps this fragment for both the select and the switch callbacks.
        adapter.setOnSelectAccountListener(new SwitchAccountFragmentListener(this));
        adapter.setOnSwitchAccountListener(new SwitchAccountFragmentListener(this));

        addAccountButton.setOnClickListener(this);
        signOutButton.setOnClickListener(this);

        // Registered here and removed in onDestroy, so events only arrive while the view exists.
        if (mainService != null) {
            mainService.addPTUIListener(this);
            mainService.addLoginFailListener(this);
        }

        // Example: on recreation allAccounts is restored, so isFirstInit is false and nothing is
        // reloaded. When switching many accounts is disabled the list stays null, isFirstInit is
        // true, and updateViews leaves the adapter without data.
        boolean noNeedLoadFromZoom = iZmSignService == null
                || iZmSignService.isMultipleAccountsSwitchDisabled();
        boolean isFirstInit = allAccounts == null;
        if (!noNeedLoadFromZoom && allAccounts == null && signService != null) {
            allAccounts = signService.getUserAccounts();
        }

        LogHelper.debug(TAG, "isMultipleAccountsSwitchDisabled = " + noNeedLoadFromZoom + " userAccounts size=" + (allAccounts == null ? 0 : allAccounts.size()), new Object[0]);

        updateViews(isFirstInit);
        // Re-applies a restored selection to the button label and the select-all text.
        if (selectedAccounts != null) {
            updateSignOutButton(selectedAccounts);
            updateSelectAllText();
        }

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageName", pageName);
        outState.putBoolean("showBottom", showBottomView);
        if (allAccounts != null) {
            // The cast requires allAccounts to be an ArrayList at runtime.
            outState.putParcelableArrayList(ALL_ACCOUNTS_KEY, (ArrayList)allAccounts);
        }
        // A null selection is stored as null and read back as null in onCreateView.
        outState.putParcelableArrayList(SELECT_ACCOUNTS_KEY, selectedAccounts);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.debug(TAG, "onDestroy", new Object[0]);
        // Clears the pending timeout along with any other queued work on this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (mainService != null) {
            mainService.removePTUIListener(this);
            mainService.removeLoginFailListener(this);
        }
    }

    public static void updateViewsNotFirst(
            SwitchAccountFragment fragment) {
        fragment.updateViews(false);
    }

    /**
     * Closes any dialog tagged WaitingDialog in the parent fragment manager, a different tag from
     * Switch_Connecting, allowing state loss, then tries to return to the welcome screen.
     */
    private void handleWebLogout(long result) {
        LogHelper.info(TAG, "handleOnWebLogout, result=%d", result);
        FragmentManager fragmentManager = getParentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("WaitingDialog");
        if (fragment instanceof ZMDialogFragment) {
            ZMDialogFragment dialogFragment = (ZMDialogFragment)fragment;
            dialogFragment.dismissAllowingStateLoss();
        }

        finishToWelcome();
    }

    /**
     * Removes the stored common-area token key only when it is present.
     */
    private static void clearCommonAreaToken() {
        if (PreferenceUtil.containsKey("zm_common_area_token")) {
            PreferenceUtil.clearKeys("zm_common_area_token");
        }
    }

    public static void triggerClearCommonAreaToken() {
        clearCommonAreaToken();
    }

    private void updateSession() {
        SessionHelper.update(1, false);
    }

    public static void clearSelection(SwitchAccountFragment fragment) {
        fragment.updateSignOutButton(null);
    }

    public static void onSignOutConfirmed(
            SwitchAccountFragment fragment, DialogInterface dialog, int which) {
        fragment.confirmSignOut(dialog, which);
    }

    /**
     * Nothing happens without a main service, or while it reports a stream conflict before logout.
     * Otherwise every other activity in the stack is finished, then the welcome screen opens and
     * the host finishes.
     */
    private void finishToWelcome() {
        if (mainService == null) {
            return;
        }

        if(mainService.isStreamConflictPreLogout()){
            return;
        }

        finishOtherActivities();

        if (getActivity() != null) {
            mainService.showWelcomeActivity(getActivity(), false,false);
            getActivity().finish();
        }
    }

    /**
     * Walks the in-process stack from the last index down to 0, finishing each activity except the
     * front one and skipping null entries.
     */
    private void finishOtherActivities() {
        ZMActivity currentActivity = ZMActivity.getFrontActivity();
        int count = ZMActivity.getInProcessActivityCountInStack();
        if (count > 0) {
            for (int index = count - 1; index >= 0; index--) {
                Activity tmpActivity = ZMActivity.getInProcessActivityInStackAt(index);
                if (tmpActivity == null
                        || currentActivity == tmpActivity) {
                    continue;
                }
                tmpActivity.finish();
            }
        }
    }

    /**
     * Only a SwitchAccountActivity host is closed; the slide transition is applied after finish so
     * it replaces the default exit animation.
     */
    private void finishSwitchActivity() {
        if (getContext() instanceof SwitchAccountActivity) {
            finishOtherActivities();
            SwitchAccountActivity instances = (SwitchAccountActivity) getContext();
            instances.finish();
            AnimationUtils2.overrideTransition(instances,
                    R.anim.zm_slide_in_right,
                    R.anim.zm_slide_out_left);
        }
    }

    /**
     * Static entry points for helper listener classes. The argument order differs from the
     * instance methods: triggerSwitchAccount(type, fragment, uid, url) calls
     * switchAccountDirect(uid, type, url).
     */
    public static void triggerSwitchAccount(int i, SwitchAccountFragment switchAccountFragment, String str, String str2) {
        switchAccountFragment.switchAccountDirect(str, i, str2);
    }

    public static void triggerSwitchItemClick(SwitchAccountFragment switchAccountFragment, boolean isCurrent, String str, int i, String str2) {
        switchAccountFragment.onSwitchAccountItemClick(isCurrent, str, i, str2);
    }

    public static void triggerSignOutSelected(SwitchAccountFragment accountFragment) {
        accountFragment.signOutSelectedAccounts();
    }

    public static void triggerLogoutAndLogin(SwitchAccountFragment accountFragment) {
        accountFragment.logoutAndLoginAgain();
    }

    private void logoutAndLoginAgain() {
        logoutAndShowLogin();
    }

    /**
     * Returns the field itself, so callers see and can change the live selection.
     */
    public static ArrayList getSelectedAccounts(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.selectedAccounts;
    }

    /**
     * Returns the live account list, not a copy.
     */
    public static List getAllAccounts(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.allAccounts;
    }

    public static String getTargetUid(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.targetUid;
    }

    public static int getTargetSnsType(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.targetSnsType;
    }

    public static String getTargetUrl(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.targetUrl;
    }

    public static boolean isTargetSwitching(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.targetSwitching;
    }

    public static void clearTargetUid(SwitchAccountFragment switchAccountFragment) {
        switchAccountFragment.targetUid = "";
    }

    public static void clearTargetUrl(SwitchAccountFragment switchAccountFragment) {
        switchAccountFragment.targetUrl = "";
    }

    /**
     * Same reset value that doSwitchAccount and onBeforeLogoutEvent use to mark no pending target.
     */
    public static void resetTargetSnsType(SwitchAccountFragment switchAccountFragment) {
        switchAccountFragment.targetSnsType = 102;
    }

    public static void clearTargetSwitching(SwitchAccountFragment switchAccountFragment) {
        switchAccountFragment.targetSwitching = false;
    }

    public static IZmZRService getZrService(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.zrService;
    }

    public static IZmSignService getSignService(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.signService;
    }

    /**
     * Reorders (type, fragment, uid, url) into doSwitchAccount(uid, type, url); the retry dialog
     * uses it to restart a switch.
     */
    public static void switchAccountByArgs(int i, SwitchAccountFragment switchAccountFragment, String str, String str2) {
        switchAccountFragment.doSwitchAccount(str, i, str2);
    }

    public static Handler getHandler(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.handler;
    }

    /**
     * Exposes the same runnable instance the handler posts, so removing it through the handler
     * cancels the pending timeout.
     */
    public static Runnable getConnectTimeoutRunnable(SwitchAccountFragment switchAccountFragment) {
        return switchAccountFragment.connectTimeoutRunnable;
    }

    public static void onNetworkDialogDismissed(SwitchAccountFragment switchAccountFragment, DialogInterface dialog, int which) {
        switchAccountFragment.dismissNetworkDialog(dialog, which);
    }

    public static void finishSwitchActivityStatic(SwitchAccountFragment activity) {
        activity.finishSwitchActivity();
    }

    public static void switchAccountStatic(int i, SwitchAccountFragment switchAccountFragment, String str, String str2) {
        switchAccountFragment.switchAccount(i, str, str2);
    }

    /**
     * Closes the dialog it is given and records tracking step 308.
     */
    private void dismissNetworkDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        trackSignin(308, 88);
    }

    public static void triggerCloseFragment(SwitchAccountFragment switchAccountFragment) {
        switchAccountFragment.closeFragment();
    }

    public static void addSignupFragment(SwitchAccountFragment switchAccountFragment, FragmentOps fragmentOps) {
        addSignupToContainer(switchAccountFragment, fragmentOps);
    }

    public static void triggerRefreshAdapter(SwitchAccountFragment switchAccountFragment, boolean isFirstInit) {
        switchAccountFragment.triggerRefreshAdapter(isFirstInit);
    }

    public static void handleLogoutResult(SwitchAccountFragment switchAccountFragment, long result) {
        switchAccountFragment.onWebLogoutResult(result);
    }

    public static void logoutAndShowLogin(SwitchAccountFragment switchAccountFragment) {
        switchAccountFragment.logoutAndShowLogin();
    }

    /**
     * Applies a new selection from outside; the button update stores the list before the
     * select-all text compares sizes.
     */
    public static void updateSelectedAccounts(SwitchAccountFragment switchAccountFragment, ArrayList arrayList) {
        switchAccountFragment.refreshSelectedAccounts(arrayList);
    }

    private void refreshSelectedAccounts(ArrayList<UserAccount> list) {
        updateSignOutButton(list);
        updateSelectAllText();
    }
}
