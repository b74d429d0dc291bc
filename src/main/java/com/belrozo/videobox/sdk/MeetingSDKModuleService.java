/*
 * Implements SdkUiCallback by answering queries from preferences, memory-storage keys and SDK
 * singletons, and by forwarding UI events to the SDK's event handlers and disclaimer helper.
 * onCreateConfAppForSdk builds controllers, event handlers and stored flags when a conference app
 * is created, and onMeetingStart tears that state down again. applyDimension resizes text and
 * icons in known panel layouts from DimensionValues, using parseDimensionValue to read their
 * numbers. The instance also holds mutable state shared between calls. joinBeforeHostHandled, set
 * by setAudioEnabled, decides whether showPanel shows a panel or launches the join-before-host
 * activity; waitTimeCount and waitRunnable poll the conference activity after isConfResourceKept;
 * and releaseResources and onResume start and stop a log-flush thread driven by activity pauses.
 */
package com.belrozo.videobox.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.nydus.VideoCapturer;
import com.belrozo.nydus.camera.AbsCameraCapture;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.AppCleanup;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.JoinMeetingFailActivity;
import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.model.conf.NormalJmfParam;
import com.belrozo.videobox.compat.WebinarQACallbackCompat;
import com.belrozo.videobox.compat.ZmOldConfCallbackCompat;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfIPCPort;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.helper.CameraIdHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfFeatureHelper;
import com.belrozo.videobox.conference.helper.ConfPboHelper;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.jni.sink.attentionTrack.AttentionTrackEventSinkUI;
import com.belrozo.videobox.conference.module.AudioStatusMgr;
import com.belrozo.videobox.conference.module.BoStatusMgr;
import com.belrozo.videobox.conference.module.ConfStatusMgr;
import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;
import com.belrozo.videobox.conference.module.VideoStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.share.ScreenShareServiceForSDK;
import com.belrozo.videobox.util.SdkFlags;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.ConfAppUtils;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.webwb.WebWbManager;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

import us.zoom.apps.framework.internal.ZappCommonWrapper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.utils.BusinessUtils;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionNormalJmfParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.bo.BOUI;
import us.zoom.feature.qa.QAUIApi;
import us.zoom.internal.BOController;
import us.zoom.internal.CameraCaptureManager;
import us.zoom.internal.ConfAppSdkHelper;
import us.zoom.internal.ConfVideoManager;
import us.zoom.internal.DisclaimerHelper;
import us.zoom.internal.MeetingState;
import us.zoom.internal.RTCConference;
import us.zoom.internal.SDKSettingsProvider;
import us.zoom.internal.SDKVideoSettingsProvider;
import us.zoom.internal.SDKWBDashBoardActivity;
import us.zoom.internal.SDKWhiteBoardActivity;
import us.zoom.internal.event.SDKBOUIEventHandler;
import us.zoom.internal.event.SDKChatEventSinkHandler;
import us.zoom.internal.event.SDKCmmMultiStreamEventSinkHandler;
import us.zoom.internal.event.SDKCmmQAUIEventHandler;
import us.zoom.internal.event.SDKConfFlowEventHandler;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.event.SDKDocsEventHandler;
import us.zoom.internal.event.SDKInterpretationUIEventHandler;
import us.zoom.internal.event.SDKLTTTextSinkEventHandler;
import us.zoom.internal.event.SDKPollingUIEventHandler;
import us.zoom.internal.event.SDKQAUIEventHandler;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.event.SDKSignInterpretationUIEventHandler;
import us.zoom.internal.event.SDKWhiteBoardEventUI;
import us.zoom.internal.helper.LifecycleHelper;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.PrivacyDisclaimerActivity;
import us.zoom.internal.helper.UiReadyHelper;
import us.zoom.internal.impl.AvatarSettingContextImpl;
import us.zoom.internal.impl.ChatFileSender;
import us.zoom.internal.impl.FileReceiverImpl;
import us.zoom.internal.impl.InMeetingChatControllerImpl;
import us.zoom.internal.impl.InMeetingInterpretationControllerImpl;
import us.zoom.internal.impl.InMeetingServiceImpl;
import us.zoom.internal.impl.ZoomSdkManager;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMemoryStorageHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSettingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWhiteboardHelper;
import us.zoom.ktx.CommonFunctionsKt;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.ServiceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.meeting.advisory.data.message.AdvisoryMessage;
import us.zoom.module.api.polling.IZmPollingService;
import us.zoom.sdk.CameraDevice;
import us.zoom.sdk.DimensionType;
import us.zoom.sdk.DimensionValue;
import us.zoom.sdk.I3DAvatarSettingContext;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.SDKNotificationMgr;
import us.zoom.sdk.VideoScene;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomUIDelegate;
import us.zoom.switchscene.data.SceneData;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.UIModelCache;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zapp.ZappRegistry;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.util.ChatUtils;

/**
 * SDK-side implementation of {@link SdkUiCallback}.
 */
public class MeetingSDKModuleService implements SdkUiCallback {

    private static final String TAG = "MeetingSDKModuleService";

    /**
     * Upper bound for waitTimeCount. Each scheduleWaitCheck adds 50, so the poll gives up after
     * about 100 checks, roughly five seconds.
     */
    private static final long WAIT_TIMEOUT_MS = 5000;

    /**
     * Bound to the main looper, so waitRunnable and its checks of the conference activity run on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Milliseconds of scheduled polling since isConfResourceKept() last reset it, compared with
     * WAIT_TIMEOUT_MS.
     */
    private int waitTimeCount = 0;
    /**
     * Background thread that runs log flushes. It is created lazily by releaseResources and quit
     * and nulled by onResume.
     */
    private HandlerThread flushThread;
    /**
     * When true, showPanel shows panels directly and isVideoStarted returns false. It is reset to
     * false by onCreateConfAppForSdk and onMeetingStart, and set through setAudioEnabled.
     */
    private boolean joinBeforeHostHandled = false;
    /**
     * Handler on flushThread's looper. Every message it receives triggers one log flush, whatever
     * the message's content.
     */
    private Handler flushHandler;
    /**
     * Weak references, so a registered listener is not kept alive by this list. Cleared entries
     * are pruned only when a new listener registers.
     */
    private List<WeakReference<StopIncomingVideoListener>> listeners = new ArrayList();

    /**
     * Created once by releaseResources and unregistered and dropped by onResume. Only its
     * onActivityPaused callback does any work.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Polls on the main thread until the conference activity is gone, or until the time budget
     * runs out, and then asks ConfStatusMgr to release conference resources. Each run that does
     * not finish re-arms itself through scheduleWaitCheck, which adds 50 to waitTimeCount. Trace:
     * isConfResourceKept sets the count to 0 and schedules, making it 50. Each later run with the
     * activity still alive makes it 100, 150 and so on. The run that sees 5000 releases resources
     * and stops.
     */
    Runnable waitRunnable = new Runnable() {
        @Override
        public void run() {
            String activityKey = ConfActivityHelper.getConfActivityClass().getName();
            ZMActivity activity = ZMActivity.getActivity(activityKey);
            LogHelper.logError(TAG, "delayRun:" + (activity != null ?  activity : "null") 
                + " waitTimeCount:" + waitTimeCount);
            // Any of the three conditions ends the polling. A timeout releases resources even if
            // the activity is still alive.
            if (waitTimeCount >= WAIT_TIMEOUT_MS || activity == null || ZMActivity.isActivityDestroyed(activity)) {
                ConfStatusMgr.getInstance().checkReleaseConfResource();
                return;
            }

            scheduleWaitCheck();
        }
    };

