/*
 * Hosts three dynamic panels in its own root view: the camera-control panel, the companion-mode
 * state panel and the device-test panel. On bind it registers observers for conference live data,
 * UI commands, share events and numbered conference commands. Each observer shows or removes a
 * panel through the anonymous DynamicContainer factory, which places these three layouts, and no
 * others, under the root view. It also shows approve/decline dialogs for camera-control requests,
 * keeping at most one open dialog per requesting user id in dialogMap. requestDialog points to the
 * newest of these dialogs, so a switch to silent view can close it. onRelease dismisses every
 * tracked dialog and destroys the factory.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.Manifest;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.ConfContainerBase;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.CallStatusNotification;
import com.belrozo.videobox.conference.viewmodel.model.ui.FeccUserRequest;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.MeetingWebWbUtils;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.share.base.ShareBase;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class DynamicContentContainer extends ConfContainerBase {

    /**
     * Open request dialogs keyed by requesting user id. An entry is added just before its dialog
     * is shown and leaves through the dialog's dismiss listener or onRelease, so a repeat request
     * from a user whose dialog is still open is ignored.
     */
    private final HashMap<Long, CommonAlertDialog> dialogMap = new HashMap<>();

    /**
     * Newest request dialog shown. It is dismissed when the view mode becomes SILENT_VIEW, and it
     * is cleared only by its own dismissal while nothing newer has replaced it.
     */
    private CommonAlertDialog requestDialog;

    /**
     * Child-panel factory. getParentView picks the parent each dynamic layout is attached to, and
     * the pip flag is set on it in bindViews and setCompanionVisible.
     */
    private DynamicContainer containerFactory = new DynamicContainer() {
        @Override
        public String getContainerName() {
            return "ZmDynamicContentContainers";
        }

        @Override
        public ViewGroup getContainerView() {
            return DynamicContentContainer.this.rootView;
        }

        @Override
        public ViewGroup getParentView(int viewId) {
            // An id whose layoutViewIds entry is 0 is reported and gets no parent before the
            // layout switch is consulted.
            if (layoutViewIds.get(viewId) == 0) {
                ErrorReporter.reportNullPointer("ZmDynamicContentContainerFactory getViewGroup");
                return null;
            }

            if (viewId == R.layout.zm_dynamic_fecc_panel) {
                return DynamicContentContainer.this.rootView;
            } else if (viewId == R.layout.zm_conf_state_companion_mode) {
                return DynamicContentContainer.this.rootView;
            } else if (viewId == R.layout.zm_dynamic_view_device_test_state_panel) {
                return DynamicContentContainer.this.rootView;
            }

            // Any layout other than the three above also lands here, is reported, and gets no
            // parent.
            ErrorReporter.reportNullPointer("ZmDynamicContentContainerFactory getViewGroup");

            return null;
        }
    };

    @Override
    public void refresh() {

    }

    @Override
    public String getContainerName() {
        return "ZmDynamicContentContainers";
    }

    @Override
    public void bindViews(ViewGroup containerView) {
        super.bindViews(containerView);

        // With no activity, nothing below runs: no observer is registered and the pip flag is left
        // unset.
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        initCompanionImageListener(activity);

        initLiveDataListeners(activity);

        initConfUICmdListeners(activity);

        initShareListeners(activity);

        // Seeds the factory's pip flag from the current conference status. setCompanionVisible
        // writes the same flag later.
        containerFactory.setInPipMode(ConfInstMgr.getInstance().getConfStatus().isPipMode());

        // Registered last, and it may show the device-test panel immediately if shared storage
        // already reports device test mode.
        initDeviceTestListeners(activity);

    }

    // 初始化conf ui cmd的LiveData
    private void initConfUICmdListeners(ZMActivity activity) {
        // In both observers the Boolean payload is only checked for null. A non-null value of
        // either true or false triggers the same view-model call.
        HashMap<ZmConfUICmdType, Observer> confUICmdTypeExecutorInfoMap = new HashMap<>();

        confUICmdTypeExecutorInfoMap.put(ZmConfUICmdType.VIDEO_FECC_CMD, new Observer() {
            public void exec(Boolean hostCameraControlable) {
                if (hostCameraControlable == null) {
                    ErrorReporter.reportNullPointer("initConfUICmdLiveData VIDEO_FECC_CMD");
                    return;
                }

                // The camera view model is looked up on every event. If it is missing, the event
                // is simply skipped.
                CameraViewModel cameraViewModel =
                        (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), CameraViewModel.class.getName());
                if (cameraViewModel != null) {
                    cameraViewModel.onFeccCmd();
                }
            }

            @Override
            public void onChanged(Object value) {
                exec((Boolean) value);
            }
        });

        confUICmdTypeExecutorInfoMap.put(ZmConfUICmdType.VIDEO_FECC_GROUP_CHANGED, new Observer() {
            public void exec(Boolean hostChangeCamGroupCount) {
                if (hostChangeCamGroupCount == null) {
                    ErrorReporter.reportNullPointer("initConfUICmdLiveData VIDEO_FECC_GROUP_CHANGED");
                    return;
                }

                CameraViewModel cameraViewModel =
                        (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), CameraViewModel.class.getName());
                if (cameraViewModel != null) {
                    cameraViewModel.onFeccGroupChanged();
                }
            }

            @Override
            public void onChanged(Object value) {
                exec((Boolean) value);
            }
        });

        confLiveDataHelper.addConfUICmdObservers(activity, activity, confUICmdTypeExecutorInfoMap);
    }

    // 初始化share的liveData
    private void initShareListeners(ZMActivity activity) {
        HashMap<ZmShareLiveDataType, Observer> liveDataTypeObjectMap = new HashMap<>();
        liveDataTypeObjectMap.put(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED, new Observer() {
            public void exec(Boolean shareAction) {
                if (shareAction == null) {
                    ErrorReporter.reportNullPointer("SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED");
                    return;
                }

                // Passing true removes the companion panel. That happens whenever a share is
                // active or the event value is true, so the panel can only be shown when both are
                // false.
                DynamicContentContainer.this.setCompanionMode(isSharingAllowed() || shareAction);
            }

            @Override
            public void onChanged(Object value) {
                exec((Boolean) value);
            }
        });

        confLiveDataHelper.addShareObservers(activity, activity, liveDataTypeObjectMap);
    }

    // 初始化companion的图片liveData
    private void initCompanionImageListener(ZMActivity activity) {
        // Observers here are keyed by numeric conference command id, not by an enum type.
        SparseArray<Observer> intrestedCmds = new SparseArray<>();
        intrestedCmds.put(277, new Observer() {
            public void exec(Boolean downloadSessionImageResult) {
                if (downloadSessionImageResult == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_DOWNLOAD_ZE_COMPANION_MODE_SESSION_IMAGE_RESULT");
                    return;
                }

                // The payload is only null-checked. Both a true and a false result make the
                // factory reload the companion session image.
                containerFactory.refreshCompanionSessionImage();
            }

            @Override
            public void onChanged(Object value) {
                exec((Boolean) value);
            }
        });
        confLiveDataHelper.addConfCmdObservers(activity, activity, intrestedCmds);
    }

    // 初始化companion、fecc和view mode的livedata监听
    private void initLiveDataListeners(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> liveDataTypeObjectMap = new HashMap<>();

        liveDataTypeObjectMap.put(ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE, new Observer() {
            public void exec(Boolean isSwitch) {
                if (isSwitch == null) {
                    ErrorReporter.reportNullPointer("ON_LEAVE_VIDEO_COMPANION_MODE");
                    return;
                }
                // Same rule as the share observer. For example, with no active share and isSwitch
                // false, setCompanionMode(false) runs and may show the companion panel.
                DynamicContentContainer.this.setCompanionMode(isSharingAllowed() || isSwitch);
            }

            @Override
            public void onChanged(Object value) {
                exec((Boolean) value);
            }
        });

        liveDataTypeObjectMap.put(ZmConfLiveDataType.FECC_SWITCH_CAMERA_AX, new Observer() {
            public void exec(Boolean isFront) {
                ZMActivity context = getActivity();
                if (isFront == null || context == null) {
                    ErrorReporter.reportNullPointer("FECC_SWITCH_CAMERA_AX");
                    return;
                }

                // Announces only when an accessibility service is enabled. true picks the
                // front-camera string and false the back-camera one.
                if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                    AccessibilityUtils.announceRes(DynamicContentContainer.this.rootView,
                            isFront ? R.string.zm_accessibility_selected_front_camera_23059 : R.string.zm_accessibility_selected_back_camera_23059);
                }
            }

            @Override
            public void onChanged(Object value) {
                exec((Boolean) value);
            }
        });

        liveDataTypeObjectMap.put(ZmConfLiveDataType.REFRESH_FECC_UI, new Observer() {

            public void exec(CallStatusNotification notification) {

                if (notification == null) {
                    ErrorReporter.reportNullPointer("REFRESH_FECC_UI");
                    return;
                }

                if (getActivity() == null) {
                    return;
                }

                // isShowPanel chooses between showing and removing the camera-control panel. When
                // the panel is shown, isShowControls sets whether its pie view and zoom buttons
                // are visible.
                if (notification.isShowPanel()) {

                    DynamicContentContainer.this.containerFactory.showContainerView(activity, R.layout.zm_dynamic_fecc_panel);

                    ConfContainerBase feccContainer =
                            DynamicContentContainer.this.containerFactory.getContainer(R.layout.zm_dynamic_fecc_panel);

                    // The instanceof test also covers a null from getContainer, in which case
                    // control visibility is left unchanged.
                    if (feccContainer instanceof FeccContainer) {
                        ((FeccContainer) feccContainer).setControlsVisible(notification.isShowControls());
                    }

                } else {
                    DynamicContentContainer.this.containerFactory.removeDynamicView(R.layout.zm_dynamic_fecc_panel);
                }
            }

            @Override
            public void onChanged(Object value) {
                exec((CallStatusNotification) value);
            }
        });

        liveDataTypeObjectMap.put(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM, new Observer() {
            public void exec(FeccUserRequest feccCmdRequest) {
                if (feccCmdRequest == null) {
                    ErrorReporter.reportNullPointer("FECC_USER_REQEST_CONTROL_MY_CAM");
                    return;
                }

                DynamicContentContainer.this.handleControlRequest(feccCmdRequest);
            }

            @Override
            public void onChanged(Object value) {
                exec((FeccUserRequest) value);
            }
        });

        liveDataTypeObjectMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer() {
            public void exec(ZmConfViewMode zmConfViewMode) {
                ZMActivity activity = getActivity();
                if (zmConfViewMode == null || activity == null) {
                    ErrorReporter.reportNullPointer("ON_CONF_VIEW_MODE_CHANGED");
                    return;
                }

                // Back in normal conference view, the companion panel is re-evaluated as if the
                // event value were false, so only an active share keeps it removed.
                if (zmConfViewMode == ZmConfViewMode.CONF_VIEW) {
                    DynamicContentContainer.this.setCompanionMode(DynamicContentContainer.this.isSharingAllowed());
                }

                if (zmConfViewMode == ZmConfViewMode.SILENT_VIEW) {
                    // Only the newest request dialog is dismissed. Its dismiss listener then frees
                    // its dialogMap entry and clears requestDialog.
                    if (DynamicContentContainer.this.requestDialog != null) {
                        DynamicContentContainer.this.requestDialog.dismiss();
                    }
                }

            }

            @Override
            public void onChanged(Object value) {
                exec((ZmConfViewMode) value);
            }
        });

        confLiveDataHelper.addConfLiveDataObservers(activity, activity, liveDataTypeObjectMap);
    }

    // 初始化设备测试相关的解析，有个独立的cmd
    private void initDeviceTestListeners(ZMActivity activity) {
        LogHelper.e(getContainerName(), "CMD_AUTO_SHOW_DEVICE_WIZARD initDeviceTestLiveData");
        SparseArray<Observer> cmdList = new SparseArray<>();
        // Keyed by numeric conference command id. The Boolean payload is only null-checked before
        // the device test is shown.
        cmdList.put(41, new Observer() {
            public void exec(Boolean intrestedInDeviceTest) {

                if (intrestedInDeviceTest == null) {
                    ErrorReporter.reportNullPointer("CMD_AUTO_SHOW_DEVICE_WIZARD");
                    return;
                }
                LogHelper.e(DynamicContentContainer.this.getContainerName(), "CMD_AUTO_SHOW_DEVICE_WIZARD");

                showDeviceTest();
            }

            @Override
            public void onChanged(Object value) {
                exec((Boolean) value);
            }
        });


        // Init的时候也做一次触发处理
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            // Runs synchronously during bindViews, before the command observer is registered, so
            // device test mode already stored at bind time shows the panel without any command.
            showDeviceTest();
        }

        confLiveDataHelper.addConfCmdObservers(activity, activity, cmdList);
    }

    private boolean isSharingAllowed() {
        // true when the share component reports this user in a share, or when MeetingWebWbUtils
        // reports sharing active. Either condition keeps the companion panel removed.
        return ShareBase.INSTANCE.getDi().getUserInfoController().isInShare() || MeetingWebWbUtils.isSharingActive();
    }

    private void showDeviceTest() {
        LogHelper.e(getContainerName(), "showDeviceTest, ");
        // Without an activity, neither the permissions are requested nor the panel shown.
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };

        // A camera count of zero or less drops CAMERA, so a device without cameras is asked for
        // RECORD_AUDIO only.
        if (ZMCameraMgr.getNumberOfCameras() <= 0) {
            permissions = new String[]{
                    Manifest.permission.RECORD_AUDIO
            };
        }

        activity.zm_requestPermissions(permissions, 2101);

        // The panel is shown straight away, without waiting for the permission outcome.
        containerFactory.showContainerView(activity, R.layout.zm_dynamic_view_device_test_state_panel);
    }

    /**
     * 处理fecc控制请求
     */
    private void handleControlRequest(FeccUserRequest requestInfo) {
        // Without an activity the request gets neither a dialog nor an answer.
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // When the user passes isUserInCameraControl(1, id) and the request type is 1, the request
        // is approved at once through the camera view model with no dialog. If the view model is
        // missing, nothing is sent.
        if (MeetingCommonUtils.isUserInCameraControl(1, requestInfo.getUserId()) && requestInfo.getRequestType() == 1) {
            CameraViewModel cameraViewModel =
                    (CameraViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, CameraViewModel.class.getName());
            if (cameraViewModel == null) {
                return;
            }

            cameraViewModel.handleFeccRequest(true, requestInfo.getUserId());
            return;
        }

        // While a dialog for this user id is open, further requests from that user are dropped.
        if (dialogMap.containsKey(requestInfo.getUserId())) {
            return;
        }

        String text = ConfActivityHelper.getFeccRequestMessage(activity, requestInfo);

        // Both buttons fetch the camera view model at click time and pass the captured request's
        // user id, true to approve and false to decline.
        this.requestDialog = new CommonAlertDialog.Builder(activity)
                .setMessage((CharSequence) text)
                .setPositiveButton(R.string.zm_fecc_btn_approve, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraViewModel cameraViewModel = (CameraViewModel) ConfViewModelProvider.getInstance()
                                .getViewModel(DynamicContentContainer.this.getActivity(), CameraViewModel.class.getName());
                        if (cameraViewModel == null) {
                            return;
                        }

                        cameraViewModel.handleFeccRequest(true, requestInfo.getUserId());
                    }
                })
                .setNegativeButton(R.string.zm_fecc_btn_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraViewModel cameraViewModel = (CameraViewModel) ConfViewModelProvider.getInstance()
                                .getViewModel(DynamicContentContainer.this.getActivity(), CameraViewModel.class.getName());
                        if (cameraViewModel == null) {
                            return;
                        }

                        cameraViewModel.handleFeccRequest(false, requestInfo.getUserId());
                    }
                }).create();

        // The dialog is tracked and shown only when create() returned one.
        if (this.requestDialog != null) {
            this.requestDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Apart from onRelease, this is the only place entries leave dialogMap, so the
                    // user id is freed however the dialog closes.
                    dialogMap.remove(requestInfo.getUserId());
                    // requestDialog is cleared only if it still refers to this dialog, so closing
                    // an older dialog does not drop the reference to a newer one.
                    if (DynamicContentContainer.this.requestDialog == dialog) {
                        DynamicContentContainer.this.requestDialog = null;
                    }
                }
            });

            // Non-cancelable, so the back key and outside touches do not close it.
            this.requestDialog.setCancelable(false);

            // Tracked before show(), so the duplicate check above applies from this point.
            dialogMap.put(requestInfo.getUserId(), this.requestDialog);

            this.requestDialog.show();
        }
    }

    public void setCompanionVisible(boolean visible) {
        // Forwards the flag to the factory's pip mode, the same flag bindViews seeds from the
        // conference status.
        this.containerFactory.setInPipMode(visible);
    }

    public void setCompanionMode(boolean isInCompanion) {
        // false shows the companion panel and refreshes its container when in video companion mode
        // or in companion with session or Zr, and otherwise does nothing. true removes the panel.
        if (!isInCompanion) {
            if (CompanionModeMultiInstHelper.isInVideoCompanionMode()) {
                this.containerFactory.showContainerView(getActivity(), R.layout.zm_conf_state_companion_mode);
                ConfContainerBase confContainerBase = this.containerFactory.getContainer(R.layout.zm_conf_state_companion_mode);

                // getContainer may return null, in which case the refresh is skipped.
                if (confContainerBase != null) {
                    confContainerBase.refresh();
                }

                return;
            }

            if (CompanionModeMultiInstHelper.isInCompanionWithSessionOrZr()) {
                this.containerFactory.showContainerView(getActivity(), R.layout.zm_conf_state_companion_mode);
                ConfContainerBase confContainerBase = this.containerFactory.getContainer(R.layout.zm_conf_state_companion_mode);
                if (confContainerBase != null) {
                    confContainerBase.refresh();
                }
            }

            return;
        }

        this.containerFactory.removeDynamicView(R.layout.zm_conf_state_companion_mode);
    }

    @Override
    public void onRelease() {
        // Loops over a copy because the dismiss listener removes entries from dialogMap.
        for (CommonAlertDialog dialog : new ArrayList<>(dialogMap.values())) {
            dialog.dismiss();
        }
        // Emptied here as well, so no entry outlives release, whenever the dismiss listeners run.
        dialogMap.clear();
        this.containerFactory.destroy();
        this.requestDialog = null;
        super.onRelease();
    }
}
