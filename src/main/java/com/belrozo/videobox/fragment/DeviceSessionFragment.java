/*
 * Lists the devices where the user is signed in, and lets the user refresh the list, sign out one
 * device, or sign out all of them. The fragment listens to PTUI from onCreate to onDestroy. When
 * event 128 arrives, it posts a task that reloads the device list from the common app into the
 * adapter, and onResume reloads it directly as well. Sign-out actions are posted as event tasks
 * that call the sign service's login app. A progress spinner shows while loading and kicking, and
 * it is hidden once refreshDeviceList applies a list.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.adapter.DeviceSessionAdapter;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.PTUiListener;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.FragmentDeviceSessionBinding;

public class DeviceSessionFragment extends ZMDialogFragment implements PTUiListener, DeviceSessionAdapter.DeviceActionListener {
    private static final String TAG = "DeviceSessionFragment";
    /**
     * Both fields are set in onCreateView; the null checks elsewhere cover calls that arrive
     * before then.
     */
    private DeviceSessionAdapter adapter;
    private FragmentDeviceSessionBinding binding;

    /**
     * Dismisses when shown as a dialog, otherwise finishes the hosting activity; the view argument
     * is unused.
     */
    private void closeView(View view) {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Opens the screen through SimpleActivity with an empty bundle; unlike
     * CommunityStandardsFragment.show, a null fragment is passed straight through.
     */
    public static void show(Fragment fragmentManager) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragmentManager, DeviceSessionFragment.class.getName(), args, 0, 3, false, 0);
    }

    @Override
    public void onKickOutDevice(final int index, final String deviceId) {
        getNonNullEventTaskManagerOrThrowException().post(new EventTask("REQUEST_KICKOUT_DEVICE") {
            @Override
            public void run(@NonNull EventData eventData) {
                if (DeviceSessionFragment.this.binding != null) {
                    DeviceSessionFragment.this.binding.progressBar4.setVisibility(View.VISIBLE);
                }
                LoginApp signApp = DeviceSessionFragment.getSignApp();
                if (signApp != null) {
                    signApp.kickOutDevice(deviceId);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so PT events can arrive before the view
        // exists; refreshDeviceList checks adapter and binding for that case.
        PTUI.getInstance().addPTUIListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDeviceSessionBinding.inflate(inflater, container, false);
        this.adapter = new DeviceSessionAdapter(this, getContext());
        binding.deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.deviceList.setAdapter(this.adapter);
        // Refresh only asks the common app to refresh; the shown list changes only when
        // refreshDeviceList runs.
        binding.btnRight.setOnClickListener(v -> refreshLoggedDevices(v));
        binding.btnSignOutAll.setOnClickListener(v -> showSignOutAllConfirm(v));
        // The spinner stays visible from creation until refreshDeviceList applies a non-null list.
        binding.progressBar4.setVisibility(View.VISIBLE);
        final ZMPrismDefaultTopBar topBar = binding.topBar;
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    DeviceSessionFragment.this.closeView(topBar);
                }

                @Override
                public void onCancel() {
                    DeviceSessionFragment.this.closeView(topBar);
                }
            });
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PTUI.getInstance().removePTUIListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the adapter from the current device list on every resume.
        refreshDeviceList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the sign service is missing, the sign-out-all button keeps its layout visibility and
        // the adapter's flag is left unchanged; otherwise one flag drives both the button and the
        // adapter.
        IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (service != null && this.binding != null) {
            boolean hideButton = service.hideLogoutButton();
            this.binding.btnSignOutAll.setVisibility(hideButton ? View.GONE : View.VISIBLE);
            if (this.adapter != null) {
                this.adapter.setHideLogoutButton(hideButton);
            }
        }
    }

    /**
     * Returns null when no sign service is registered; callers then skip the kick.
     */
    private static LoginApp getSignApp() {
        IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (service == null) {
            return null;
        }
        return service.getLoginApp();
    }

    /**
     * Gives the item count as a string, for example "3" for three devices, or an empty string when
     * the list is null.
     */
    public static String getDeviceCount() {
        PTAppProtos.UserLoginDeviceItemListProto loginDevices = ZmPTApp.getInstance().getCommonApp().getUserLoginDeviceList();
        if (loginDevices != null) {
            return String.valueOf(loginDevices.getUserDeviceItemsCount());
        }
        return "";
    }

    private void refreshLoggedDevices(View view) {
        ZmPTApp.getInstance().getCommonApp().refreshLoggedDeviceList();
    }

    private void showSignOutAllConfirm(View view) {
        new CommonAlertDialog.Builder(view.getContext()).setMessage(R.string.zm_lbl_sign_out_all_message_641974).setCancelable(true).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton(R.string.zm_lbl_sign_out_all_btn_641974, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The login app is looked up when the button is pressed, before posting; a null
                // result makes the posted task do nothing, and no spinner is shown for this
                // action.
                final LoginApp loginApp = getSignApp();
                DeviceSessionFragment.this.getNonNullEventTaskManagerOrThrowException().post(new EventTask("KICK_OUT_ALL_DEVICES") {
                    @Override
                    public void run(@NonNull EventData eventData) {
                        if (loginApp != null) {
                            loginApp.kickOutAllDevices();
                        }
                    }
                });
            }
        }).create().show();
    }

    @Override
    public void onDataNetworkStatusChanged(boolean isDataNetworkAvailable) {

    }

    @Override
    public void onPTAppCustomEvent(int customEvent, long result) {

    }

    public void refreshDeviceList() {
        // Does nothing when the list is null, leaving the spinner as it was.
        PTAppProtos.UserLoginDeviceItemListProto loginDevices = ZmPTApp.getInstance().getCommonApp().getUserLoginDeviceList();
        if (loginDevices != null) {
            LogHelper.info(TAG, "Refreshing device list. Size:%s", Integer.valueOf(loginDevices.getUserDeviceItemsCount()));
            if (this.adapter != null && this.binding != null) {
                this.adapter.setDeviceList(loginDevices);
                this.adapter.notifyDataSetChanged();
                // INVISIBLE keeps the spinner's layout space, unlike GONE. The
                // spinner is hidden only when a list exists and the view is alive.
                this.binding.progressBar4.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPTAppEvent(final int event, final long result) {
        // Only event 128 triggers a reload and all others are ignored; the reload is posted under
        // a name to the event task manager instead of running inside this callback.
        if (event == 128) {
            EventTask refreshTask = new EventTask("REFRESH_DEVICE_SESSION_LIST") {
                @Override
                public void run(@NonNull EventData eventData) {
                    LogHelper.info(DeviceSessionFragment.TAG, "onPTAppEvent event = " + event + " result = " + result, new Object[0]);
                    DeviceSessionFragment.this.refreshDeviceList();
                }
            };
            getNonNullEventTaskManagerOrThrowException().post("RefreshLoggedDeviceList", refreshTask);
        }
    }
}
