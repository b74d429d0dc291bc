/*
 * Shows an action sheet of audio options for the current meeting and routes each tapped item to an
 * audio action. setData reads the local user's audio status and fills the adapter with items keyed
 * by action numbers. updateActionText swaps in the entry for action 119; its label depends on the
 * audio type and its flag comes from isCallingVoIP. onActionClick dispatches by action number, and
 * the record-audio branch may first request the permission, whose result comes back through
 * onRequestPermissionsResult as a posted task that runs handlePermissionResult. Two live-data
 * observers registered in onViewCreated refresh or dismiss the sheet and are removed in
 * onDestroyView.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.CallInActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.BaseAudioStateMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ConfAudioModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipAudioModel;
import com.belrozo.videobox.config.ConfigHelper;
import com.belrozo.videobox.fragment.SwitchAudioSourceDialog;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.utils.meeting.MeetingHelper;
import us.zoom.internal.helper.MeetingStateHelper;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BuilderUtils;
import androidx.lifecycle.Observer;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ActionSheetAdapter;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuActionItem;
import us.zoom.videomeetings.R;

public class ZmAudioBottomSheet extends ZmBaseActionSheet {
    /**
     * Request code sent with the record-audio permission request; handlePermissionResult acts only
     * on results that carry this same code.
     */
    protected static final int REQUEST_CODE_RECORD_AUDIO = 8000;
    private static final String TAG = "ZmAudioBottomSheet";
    /**
     * Mute state copied from the audio status in setData; toggleMute sends its opposite to the
     * audio model.
     */
    protected boolean isMuted = false;
    /**
     * Result of the last connectVoIP call; passed into the action-119 item and kept across
     * recreation under the key "mIsCallingVoIP".
     */
    private boolean isCallingVoIP = false;
    /**
     * Holds the live-data observers so onDestroyView can remove them all at once.
     */
    private final ConfLiveDataHolder liveDataObserverManager = new ConfLiveDataHolder();

    /**
     * Starts the call-me flow; a host activity that is not a ZMActivity is reported as a
     * ClassCastException instead of being cast.
     */
    private void onClickCallMe() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("ZmAudioBottomSheet-> onClickBtnCallMe: " + getActivity()));
        } else {
            MeetingHelper.callMe((ZMActivity) getActivity());
        }
    }

    /**
     * Asks the current audio state manager to connect VoIP for the current conference instance
     * type and stores the result first, because updateActionText reads isCallingVoIP into the new
     * item. Dismisses when the local user or its audio status is missing. Audio type 2 gets a
     * phone-or-tablet specific label, type 1 the switch-to-VoIP label, and any other type leaves
     * the item unchanged.
     */
    private void refreshAudioType() {
        this.isCallingVoIP = AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().connectVoIP(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        Context context = getContext();
        if (context != null) {
            CmmUser myself = AppHelper.getMyself();
            if (myself == null) {
                dismiss();
                return;
            }
            ConfAppProtos.CmmAudioStatus audioStatusObj = myself.getAudioStatusObj();
            if (audioStatusObj == null) {
                dismiss();
                return;
            }
            long audiotype = audioStatusObj.getAudiotype();
            if (2 == audiotype) {
                updateActionText(ZmDeviceUtils.isPhone(context) ? R.string.zm_btn_wifi_or_cellular_data_251315 : R.string.zm_btn_wifi_256074);
            } else if (1 == audiotype) {
                updateActionText(R.string.zm_btn_switch_to_voip);
            }
        }
    }

    /**
     * Opens the call-in screen with request code 1003; as in onClickCallMe, a host that is not a
     * ZMActivity is only reported.
     */
    private void onClickDialIn() {
        if (getActivity() != null) {
            if (!(getActivity() instanceof ZMActivity)) {
                ErrorReporter.reportThrowable(new ClassCastException("ZmAudioBottomSheet-> onClickBtnDialIn: " + getActivity()));
                return;
            }
            ZMActivity activity = (ZMActivity) getActivity();
            if (activity != null) {
                CallInActivity.show(activity, 1003);
            }
        }
    }

    /**
     * Sends the inverse of the cached isMuted to the audio model; the sheet is dismissed even when
     * no model is found.
     */
    private void toggleMute() {
        PipAudioModel pipAudioModel = (PipAudioModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfAudioModel.class.getName());
        if (pipAudioModel != null) {
            pipAudioModel.setMuted(!this.isMuted);
        }
        dismiss();
    }

    private void showSwitchAudioSource() {
        SwitchAudioSourceDialog.showDialog(getFragmentManager());
        dismiss();
    }

    /**
     * Transaction body for dismissIfShowing: removes the sheet with reordering and animation
     * enabled.
     */
    private static void applyFragmentConfig(Fragment fragment, FragmentOps transaction) {
        transaction.setReorderingAllowed(true);
        transaction.setAnimated(true);
        transaction.remove(fragment);
    }

    /**
     * Disconnects audio through the current audio state manager, then closes the sheet.
     */
    private void leaveAudio() {
        AudioStatusMgrFactory.getInstance().getCurrentAudioStatusMgr().disconnectAudio();
        dismiss();
    }

    /**
     * Only results for RECORD_AUDIO under request code 8000 are acted on: 0 (PERMISSION_GRANTED)
     * refreshes the VoIP item, and -1 (PERMISSION_DENIED) shows the unable-access dialog. Null
     * arrays do nothing.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions != null && grantResults != null) {
            for (int i2 = 0; i2 < permissions.length; i2++) {
                if ("android.permission.RECORD_AUDIO".equals(permissions[i2]) && requestCode == REQUEST_CODE_RECORD_AUDIO) {
                    int i3 = grantResults[i2];
                    if (i3 == 0) {
                        refreshAudioType();
                    } else if (i3 == -1) {
                        if (!(getActivity() instanceof ZMActivity)) {
                            return;
                        }
                        ZMActivity activity = (ZMActivity) getActivity();
                        if (activity != null) {
                            PermissionUnableAccessDialog.showUnableAccessDialog(activity.getSupportFragmentManager(), "android.permission.RECORD_AUDIO");
                        }
                    }
                }
                // Runs on every loop pass, whether or not the entry matched, so the sheet closes
                // after the first entry. The denied branch returns before reaching this when the
                // host is not a ZMActivity.
                dismiss();
            }
        }
    }

    /**
     * Creates a fresh adapter before setData fills it; without a context neither happens.
     */
    public void initDataSet() {
        Context context = getContext();
        if (context != null) {
            this.mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(context);
            setData(context);
        }
    }

    /**
     * Returns false only when the record-audio permission request was started; every other path,
     * including unknown actions and a missing activity or adapter, returns true.
     */
    public boolean onActionClick(Object obj) {
        if (getActivity() == null || this.mMenuAdapter == null) {
            return true;
        }
        if (!(obj instanceof MenuActionItem)) {
            return true;
        }
        MenuActionItem item = (MenuActionItem) obj;
        LogHelper.logFormat("audio action sheet", "onClick: item : " + item.getAction(), new Object[0]);
        switch (item.getAction()) {
            case 116:
                leaveAudio();
                break;
            case 117:
                showSwitchAudioSource();
                break;
            case 118:
                toggleMute();
                break;
            case 119:
                MonitorLogger.trackEvent(63);
                // A nonzero check result starts a request, including -1 for a host that is not a
                // ZMActivity. refreshAudioType then runs later, from handlePermissionResult.
                if (checkPermission("android.permission.RECORD_AUDIO") != 0) {
                    requestPermissionsCompat(new String[]{"android.permission.RECORD_AUDIO"}, REQUEST_CODE_RECORD_AUDIO);
                    return false;
                }
                refreshAudioType();
                break;
            case 120:
                MonitorLogger.trackEvent(64);
                onClickDialIn();
                break;
            case 121:
                MonitorLogger.trackEvent(65);
                // When call-me is reported unsupported, a message dialog is shown and
                // onClickCallMe is not called.
                if (MeetingHelper.isCallMeNotSupported()) {
                    showMessageDialog(getString(R.string.zm_call_by_phone_country_not_support_129757));
                    break;
                } else {
                    onClickCallMe();
                    break;
                }
        }
        return true;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Observers are tied to the view lifecycle, so they are removed before the view goes away.
     */
    public void onDestroyView() {
        this.liveDataObserverManager.removeObservers();
        super.onDestroyView();
    }

    public int onGetlayout() {
        return R.layout.zm_action_sheet;
    }

    /**
     * The result is not handled inline. It is posted as a named task that receives the sheet as
     * its event data and calls handlePermissionResult with the captured arguments.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final int code = requestCode;
        final String[] requestedPermissions = permissions;
        final int[] results = grantResults;
        getNonNullEventTaskManagerOrThrowException().post("AudioBottomSheetPermissionResult", new EventTask("AudioBottomSheetPermissionResult") {
            public void run(EventData eventData) {
                ((ZmAudioBottomSheet) eventData).handlePermissionResult(code, requestedPermissions, results);
            }
        });
    }

    /**
     * Stored under the same key that onViewCreated reads back.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("mIsCallingVoIP", this.isCallingVoIP);
    }

    /**
     * A saved bundle restores isCallingVoIP before the observers are registered.
     */
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (bundle != null) {
            this.isCallingVoIP = bundle.getBoolean("mIsCallingVoIP");
        }
        registerLiveDataObservers();
    }

    /**
     * Clears the adapter, then rebuilds the items from the local user's audio status. Dismisses
     * and returns, leaving the adapter empty, when the conf app is not ready or the user, its
     * audio status or the default conference context is missing.
     */
    public void setData(Context context) {
        ActionSheetAdapter menuAdapter = this.mMenuAdapter;
        if (menuAdapter != null) {
            menuAdapter.setData(null);
            ArrayList<MenuActionItem> arrayList = new ArrayList<>();
            // i starts as a color resource; in the type-1 branch it is read as a color before
            // being reused for the mute label string.
            int i = R.color.zm_v2_txt_primary;
            if (!BuilderUtils.isConfAppReady()) {
                dismiss();
                return;
            }
            CmmUser myself = AppHelper.getMyself();
            if (myself == null) {
                dismiss();
                return;
            }
            ConfAppProtos.CmmAudioStatus audioStatusObj = myself.getAudioStatusObj();
            if (audioStatusObj == null) {
                dismiss();
                return;
            } else if (ConfInstMgr.getInstance().getDefaultConfContext() == null) {
                dismiss();
                return;
            } else {
                long audiotype = audioStatusObj.getAudiotype();
                this.isMuted = audioStatusObj.getIsMuted();
                // Type 2 updates action 119, then adds dial-in (120) when isZmPhoneCallActive and
                // call-me (121) when isTelephonyCallActive. A missing state manager counts as
                // false for both.
                if (2 == audiotype) {
                    int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
                    AudioStatusMgrFactory instance = AudioStatusMgrFactory.getInstance();
                    BaseAudioStateMgr currentAudioStatusMgr = instance != null ? instance.getCurrentAudioStatusMgr() : null;
                    updateActionText(ZmDeviceUtils.isPhone(context) ? R.string.zm_btn_wifi_or_cellular_data_251315 : R.string.zm_btn_wifi_256074);
                    boolean isZmPhoneCallActive = currentAudioStatusMgr != null ? currentAudioStatusMgr.isZmPhoneCallActive() : false;
                    if (isZmPhoneCallActive) {
                        arrayList.add(new MenuActionItem(context.getString(R.string.zm_btn_dial_in), 120, color));
                    }
                    boolean isTelephonyCallActive = currentAudioStatusMgr != null ? currentAudioStatusMgr.isTelephonyCallActive() : false;
                    if (isTelephonyCallActive) {
                        arrayList.add(new MenuActionItem(context.getString(R.string.zm_callout_btn_callme_251315), 121, color));
                    }
                } else if (0 == audiotype) {
                    dismiss();
                } else if (1 == audiotype) {
                    int color2 = context.getResources().getColor(i);
                    updateActionText(R.string.zm_btn_switch_to_voip);
                    AudioStatusMgrFactory instance2 = AudioStatusMgrFactory.getInstance();
                    BaseAudioStateMgr currentAudioStatusMgr2 = instance2 != null ? instance2.getCurrentAudioStatusMgr() : null;
                    boolean isZmPhoneCallActive2 = currentAudioStatusMgr2 != null ? currentAudioStatusMgr2.isZmPhoneCallActive() : false;
                    if (isZmPhoneCallActive2) {
                        arrayList.add(new MenuActionItem(context.getString(R.string.zm_btn_dial_in), 120, color2));
                    }
                    if (audioStatusObj.getIsMuted()) {
                        i = R.string.zm_btn_unmute_phone;
                    } else {
                        i = R.string.zm_btn_mute_phone;
                    }
                    arrayList.add(new MenuActionItem(context.getString(i), 118, color2));
                }
                // No items are built for audio types other than 1 and 2, so the adapter stays
                // empty for those.
                this.mMenuAdapter.addAll(arrayList);
            }
        }
    }

    /**
     * Shows a one-button alert: OK only closes it, back cancels it, and an outside touch does not.
     */
    private void showMessageDialog(String str) {
        if (getContext() != null) {
            CommonAlertDialog create = new CommonAlertDialog.Builder(getContext()).setMessage((CharSequence) str).setPositiveButton(R.string.zm_btn_ok, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).create();
            create.setCancelable(true);
            create.setCanceledOnTouchOutside(false);
            create.show();
        }
    }

    /**
     * Shows the sheet only when shouldShow allows it for this tag; showNow commits the transaction
     * immediately.
     */
    public static void show(FragmentManager fragmentManager) {
        if (ZmBaseActionSheet.shouldShow(fragmentManager, "ZmAudioBottomSheet", null)) {
            new ZmAudioBottomSheet().showNow(fragmentManager, "ZmAudioBottomSheet");
        }
    }

    /**
     * Replaces the item for action 119 with label i and the current isCallingVoIP flag. Nothing
     * changes when VoIP is not enabled, the state manager is missing or there is no adapter.
     */
    private void updateActionText(int i) {
        Context context = getContext();
        if (context != null) {
            int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
            BaseAudioStateMgr baseAudioStateMgr = null;
            AudioStatusMgrFactory instance = AudioStatusMgrFactory.getInstance();
            if (instance != null) {
                baseAudioStateMgr = instance.getCurrentAudioStatusMgr();
            }
            if (baseAudioStateMgr != null ? baseAudioStateMgr.isVoIPEnabled() : false) {
                if (this.mMenuAdapter != null) {
                    this.mMenuAdapter.updateAction(119, new MenuActionItem(context.getString(i), 119, this.isCallingVoIP, 0, color));
                }
            }
        }
    }

    /**
     * Requests only when the host is a ZMActivity; otherwise the call is skipped and no result
     * arrives.
     */
    public void requestPermissionsCompat(String[] permissions, int requestCode) {
        if ((getActivity() instanceof ZMActivity) && ((ZMActivity) getActivity()) != null) {
            ZmPermissionUIUtils.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * Returns the platform result for this process's pid and uid. A host that is not a ZMActivity,
     * or a check that throws, gives -1 (PERMISSION_DENIED). An empty or null name throws
     * IllegalArgumentException through Intrinsics.
     */
    public int checkPermission(String str) {
        if (!(getActivity() instanceof ZMActivity)) {
            return -1;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity == null) {
            return -1;
        }
        if (!StringUtils.isEmptyOrNull(str)) {
            try {
                return activity.checkPermission(str, Process.myPid(), Process.myUid());
            } catch (Throwable unused) {
                return -1;
            }
        } else {
            Intrinsics.throwIllegalArgument("permission is null");
            return 0;
        }
    }

    /**
     * Removes the sheet found by its tag through the dispatcher; does nothing when no such
     * fragment is attached.
     */
    public static void dismissIfShowing(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag("ZmAudioBottomSheet");
        if (fragment != null) {
            new FragmentActionDispatcher(fragmentManager).dispatch(fragmentOps -> applyFragmentConfig(fragment, fragmentOps));
        }
    }

    /**
     * Registers two observers on the activity's conference live data, scoped to the view lifecycle
     * owner.
     */
    private void registerLiveDataObservers() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED, new Observer() {
            public void handleChanged(Boolean bool) {
                // Refreshes through updateIfExists only when MeetingStateHelper reports not in a
                // meeting and the feature flag is on.
                if (!MeetingStateHelper.isInMeeting() && ConfigHelper.isFeatureEnabled()) {
                    ZmAudioBottomSheet.this.updateIfExists();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleChanged((Boolean) obj);
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer() {
            public void handleViewModeChanged(ZmConfViewMode zmConfViewMode) {
                // A null mode is reported and the sheet stays open; SILENT_VIEW closes the sheet,
                // and any other mode is ignored.
                if (zmConfViewMode == null) {
                    ErrorReporter.reportNullPointer("ON_CONF_VIEW_MODE_CHANGED");
                } else if (zmConfViewMode == ZmConfViewMode.SILENT_VIEW) {
                    ZmAudioBottomSheet.this.dismiss();
                }
            }

            @Override
            public void onChanged(Object obj) {
                handleViewModeChanged((ZmConfViewMode) obj);
            }
        });
        this.liveDataObserverManager.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }
}