    private boolean isConfHelperEnabled() {
        return ConfFeatureHelper.isEnabled();
    }

    /**
     * Checks if Zapp is enabled in ConfApp instance
     */
    private boolean isZappEnabledForConf() {
        if (!ZmOsUtils.isAtLeastP()) {
            return false;
        }
        if (ConfFeatureHelper.isSpecialMode()) {
            return false;
        }
        
        if (ConfFeatureHelper.isBlocked()) {
            return false;
        }
        
        // BusinessUtils interprets the raw state value. No other value is consulted.
        return BusinessUtils.isEnabledState(
                ConfInstMgr.getInstance().getDefaultConfInst().getZappEnableState());
    }

    /**
     * Removing before posting keeps at most one pending copy of waitRunnable, so repeated calls
     * restart the 50 ms delay instead of stacking runs. The counter grows by 50 on every call,
     * including calls that replaced a pending post.
     */
    private void scheduleWaitCheck() {
        mainHandler.removeCallbacks(waitRunnable);
        mainHandler.postDelayed(waitRunnable, 50);
        waitTimeCount += 50;
    }

    /**
     * Applies Panel_MainTitleFontSize to a TextView in sp. Non-TextViews, a missing dimension, and
     * a parsed size of 0 or less all leave the view unchanged. Example: a dimension parsing to 18
     * makes setTextSize(COMPLEX_UNIT_SP, 18).
     */
    private void setMainTitleFontDimension(View titleView) {
        if (!(titleView instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) titleView;
        DimensionValue mainTitleFontSize = MeetingState.getDimensionValue(DimensionType.Panel_MainTitleFontSize);
        if (mainTitleFontSize == null) {
            return;
        }
        int textSize = parseDimensionValue(mainTitleFontSize);
        if (textSize > 0) {
            LogHelper.logInfo(TAG, "setMainFontDimension,  textView  = " + tv + ", textSize = " + textSize);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Same steps as the main-title variant, but reads Panel_SecondTitleFontSize.
     */
    private void setSecondTitleFontDimension(View titleView) {
        if (!(titleView instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) titleView;
        DimensionValue secondTitleFontSize = MeetingState.getDimensionValue(DimensionType.Panel_SecondTitleFontSize);
        if (secondTitleFontSize == null) {
            return;
        }
        int textSize = parseDimensionValue(secondTitleFontSize);
        if (textSize > 0) {
            LogHelper.logInfo(TAG, "setSecondFontDimension,  textView  = " + tv + ", textSize = " + textSize);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Fixed id groups for the ZSS panel: the notice name gets the second-title size, three text
     * views get the content size and the icon gets the large icon size. Ids absent from the
     * inflated layout are skipped.
     */
    private void setZssPanelDimension(View view) {
        int[] titleIds = new int[] {
                R.id.txtRtmsNoticeName
        };
        for(int id : titleIds) {
            View targetView = view.findViewById(id);
            if (targetView != null) {
                setSecondTitleFontDimension(targetView);
            }
        }
        int[] contentIds = new int[] {
                R.id.txtRTMSAppsDesc, R.id.txtRtmsNoticeServiceStatus, R.id.txtRtmsNoticeService
        };
        for(int id : contentIds) {
            View targetView = view.findViewById(id);
            if (targetView != null) {
                setContentFontDimension(targetView);
            }
        }
        int[] imageIds = new int[] {
                R.id.imgRtmsIcon
        };
        for(int id : imageIds) {
            View targetView = view.findViewById(id);
            if (targetView != null) {
                setLargeIconDimension(targetView);
            }
        }
    }

    /**
     * Sets a square size in pixels from Panel_LargeIconSize. The parsed number is converted by
     * toPixels, and width and height both get the result. AvatarView is tested first, so it takes
     * the first branch; any other ImageView takes the second. Other view types, a missing
     * dimension, or a non-positive pixel size change nothing.
     */
    private void setLargeIconDimension(View view) {
        if (view instanceof AvatarView) {
            AvatarView avatarView = (AvatarView) view;
            DimensionValue largeIconSize = MeetingState.getDimensionValue(DimensionType.Panel_LargeIconSize);
            if (largeIconSize == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
            int iconSize = CommonFunctionsKt.toPixels(avatarView.getContext(), parseDimensionValue(largeIconSize));
            if (iconSize > 0) {
                LogHelper.logInfo(TAG, "setLargeIconDimension,  avatarView  = " + avatarView + ", iconSize = " + iconSize);
                layoutParams.width = iconSize;
                layoutParams.height = iconSize;
                avatarView.setLayoutParams(layoutParams);
            }
        }
        else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            DimensionValue largeIconSize = MeetingState.getDimensionValue(DimensionType.Panel_LargeIconSize);
            if (largeIconSize == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int iconSize = CommonFunctionsKt.toPixels(imageView.getContext(), parseDimensionValue(largeIconSize));
            if (iconSize > 0) {
                LogHelper.logInfo(TAG, "setLargeIconDimension,  imageView  = " + imageView + ", iconSize = " + iconSize);
                layoutParams.width = iconSize;
                layoutParams.height = iconSize;
                imageView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Applies Panel_ContentFontSize in sp to TextViews only, with the same null and non-positive
     * guards as the title helpers.
     */
    private void setContentFontDimension(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) view;
        DimensionValue contentFontSize = MeetingState.getDimensionValue(DimensionType.Panel_ContentFontSize);
        if (contentFontSize == null) {
            return;
        }
        int textSize = parseDimensionValue(contentFontSize);
        if (textSize > 0) {
            LogHelper.logInfo(TAG, "setContentFontDimension,  textView  = " + tv + ", textSize = " + textSize);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Loads imageResId, bounds it to a square of Panel_SmallIconSize pixels and sets it as the
     * TextView's left compound drawable. The top, right and bottom compound drawables are passed
     * as null, so any existing ones are removed. Negative resource ids, non-TextViews, a missing
     * dimension, a non-positive size or a drawable that fails to load all leave the view
     * untouched.
     */
    private void setSmallIconDimension(View view, int imageResId) {
        if (imageResId < 0) {
            return;
        }
        if (!(view instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) view;
        DimensionValue smallIconSize = MeetingState.getDimensionValue(DimensionType.Panel_SmallIconSize);
        if (smallIconSize == null) {
            return;
        }
        int iconSize = CommonFunctionsKt.toPixels(tv.getContext(), parseDimensionValue(smallIconSize));
        if (iconSize > 0) {
            LogHelper.logInfo(TAG, "setSmallIconDimension,  textView  = " + tv + ", smallIconSize = " + iconSize);
            Drawable drawable = AppCompatResources.getDrawable(tv.getContext(), imageResId);
            if(drawable != null){
                drawable.setBounds(0, 0, iconSize, iconSize);
                tv.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * Keeps only the digits of the value's toString text and joins every digit run together. So
     * "12sp" gives 12, "1.5" gives 15, and a minus sign is dropped. No digits at all, or a number
     * too large for an int, makes parseInt throw, and the method returns 0. Callers treat 0 as
     * "don't apply". A null value throws before the try block.
     */
    public static int parseDimensionValue(DimensionValue value) {
        // 调用toString方法获取value里的值
        String valueStr = value.toString();
        // 使用正则表达式去除非数字字符
        String numberStr = valueStr.replaceAll("\\D+", "");
        // 将结果转换为int类型
        try {
            return Integer.parseInt(numberStr);
        } catch (NumberFormatException e) {
            // 如果转换时出错，返回默认值0
            return 0;
        }
    }

    /**
     * Returns null when there is no in-meeting service. Otherwise it returns the device ids of the
     * UVC cameras only, in list order, skipping null entries. The result may be empty.
     */
    public List<String> getCameraDeviceIds() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if(null != inMeetingService) {
            List<CameraDevice> cameraDeviceList = inMeetingService.getInMeetingVideoController().getCameraDeviceList();
            List<String> list = new ArrayList<>();
            for (CameraDevice val : cameraDeviceList) {
                if (null != val) {
                    if (val.getCameraType() == CameraDevice.CAMERA_TYPE_UVC) {
                        list.add(val.getDeviceId());
                    }
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Initializes only the share handler instance keyed by 2. unInitShareHandler reverses this.
     */
    public void initShareHandler() {
        SDKShareUIEventHandler.getInstance(2).initialize();
    }

    /**
     * Releases the handlers that initEventHandlers starts. The instances keyed 2 and 5 are
     * released whenever ConfBoHelper.isBoEnabled() is true, with no check on view mode.
     */
    public void unInitEventHandlers() {
        SDKConfUIEventHandler.getInstance().unInit();
        SDKChatEventSinkHandler.getInstance().unInit();
        SDKCmmMultiStreamEventSinkHandler.getInstance().unInit();
        SDKBOUIEventHandler.getInstance().unInit();
        SDKCustomEventHandler.getInstance().unInit();
        SDKInterpretationUIEventHandler.getInstance().unInit();
        SDKSignInterpretationUIEventHandler.getInstance().unInit();
        SDKQAUIEventHandler.getInstance().unInit();
        SDKCmmQAUIEventHandler.getInstance().unInit();
        SDKShareUIEventHandler.getInstance().unInit();
        SDKLTTTextSinkEventHandler.getInstance().unInit();
        SDKWhiteBoardEventUI.getInstance().unInit();
        SDKPollingUIEventHandler.getInstance().unInit();
        if (ConfBoHelper.isBoEnabled()) {
            SDKShareUIEventHandler.getInstance(2).unInit();
            SDKConfUIEventHandler.getInstance(5).unInit();
        }

        SDKDocsEventHandler.getInstance().unInit();

        // The polling service is released only while a conference is active, and only if the
        // service bridge provides one.
        if (MeetingState.isConfActive()) {
            IZmPollingService pollingService = ServiceBridge.getInstance().getService(IZmPollingService.class);
            if (pollingService != null) {
                pollingService.unInitialize();
            }
        }
    }

    /**
     * Releases only the share handler instance keyed by 2.
     */
    public void unInitShareHandler() {
        SDKShareUIEventHandler.getInstance(2).unInit();
    }

    @Override
    public void applyDimension(SDKDimensionUIType uiType, @Nullable View dimensionView) {
        if(dimensionView == null) {
            LogHelper.logInfo(TAG, "setDimension,  view is null! ");
            return ;
        }


        // Annotation panel: the title gets the main size and the names and back button get the
        // second-title size. Seven items get the content size, the two icons get the large size
        // and five entries get small compound icons.
        if (uiType == SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ANN_PANNEL) {
            View titleView = dimensionView.findViewById(R.id.txtAppsTitle);
            if (titleView != null) {
                setMainTitleFontDimension(titleView);
            }
            int[] titleIds = new int[] {
                R.id.btnBack, R.id.txtUserName, R.id.txtAppName
            };
            for(int id : titleIds) {
                View targetView = dimensionView.findViewById(id);
                if (targetView != null) {
                    setSecondTitleFontDimension(targetView);
                }
            }
            int[] contentIds = new int[] {
                R.id.icAudio, R.id.icVideo, R.id.icChat, R.id.icFiles, R.id.txtUsedBy, R.id.txtAppsDesc, R.id.txtAppInfo
            };
            for(int id : contentIds) {
                View targetView = dimensionView.findViewById(id);
                if (targetView != null) {
                    setContentFontDimension(targetView);
                }
            }

            int[] imageIds = new int[] {
                R.id.imgAppIcon, R.id.imgUserIcon
            };
            for(int id : imageIds) {
                View targetView = dimensionView.findViewById(id);
                if (targetView != null) {
                    setLargeIconDimension(targetView);
                }
            }

            // ids and drawableIds are parallel arrays read by the same index, so they must keep
            // the same length and order. For example, index 0 pairs btnBack with ic_back_blue.
            // btnBack is also in titleIds above, so it gets both a font size and an icon size.
            int ids[] = new int[]{
                R.id.btnBack, R.id.icAudio, R.id.icVideo, R.id.icChat, R.id.icFiles
            };
            int drawableIds[] = new int[]{
                R.drawable.ic_back_blue, R.drawable.ic_audio, R.drawable.ic_video,
                R.drawable.ic_chat, R.drawable.ic_file,
            };
            for (int i = 0; i < ids.length; i++) {
                View targetView = dimensionView.findViewById(ids[i]);
                if (targetView != null) {
                    setSmallIconDimension(targetView, drawableIds[i]);
                }
            }
            
        }
        else if (uiType == SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ALERT_DIALOG) {
            // Alert dialog: the titles and all nine button ids get the main-title size.
            int[] titleIds = new int[] {
                R.id.title, R.id.alertTitle, R.id.button1, R.id.button2, R.id.button3,
                R.id.buttonV1, R.id.buttonV2, R.id.buttonV3,
                R.id.buttonVR1, R.id.buttonVR2, R.id.buttonVR3,
            };
            for(int id : titleIds) {
                View targetView = dimensionView.findViewById(id);
                if (targetView != null) {
                    setMainTitleFontDimension(targetView);
                }
            }
            View titleView = dimensionView.findViewById(R.id.alertOptionTitle);
            if (titleView != null) {
                setSecondTitleFontDimension(titleView);
            }
            int[] contentIds = new int[] {
                    R.id.alertSubTitle, R.id.alertdialogmsg
            };
            for(int id : contentIds) {
                View targetView = dimensionView.findViewById(id);
                if (targetView != null) {
                    setContentFontDimension(targetView);
                }
            }
        }
        else if (uiType == SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_DISCLAIMER_WINDOW) {
            View titleView = dimensionView.findViewById(R.id.title);
            if (titleView != null) {
                setMainTitleFontDimension(titleView);
            }
            View okView = dimensionView.findViewById(R.id.okButton);
            if (okView != null) {
                setSecondTitleFontDimension(okView);
            }
        }
        else if (uiType == SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_AI_COMPANION_PANEL) {
            int[] titleIds = new int[] {
                    R.id.btnTurnOffAI, R.id.txtAiNoticeName
            };
            for(int id : titleIds) {
                View targetView = dimensionView.findViewById(id);
                if (targetView != null) {
                    setSecondTitleFontDimension(targetView);
                }
            }
            int[] contentIds = new int[] {
                    R.id.txtAppsDesc, R.id.txtAppsLearnMore, R.id.txtAiNoticeService
            };
            for(int id : contentIds) {
                View targetView = dimensionView.findViewById(id);
                if (targetView != null) {
                    setContentFontDimension(targetView);
                }
            }
            View imageView = dimensionView.findViewById(R.id.imgAiIcon);
            if (imageView != null) {
                setLargeIconDimension(imageView);
            }
        }
        else if (uiType == SDKDimensionUIType.SDK_DIMENSION_UI_TYPE_ZSS_PANEL) {
            setZssPanelDimension(dimensionView);
        }
    }

    @Override
    public void onCreateConfAppForSdk() {
        LogHelper.logInfo(TAG, "onCreateConfAppForSdk");
        // Restarts the wait-poll budget so an earlier meeting's count does not shorten the next
        // wait.
        waitTimeCount = 0;
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        // The getters are called only for their side effects; their results are discarded.
        if (inMeetingService != null) {
            inMeetingService.getInMeetingInterpretationController();
            inMeetingService.getInMeetingAnnotationController();
            inMeetingService.getInMeetingBOController();
            inMeetingService.getInMeetingLiveStreamController();
            inMeetingService.getInMeetingSignInterpretationController();
            inMeetingService.getInMeetingCloudRecordController();
            inMeetingService.getInMeetingWebinarController();
            inMeetingService.getInMeetingWhiteboardController();
            inMeetingService.getInMeetingPollingController();
            inMeetingService.getInMeetingVideoController();
            inMeetingService.getInMeetingProductionStudioController();
            inMeetingService.getInMeetingShareController();
            inMeetingService.getInMeetingDocsController();
        }
        // The USB camera listener exists only on the concrete service implementation, so other
        // implementations skip it.
        if (inMeetingService instanceof InMeetingServiceImpl) {
            ((InMeetingServiceImpl) inMeetingService).registerUsbCameraListener();
        }
        ConfAppSdkHelper.getInstance().onConfAppCreate();
        LifecycleHelper.getInstance().init();
        BOUI.getInstance();
        BOController.getInstance().initialize();
        initEventHandlers(1);
        ZoomQAUI.getInstance();
        WebinarQACallbackCompat.INSTANCE.startObserving();
        ZmOldConfCallbackCompat.INSTANCE.registerSink();
        QAUIApi.getInstance();
        // The business scenes reach the app through the provider's APIs.
        com.belrozo.videobox.denpendent.ZmBizDependentProvider bizDependentProvider = new com.belrozo.videobox.denpendent.ZmBizDependentProvider();
        us.zoom.biz_wrraper.BizManager.INSTANCE.setAudioDependentApi(bizDependentProvider.getAudioDependentApi());
        us.zoom.biz_wrraper.BizManager.INSTANCE.setCloseCaptionDependentApi(bizDependentProvider.getCloseCaptionDependentApi());
        us.zoom.biz_wrraper.BizManager.INSTANCE.setShareDependentApi(bizDependentProvider.getShareDependentApi());
        us.zoom.biz_wrraper.BizManager.INSTANCE.setMainboardDependentApi(bizDependentProvider.getMainBoardDependentApi());
        ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
        AttentionTrackEventSinkUI.getInstance();
        // The preference defaults to false and is always written to memory key 6023. Only when it
        // is true are key 6022 and the customized video UI also set up.
        boolean useCustomizedUI = PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false);
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValue(6023, useCustomizedUI, true, true);
        if (useCustomizedUI) {
            ZoomMeetingSDKMemoryStorageHelper.getInstance().setBoolean(6022, true, false);
            ZoomMeetingSDKVideoHelper.getInstance().initCustomizedUI();
        }
        ConfVideoManager.getInstance().init();
        // When the preference is on, HD support is only logged. Policy key 176 receives the
        // preference either way.
        boolean enable720p = PreferenceUtil.readBooleanValue("sdk_enable_720p", false);
        if (enable720p) {
            LogHelper.logInfo(TAG,
                    "isDeviceSupportHDVideo:" + ZmPTApp.getInstance().getCommonApp().isDeviceSupportHDVideo());
        }
        ZMPolicyDataHelper.getInstance().setBoolean(176, enable720p);
        // A one-element array is used as an out parameter. getBoolean reports whether the read
        // succeeded and fills storedValue[0]. Keys 6016 and 6015 are rewritten only when the read
        // succeeds and the value is true.
        boolean[] storedValue = {false};
        if (ZoomMeetingSDKMemoryStorageHelper.getInstance().getBoolean(6016, storedValue) && storedValue[0]) {
            ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValue(6016, true, true, true);
            ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValue(6015, false, true, true);
        }
        ConfInstMgr.getInstance().getShareStatus().setEnabled(false);
        // isAudioMuted reports whether a conference is active, so ConfAppUtils.prepare runs only
        // in that case.
        if (isAudioMuted()) {
            ConfAppUtils.prepare(VideoBoxApplication.getNonNullInstance());
        }
        // Clearing this flag lets showPanel run the join-before-host launch again for the new
        // meeting.
        joinBeforeHostHandled = false;
        ChatUtils.setMessagingEnabled(true);
        ZmGalleryDataCache.getInstance().cleanCache();
        I3DAvatarSettingContext avatarSettings = ZoomSDK.getInstance().get3DAvatarSettings();
        if (avatarSettings instanceof AvatarSettingContextImpl) {
            ((AvatarSettingContextImpl) avatarSettings).resetDownloadPending();
        }
        // Inverted on purpose: when hide_my_videos_view is true, the self view is not shown in the
        // gallery. This applies only when the customized UI is off.
        boolean hideMyVideo = PreferenceUtil.readBooleanValue("hide_my_videos_view", false);
        if (!useCustomizedUI) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setShowMyVideoInGalleryView(!hideMyVideo);
        }
        ConfStatusHolder.getInstance().resetPendingState();
        DisclaimerHelper disclaimerHelper = (DisclaimerHelper) ZoomSdkManager.getInstance().getReminderHelper();
        if (disclaimerHelper != null) {
            disclaimerHelper.reset();
        }
        // Copies the bridge helper's current state into ConfStatusHolder after its pending state
        // is reset.
        ConfStatusHolder.getInstance().setBridgeState(ZoomMeetingSDKBridgeHelper.getInstance().getBridgeState());
    }

    @Override
    public boolean exportWhiteboardFileBySDK(Fragment fragment) {
        if (!isAudioMuted()) {
            return false;
        }
        if (!PreferenceUtil.readBooleanValue("sdk_enable_switch_wb_with_normal_share", false)) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        if (ZmPermissionUIUtils.hasStoragePermission((Context) activity)) {
            return true;
        }
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService instanceof InMeetingServiceImpl) {
            ((InMeetingServiceImpl) inMeetingService).notifyPermissionRequested(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        return false;
    }

    @Override
    public Class<? extends FragmentActivity> getConfActivityImplClass() {
        Class activityClass = null;
        String customClassName = PreferenceUtil.readStringValue("sdk_zoom_ui_activity_new_meeting_ui", null);
        Class<ZmConfActivity> defaultClass = ZmConfActivity.class;
        String className = customClassName == null ? ZmConfActivity.class.getName() : customClassName;
        try {
            activityClass = Class.forName(className);
        } catch (Exception e) {
            LogHelper.logError(TAG, e, null);
        }
        return activityClass != null ? activityClass : defaultClass;
    }

    @Override
    public Object getWebViewPoolInActivity(FragmentActivity activity) {
        if (PreferenceUtil.readBooleanValue("sdk_enable_switch_wb_with_normal_share", false)) {
            if (activity instanceof SDKWBDashBoardActivity) {
                return SDKWBDashBoardActivity.getWebViewPoolInActivity(activity);
            }
        } else if (activity instanceof SDKWhiteBoardActivity) {
            return SDKWhiteBoardActivity.getWebViewPoolInActivity(activity);
        }
        return null;
    }

    @Override
    public void initConfActivityViewModel(HashMap<Class<? extends FragmentActivity>, Class<? extends ViewModel>> map) {
        if (PreferenceUtil.readBooleanValue("sdk_enable_switch_wb_with_normal_share", false)) {
            map.put(SDKWBDashBoardActivity.class, ZmConfMainViewModel.class);
            return;
        }
        map.put(SDKWhiteBoardActivity.class, ZmConfMainViewModel.class);
    }

    @Override
    public boolean applyCustomization(FragmentActivity activity, final CustomizeInfo customizeInfo) {
        final DisclaimerHelper disclaimerHelper = (DisclaimerHelper) ZoomSdkManager.getInstance().getReminderHelper();
        if (disclaimerHelper == null) {
            LogHelper.logError(TAG, "onDisclaimerShow for activity fail for null helper");
            return false;
        }

        if (customizeInfo == null) {
            LogHelper.logError(TAG, "onDisclaimerShow for activity fail for null info");
            return false;
        }

        if (activity == null) {
            LogHelper.logError(TAG, "onDisclaimerShow for activity fail for null activity");
            return false;
        }

        switch (customizeInfo.type) {
            case 1:
                disclaimerHelper.showDisclaimer(0, activity, customizeInfo);
                break;
            case 2:
                disclaimerHelper.showDisclaimer(1, activity, customizeInfo);
                break;
            default:
                LogHelper.logError(TAG, "wrong type from onDisclaimerShow activity " + customizeInfo.type);
                return false;
        }

        return true;
    }

    @Override
    public boolean onDialogActionWithText(ZMDialogFragment fragment, int action, @NonNull String text) {
        return onDialogActionWithTexts(fragment, action, text, "");
    }

    @Override
    public boolean onDialogActionWithTexts(ZMDialogFragment fragment, int action, @NonNull String text1, @NonNull String text2) {
        final DisclaimerHelper disclaimerHelper = (DisclaimerHelper) ZoomSdkManager.getInstance().getReminderHelper();
        if (disclaimerHelper == null) {
            LogHelper.logError(TAG, "onDisclaimerShow for fragment fail for null helper");
            return false;
        }
        disclaimerHelper.showDisclaimer(action, fragment, text1, text2);
        return true;
    }

    @Override
    public boolean onDialogAction(ZMDialogFragment fragment, int action) {
        final DisclaimerHelper disclaimerHelper = (DisclaimerHelper) ZoomSdkManager.getInstance().getReminderHelper();
        if (disclaimerHelper == null) {
            LogHelper.logError(TAG, "onDisclaimerShow for fragment fail for null helper");
            return false;
        }
        disclaimerHelper.showDisclaimer(action, fragment);
        return true;
    }

    @Override
    public boolean handleDialogResult(CommonAlertDialog dialog, int result) {
        final DisclaimerHelper disclaimerHelper = (DisclaimerHelper) ZoomSdkManager.getInstance().getReminderHelper();
        if (disclaimerHelper == null) {
            LogHelper.logError(TAG, "onDisclaimerShow for fragment fail for null helper");
            return false;
        }
        disclaimerHelper.showDisclaimer(result, dialog);
        return true;
    }

    @Override
    public boolean showAdvisoryMessages(Fragment fragment, List<AdvisoryMessage> msgList, String eventTag, String from) {
        final DisclaimerHelper disclaimerHelper = (DisclaimerHelper) ZoomSdkManager.getInstance().getReminderHelper();
        if (disclaimerHelper == null) {
            LogHelper.logError(TAG, "onDisclaimerShow for fragment fail for null helper");
            return false;
        }
        if (msgList == null || msgList.size() == 0) {
            LogHelper.logError(TAG, "onDisclaimerShow msgList is empty");
            return false;
        }

        disclaimerHelper.showAdvisoryMessages(fragment, msgList, eventTag, from);
        return true;
    }

    @Override
    public boolean onStringEvent(String text, int event) {
        final DisclaimerHelper disclaimerHelper = (DisclaimerHelper) ZoomSdkManager.getInstance().getReminderHelper();
        if (disclaimerHelper == null) {
            LogHelper.logError(TAG, "onDisclaimerShow for content fail for null helper");
            return false;
        }
        disclaimerHelper.showDisclaimerContent(text, event);
        return true;
    }

    /**
     * Returns "" for a null id, when there is no in-meeting service, or when no device matches.
     * Otherwise it returns the name of the first device whose id equals the given id.
     */
    public String getCameraNameById(final String id) {
        String deviceName = "";
        if (id == null) {
            return "";
        }
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null) {
            List<CameraDevice> cameraDeviceList = inMeetingService.getInMeetingVideoController().getCameraDeviceList();
            for (CameraDevice cameraDevice : cameraDeviceList) {
                if (cameraDevice != null && id.equals(cameraDevice.getDeviceId())) {
                    deviceName = cameraDevice.getDeviceName();
                    break;
                }
            }
        }
        return deviceName;
    }

    @Override
    public int getStatusCode() {
        return R.raw.zm_modules_video_sdk;
    }

    @Override
    public int getViewMode() {
        return R.raw.zm_modules_video_neon_sdk;
    }

    @Override
    public UiConfig getConfig() {
        return SDKVideoSettingsProvider.getInstance();
    }

    @Override
    public UiController getUiController() {
        return SDKSettingsProvider.getInstance();
    }

    @Override
    public void setCameraCapture(AbsCameraCapture camera) {
        CameraCaptureManager.getInstance().setCameraCapture(camera);
    }

    @Override
    public boolean isAudioMuted() {
        return MeetingState.isConfActive();
    }

    @Override
    public void attachContext(@NonNull Context context) {
        try {
            Class splitCompatClass = Class.forName("com.google.android.play.core.splitcompat.SplitCompat");
            Method splitcompatMethod = splitCompatClass.getMethod("installActivity", Context.class);
            splitcompatMethod.invoke(splitCompatClass,context);
            LogHelper.logDebug(TAG,"SplitCompat installActivity");
        } catch (Exception e) {
            LogHelper.logDebug(TAG,e, "SplitCompat not exist");
        }
    }

    @Override
    public void attachActivity(@NonNull Activity activity) {
        activity.setTheme(R.style.ZMTheme_SubWindow);
        if (activity instanceof ZmConfPipActivity || activity instanceof IntegrationActivity
                || activity instanceof JoinByURLActivity || activity instanceof PrivacyDisclaimerActivity) {
            activity.setTheme(R.style.ZMTheme_Transparent);
        } else if (activity instanceof JoinMeetingFailActivity) {
            activity.setTheme(R.style.ZMDialog_Transparent);
        } else if (activity instanceof MeetingEndMessageActivity) {
            activity.setTheme(R.style.WaitingDialog);
        }
    }

    /**
     * Maps a principle scene plus inside scene to the public VideoScene. Under MainScene, an
     * inside scene that is not a MainInsideScene, or one not listed, falls back to ACTIVE_SPEAKER.
     * Example: MainScene with SpotlightScene gives SPOTLIGHT. An unlisted principle scene gives
     * UNKNOWN.
     */
    private VideoScene toVideoScene(PrincipleScene scene, InsideScene insideScene) {
        switch (scene) {
            case DriveScene:
                return VideoScene.DRIVER;
            case MainScene:
                if (insideScene instanceof MainInsideScene) {
                    switch ((MainInsideScene) insideScene) {
                        case ShareViewerScene:
                        case SharePresentScene:
                            return VideoScene.SHARE;
                        case SpotlightScene:
                            return VideoScene.SPOTLIGHT;
                        case NormalImmersiveScene:
                        case ImmersiveShareScene:
                            return VideoScene.IMMERSIVE;
                        case OffAirScene:
                            return VideoScene.OFF_AIR;
                        case HostWillBeBackTipScene:
                            return VideoScene.HOST_WILL_BE_BACK;
                        case WhiteboardScene:
                            return VideoScene.CLOUD_DOCUMENT_UI;
                        case ProctoringModeViewerScene:
                        case SpeakerScene:
                        case PipCompanionScene:
                        case ProductionStudioScene:
                            return VideoScene.ACTIVE_SPEAKER;
                        default:
                            break;
                    }
                }
                return VideoScene.ACTIVE_SPEAKER;
            case SignLanguageScene:
                return VideoScene.SIGN_LANGUAGE;
            case GalleryViewScene:
                return VideoScene.GALLERY;
            default:
                return VideoScene.UNKNOWN;
        }
    }

    @Override
    public void onSceneChanged(PrincipleScene scene, InsideScene insideScene) {
        ZmConfActivity activity = ConfStatusHolder.getInstance().getConfActivity();
        if (activity == null) {
            LogHelper.logError(TAG, "onSceneChanged fail for null activity");
            return;
        }
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (viewModel == null) {
            LogHelper.logError(TAG, "onSceneChanged fail for null SwitchSceneViewModel");
            return;
        }
        SceneData lastScene = viewModel.getLastShownSceneData();
        if (lastScene != null) {
            SDKUIDelegate delegate = SDKUIDelegateHolder.getInstance().getDelegate();
            if (delegate != null) {
                ((ZoomUIDelegate) delegate).onVideoSceneChanged(
                        toVideoScene(lastScene.principleScene, lastScene.insideScene), toVideoScene(scene, insideScene));
            }
        }
    }

    @Override
    public void onAudioSourceTypeChanged(int type) {
        SDKConfUIEventHandler.getInstance().onAudioSourceTypeChanged(type);
    }

    /**
     * Browser-jump requests go through the same join-failed display as the join errors. The result
     * is always true.
     */
    private boolean handleJumpToBrowser(byte[] payload) {

        return showJoinFailed(payload);
    }

    /**
     * Posts the work to the main thread and returns true at once, before the payload is even read.
     * Inside the post, a null payload, or one that does not deserialize to ActionNormalJmfParam,
     * shows nothing. Otherwise six fields and the government-meeting flag are copied into a
     * NormalJmfParam for JoinMeetingFailActivity.
     */
    private boolean showJoinFailed(byte[] payload) {
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (payload != null) {
                    Object obj = SerializationUtils.deserialize(payload);
                    if (obj instanceof ActionNormalJmfParam) {
                        ActionNormalJmfParam param = (ActionNormalJmfParam) obj;
                        NormalJmfParam normalJmfParam = new NormalJmfParam(param.getNeedReportProblem(), param.getErrorCode(),
                                param.getLeaveReasonErrorDesc(),
                                param.isWebinar(),
                                param.getWebinarRegUrl(),
                                param.getLocalMeetingNumber());
                        normalJmfParam.setGovMeeting(param.isGovMeeting());
                        JoinMeetingFailActivity.showJoinFailedMessage(VideoBoxApplication.getNonNullInstance(),
                                JoinMeetingFailActivity.class.getName(), normalJmfParam);
                    }
                }
            }
        });

        return true;
    }

    @Override
    public boolean handleRawData(int type, byte[] payload) {
        if (type == IZmPTAwareMessage.ACTION_SHOW_JOIN_ERROR.ordinal()
                || type == IZmPTAwareMessage.ACTION_PANELIST_JOIN_ERROR.ordinal()
                || type == IZmPTAwareMessage.ACTION_ATTENDEE_JOIN_ERROR.ordinal()
                || type == IZmPTAwareMessage.ACTION_E2E_JOIN_POLICY.ordinal()) {
            //show join fail for SDK
            showJoinFailed(payload);
            return true;
        }
        
        if (type == IZmPTAwareMessage.ACTION_JUMP_TO_BROWSER.ordinal()) {
            handleJumpToBrowser(payload);
            return true;
        }

        return false;
    }

    @Override
    public void refreshUi() {
        VideoBoxApplication app = (VideoBoxApplication) VideoBoxApplication.getNonNullInstance();
        if (app == null) {
            return;
        }
        app.stopService(new Intent(app, ScreenShareServiceForSDK.class));
    }

    @Override
    public void startScreenShareService() {
        VideoBoxApplication app = (VideoBoxApplication) VideoBoxApplication.getNonNullInstance();
        if (app != null && MeetingStateHelper.isMeetingActive()) {
            ServiceUtils.startServiceCompat(app, new Intent(app, ScreenShareServiceForSDK.class), true, false);
        }
    }

    @Override
    public boolean isSdkEnvironment() {
        return SdkFlags.enabled;
    }

    @Override
    public boolean isHideEmojiDownloadNotification() {
        if (!isAudioMuted()) {
            return false;
        }
        return PreferenceUtil.readBooleanValue("sdk_hide_emoji_download_notification", false);
    }

    @Override
    public boolean isCameraForceDisabled() {
        if (!isAudioMuted()) {
            return false;
        }
        return PreferenceUtil.readBooleanValue("sdk_force_disable_camera", false);
    }

    @Override
    public boolean show3DAvatarConsentDialogForSDK() {
        if (MeetingState.isConfActive()) {
            ConfVideoManager.getInstance().show3DAvatarConsentDialog();
            return true;
        }
        return false;
    }

    @Override
    public void showPanel(@Nullable FragmentActivity root, @Nullable ConfPanelInfo panel) {
        if (root == null || panel == null) {
            return;
        }

        if(joinBeforeHostHandled){
            panel.show();
            return;
        }

        // handle jbh
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
            if (meetingItem != null) {
                Intent intent = new Intent(root.getPackageName() + ".intent.action.JoinBeforeHost");
                intent.putExtra(ZmMimeTypeUtils.z, meetingItem.getTopic());
                intent.putExtra(ZmMimeTypeUtils.w, meetingItem.getMeetingNumber());
                intent.putExtra(ZmMimeTypeUtils.A, meetingItem.getType() == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT);
                // Start time is in seconds. The 1000L keeps the conversion to milliseconds in long
                // arithmetic.
                intent.putExtra(ZmMimeTypeUtils.B,
                        TimeFormatUtils.formatDate(root, meetingItem.getStartTime() * 1000L, false));
                intent.putExtra(ZmMimeTypeUtils.C,
                        TimeFormatUtils.formatTime(root, meetingItem.getStartTime() * 1000L));

                // Starting the activity can throw, for example when no activity handles the
                // action. The exception is logged and the panel stays hidden.
                try {
                    ActivityUtils.startActivityForResult(root, intent, 1019);
                } catch (Exception e) {
                    LogHelper.logWarning(TAG, e, "");
                }
            }
        }
    }

    @Override
    public void setConfViewMode(int uiType) {
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBoolean(6031, uiType != 1, true);
    }
    
    @Override
    public boolean shouldShowHint(Context ctx, String path) {
        return MeetingState.shouldShowHint(ctx, path);
    }

    @Override
    public void setSdkFlag(Context context, boolean enabled) {
        SDKNotificationMgr.showConfNotificationForSDK(context, enabled);
    }

    @Override
    public void dismissAll() {
        SDKBridge.getInstance().dismissAll();
    }

    @Override
    public void onLeaveMeeting() {
        SDKBridge.getInstance().onLeaveMeeting();
    }

    @Override
    public void updateAttendees(Context ctx, List<CmmUser> attendeeList) {
        SDKNotificationMgr.showWaitingRoomNotificationForSDK(ctx, attendeeList);
    }

    @Override
    public void runOnUiReady(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        UiReadyHelper.getInstance().postRunnable(runnable);
    }

    @Override
    public boolean handleReturnToConfNotify(Context ctx, Intent intent) {
        if (MeetingState.getConfHandler() != null) {
            return MeetingState.getConfHandler().handleReturnToConfNotify(ctx, intent);
        }
        return false;
    }

    @NonNull
    @Override
    public String getLocalizedLabel(@NonNull Context context) {
        return context.getString(R.string.zm_mi_minimize_meeting_32646);
    }

    @Override
    public void promptToInputUserNamePasswordForProxyServer(String host, int port) {
        // Runs through DeferredTaskQueue, later while the queue is held; host and port are
        // captured for that later run.
        DeferredTask task = new DeferredTask("promptToInputUserNamePasswordForProxyServer") {
            @Override
            public void execute() {
                IntegrationActivity.promptToInputUserNamePasswordForProxyServer(VideoBoxApplication.getNonNullInstance(),
                        host, port);
            }
        };
        DeferredTaskQueue.getInstance().submitTask(task);
    }

    @Override
    public boolean isInSwitchScene() {
        boolean isInSwitchScene;
        if (isAudioMuted()) {
            isInSwitchScene = MeetingStateHelper.isSwitchSceneActive();
        } else {
            String activityKey = ConfActivityHelper.getConfActivityClass().getName();
            ZMActivity activity = ZMActivity.getActivity(activityKey);
            isInSwitchScene = activity != null;
        }
        return isInSwitchScene;
    }

    @Override
    public boolean isInMeeting() {
        return is1For1UIEnabled();
    }

    @Override
    public boolean isVideoStarted() {
        Context context = VideoBoxApplication.getNonNullInstance();
        Intent intent = new Intent(context.getPackageName() + ".intent.action.JoinBeforeHost");
        if (BroadcastUtils.isIntentAvailable(context, intent) && !joinBeforeHostHandled) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isSpeaking() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting();
    }

    @Override
    public boolean isSharing() {
        return UiReadyHelper.getInstance().isSharingActive();
    }

    @Override
    public boolean isCameraOn() {
        return ConfStatusHolder.getInstance().isXFlagOutsideGR()
                && ConfStatusHolder.getInstance().isWFlagOutsideGR();
    }

    @Override
    public boolean isRecording() {
        return MeetingStateHelper.isMeetingActive();
    }

    @Override
    public boolean isConfResourceKept() {
        String activityKey = ConfActivityHelper.getConfActivityClass().getName();
        ZMActivity confActivity = ZMActivity.getActivity(activityKey);
        if (confActivity != null && !ZMActivity.isActivityDestroyed(confActivity)) {
            waitTimeCount = 0;
            scheduleWaitCheck();
            return true;
        }
        return false;
    }

    @Override
    public boolean is1For1UIEnabled() {
        return ZoomMeetingSDKChatHelper.getInstance().isChatEnabled();
    }

    @Override
    public void requestPermissionsCompatForNonZmActivity(Fragment fragment, String[] permissionList, int requestCode) {
        fragment.requestPermissions(permissionList, requestCode);
    }

    @Override
    public Bitmap getPreviewBitmap() {
        if (ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return ZoomMeetingSDKSettingHelper.getInstance().getPreviewBitmap();
        }
        return null;
    }

    @Override
    public void onResume() {
        if (lifecycleCallbacks != null) {
            VideoBoxApplication app = (VideoBoxApplication) VideoBoxApplication.getNonNullInstance();
            if (app == null || !(app.getApplicationContext() instanceof Application)) {
                return;
            }
            Application application = (Application) app.getApplicationContext();
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }

        if (flushHandler != null) {
            flushHandler.removeCallbacksAndMessages(null);
        }

        if (flushThread != null) {
            flushThread.quit();
            flushThread = null;
        }
    }

    @Override
    public void releaseResources() {
        VideoBoxApplication app = (VideoBoxApplication) VideoBoxApplication.getNonNullInstance();
        if (app == null) {
            return;
        }
        if (!(app.getApplicationContext() instanceof Application)) {
            return;
        }
        Application application = (Application) app.getApplicationContext();
        if (flushThread == null) {
            flushThread = new HandlerThread("flush_log");
            flushThread.start();
            flushHandler = new Handler(flushThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    ZmPTApp.getInstance().getSdkApp().flushLog();
                }
            };
        }

        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (flushHandler != null) {
                        flushHandler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
        }
        // Unregistering first keeps repeated calls from registering the same callbacks twice.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void clearCache() {
        MeetingState.clearCache();
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        joinBeforeHostHandled = enabled;
    }

    @Override
    public void registerStopVideoListener(StopIncomingVideoListener listener) {
        if (listener != null) {
            listeners.add(new WeakReference<StopIncomingVideoListener>(listener));
            for (int i = listeners.size() - 1; i >= 0; i--) {
                WeakReference<StopIncomingVideoListener> ref = listeners.get(i);
                if (ref == null || ref.get() == null) {  
                    listeners.remove(i);  
                }  
            }
        }
    }

    @Override
    public void unregisterStopVideoListener(StopIncomingVideoListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            WeakReference<StopIncomingVideoListener> ref = listeners.get(i);
            if (ref.get() == listener) {
                listeners.remove(i);
                break;
            }
        }
    }

    @Override
    public void setIncomingVideoStopped(boolean enabled) {
        for (WeakReference<StopIncomingVideoListener> listener : listeners) {
            if (listener.get() != null) {
                listener.get().onStopIncomingVideo(enabled);
            }  
        }  
    }

    @Override
    public String getEmojiVersionForSDK() {
        StringBuilder version = new StringBuilder();
        if (ZoomMeetingSDKMemoryStorageHelper.getInstance().getString(6106, version)) {
            String value = version.toString();
            if (!StringUtils.isEmptyOrNull(value)) {
                return value;
            }
        }

        return StringUtils.safeString(ZmPTApp.getInstance().getSdkApp().getEmojiVersionForSDK());
    }

    @Override
    public int getCustomizedDisclaimerBackgroundForSDK() {
        return R.color.zm_sdk_disclaimer_dialog_bg;
    }

    @Override
    public SdkSettings getSdkSettings() {
        return RTCConference.getInstance();
    }

    @Override
    public byte[] getAvatarData() {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            xmlSerializer.setOutput(outputStream, "utf-8");
            xmlSerializer.startDocument("utf-8", true);
            String nameSpace = null;
            xmlSerializer.startTag(nameSpace, "app");
            xmlSerializer.attribute(nameSpace, "name", "zChat");
            xmlSerializer.attribute(nameSpace, "version", "1.1");
            xmlSerializer.startTag(nameSpace, "module");
            xmlSerializer.attribute(nameSpace, "name", "zPTApp");
            xmlSerializer.attribute(nameSpace, "version", "2.0");
            xmlSerializer.attribute(nameSpace, "type", "App");
            xmlSerializer.endTag(nameSpace, "module");
            xmlSerializer.startTag(nameSpace, "module");
            xmlSerializer.attribute(nameSpace, "name", "zChatUI");
            xmlSerializer.attribute(nameSpace, "version", "2.0");
            xmlSerializer.attribute(nameSpace, "type", "UI");
            xmlSerializer.endTag(nameSpace, "module");
            xmlSerializer.startTag(nameSpace, "module");
            xmlSerializer.attribute(nameSpace, "name", "zNet");
            xmlSerializer.attribute(nameSpace, "version", "1.0");
            xmlSerializer.attribute(nameSpace, "caps", "IdleHandler");
            xmlSerializer.endTag(nameSpace, "module");
            xmlSerializer.startTag(nameSpace, "module");
            xmlSerializer.attribute(nameSpace, "name", "ZoomTelemetry");
            xmlSerializer.attribute(nameSpace, "version", "1.0");
            xmlSerializer.attribute(nameSpace, "caps", "IdleHandler");
            xmlSerializer.endTag(nameSpace, "module");
            xmlSerializer.startTag(nameSpace, "module");
            xmlSerializer.attribute(nameSpace, "name", "zWebService");
            xmlSerializer.attribute(nameSpace, "version", "1.0");
            xmlSerializer.attribute(nameSpace, "caps", "IdleHandler");
            xmlSerializer.endTag(nameSpace, "module");
            xmlSerializer.startTag(nameSpace, "module");
            xmlSerializer.attribute(nameSpace, "name", "zData");
            xmlSerializer.attribute(nameSpace, "version", "1.0");
            xmlSerializer.endTag(nameSpace, "module");
            xmlSerializer.endTag(nameSpace, "app");
            xmlSerializer.endDocument();
            return outputStream.toByteArray();
        } catch (Exception ex) {
            LogHelper.logError(TAG, " getVideoXML, e = " + ex.toString());
            return null;
        }
    }

    /**
     * Starts every SDK event handler on its default instance. onCreateConfAppForSdk calls this
     * with 1, so the handler instances keyed 2 and 5 start only when viewMode is 5 and breakout is
     * enabled.
     */
    public void initEventHandlers(int viewMode) {
        SDKConfUIEventHandler.getInstance().initialize();
        SDKConfFlowEventHandler.getInstance().initialize();
        SDKChatEventSinkHandler.getInstance().initialize();
        SDKCmmMultiStreamEventSinkHandler.getInstance().initialize();
        SDKBOUIEventHandler.getInstance().initialize();
        SDKCustomEventHandler.getInstance().initialize();
        SDKInterpretationUIEventHandler.getInstance().initialize();
        SDKSignInterpretationUIEventHandler.getInstance().initialize();
        SDKQAUIEventHandler.getInstance().initialize();
        SDKCmmQAUIEventHandler.getInstance().initialize();
        SDKShareUIEventHandler.getInstance().initialize();
        SDKLTTTextSinkEventHandler.getInstance().initialize();
        SDKWhiteBoardEventUI.getInstance().initialize();
        SDKPollingUIEventHandler.getInstance().initialize();
        if (ConfBoHelper.isBoEnabled() && viewMode == 5) {
            SDKShareUIEventHandler.getInstance(2).initialize();
            SDKConfUIEventHandler.getInstance(5).initialize();
        }

        SDKDocsEventHandler.getInstance().initialize();

        // Polling JNI is set up only while a conference is active, and only if the bridge provides
        // the service.
        if (MeetingState.isConfActive()) {
            IZmPollingService pollingService = ServiceBridge.getInstance().getService(IZmPollingService.class);
            if (pollingService != null) {
                pollingService.ininJni(1);
            }
        }
        // isCameraForceDisabled is false outside an active conference, so capture is disabled only
        // when a conference is active and the preference is set.
        VideoCapturer.getInstance().disableCameraFeature(isCameraForceDisabled());
    }

    @Override
    public void unBindZappUIFromZappForSDK() {
        if (!isConfHelperEnabled() && !isZappEnabledForConf()) {
            return;
        }
        ZappRegistry.forInst(ZappAppInst.CONF_INST).unbindZappUI();
    }

    @Override
    public void updateWhiteBoardCustomizedFeature() {
        ZoomMeetingSDKWhiteboardHelper.getInstance().updateCustomizedFeature();
    }

    @Override
    public void onMeetingStart() {
        LogHelper.logInfo("MeetingSDKModuleService", "onDestoryConfAppForSDK");
        ZmAnnotationMgr.clearInstance(0);

        ConfVideoManager.getInstance().release();
        LifecycleHelper.getInstance().release();

        BOController.getInstance().unInit();
        CameraCaptureManager.getInstance().release();
        BOUI.clearInstance();

        ZmDefaultConfInst.clearInstance();

        ConfIPCPort.clearInstance();
        VideoCapturer.clearInstance();
        ConfMultiInstStorageManager.Companion.instance().clear();
        // unInitEventHandlers runs before SDKQAUIEventHandler.clearInstance below, so the QA
        // handler is uninitialized on its existing instance before that instance is discarded.
        unInitEventHandlers();

        SDKQAUIEventHandler.getInstance().clearInstance();
        UiUtils.stopProximityScreenOffWakeLock();

        ConfStatusMgr.getInstance().releaseConfCtrl();
        AudioStatusMgr.getInstance().clear();
        VideoStatusMgr.getInstance().releaseConfResource();
        ImmersiveStatusMgr.getInstance().reset();
        BoStatusMgr.getInstance().resetStatusChanging();

        ZmConfDefaultCallback.clearInstance();
        CmmConfAppMgr.clearInstance();

        ConfUiEventDispatcher.getInstance().clearListeners();
        ConfInstMgr.getInstance().releaseConfResource();
        AttentionTrackEventSinkUI.getInstance().clearInstance();
        // Clears the camera id stored by CameraIdHelper.
        CameraIdHelper.setCameraId("");
        I3DAvatarSettingContext avatarSettings = ZoomSDK.getInstance().get3DAvatarSettings();
        if (avatarSettings instanceof AvatarSettingContextImpl) {
            ((AvatarSettingContextImpl) avatarSettings).resetDownloadPending();
        }

        MessengerModule.getInstance().release();
        MeetingMessenger.getInstance().release();
        joinBeforeHostHandled = false;

        ChatUtils.setMessagingEnabled(true);
        ZmGalleryDataCache.getInstance().cleanCache();
        UIModelCache.getInstance().clear();
        ConfStatusHolder.getInstance().resetPendingState();

        AppCleanup.clear();
        ZoomQAUI.clearInstance();
        QAUIApi.clearInstance();

        ((VideoBoxApplication) VideoBoxApplication.getNonNullInstance()).setConfUIPreloaded(false);

        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        if (service != null) {
            service.getInMeetingAANController().hideDynamicNoticeForAICompanionPanel();
            // The interpretation and chat controllers are cast to their concrete implementations
            // so their internal state and legal-notice flag can be reset.
            InMeetingInterpretationControllerImpl interpretationImpl = (InMeetingInterpretationControllerImpl) service.getInMeetingInterpretationController();
            interpretationImpl.resetState();
            InMeetingChatControllerImpl chatImpl = (InMeetingChatControllerImpl) service.getInMeetingChatController();
            chatImpl.resetLegalNoticeFlag();
        }

        ConfBoHelper.cleanup();
        ConfPboHelper.release();
        USBMonitor.getInstance().destroy(VideoBoxApplication.getNonNullInstance());
        WebWbManager.getInstance().uninitialize();

        ZoomMeetingSDKAudioHelper.getInstance().release();

        ChatFileSender.clearSenders();
        FileReceiverImpl.clearReceivers();
        // clear zapp state kept for the sdk
        ZappCommonWrapper.Builder.newBuilder().resetWrapper().stopJni();
        // Zapp JNI is stopped through the wrapper before the registered apps are cleared.
        ZappRegistry.getInstance().clearApps();
        MeetingSdkMgr.INSTANCE.release();
    }
}
