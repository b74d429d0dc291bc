/*
 * Declares the hooks an SDK-side implementation supplies to the meeting UI. These cover lifecycle
 * notifications, state queries such as meeting, audio, video, sharing and recording status, and
 * attachment of the current activity or context. They also cover dialog and string-event handling,
 * customization and resource cleanup. Only shouldSkipConfUICmd has a default body, returning
 * false, so every other method must be implemented. StopIncomingVideoListener objects are added
 * and removed through registerStopVideoListener and unregisterStopVideoListener, and
 * EmptyStopIncomingVideoListener is a no-op implementation of that listener.
 */
package com.belrozo.videobox.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.belrozo.nydus.camera.AbsCameraCapture;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CustomizeInfo;

import java.util.HashMap;
import java.util.List;

import us.zoom.meeting.advisory.data.message.AdvisoryMessage;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public interface SdkUiCallback {
    void onMeetingStart();

    void refreshUi();

    int getStatusCode();

    boolean isInMeeting();

    boolean is1For1UIEnabled();

    void setConfViewMode(int viewMode);

    void attachActivity(Activity activity);

    void attachContext(Context context);

    void updateAttendees(Context context, List<CmmUser> participants);

    void setSdkFlag(Context context, boolean session);


    void showPanel(FragmentActivity activity, ConfPanelInfo confPanelInfo);

    void setCameraCapture(AbsCameraCapture cameraCapture);

    void applyDimension(SDKDimensionUIType type, View view);

    boolean isSpeaking();

    void registerStopVideoListener(StopIncomingVideoListener listener);


    void runOnUiReady(Runnable r);

    boolean isAudioMuted();

    void setAudioEnabled(boolean enabled);

    boolean handleRawData(int funCode, byte[] data);

    boolean shouldShowHint(Context context, String s);

    boolean applyCustomization(FragmentActivity activity,
                               CustomizeInfo info);

    boolean showAdvisoryMessages(androidx.fragment.app.Fragment fragmentManager,
                                 List<AdvisoryMessage> list, String s, String s1);

    boolean isCameraOn();

    boolean onStringEvent(String editableEvent, int i);

    boolean handleDialogResult(CommonAlertDialog commonAlertDialog, int i);

    boolean onDialogAction(ZMDialogFragment zmDialogFragment, int i);

    boolean onDialogActionWithText(ZMDialogFragment zmDialogFragment, int i, String s);

    boolean isCameraForceDisabled();

    String getLocalizedLabel(Context context);

    boolean onDialogActionWithTexts(ZMDialogFragment zmDialogFragment, int i, String s, String s1);

    void startScreenShareService();

    void unregisterStopVideoListener(StopIncomingVideoListener listener);

    void promptToInputUserNamePasswordForProxyServer(String host, int port);

    byte[] getAvatarData();

    boolean isConfResourceKept();

    boolean isSharing();

    void setIncomingVideoStopped(boolean stopped);

    void onResume();

    void onLeaveMeeting();

    boolean isSdkEnvironment();

    boolean isVideoStarted();

    void onCreateConfAppForSdk();

    boolean isRecording();

    SdkSettings getSdkSettings();

    Bitmap getPreviewBitmap();

    /**
     * The class returned must extend FragmentActivity, as the bounded wildcard enforces at compile
     * time.
     */
    Class<? extends FragmentActivity> getConfActivityImplClass();

    boolean isHideEmojiDownloadNotification();

    boolean handleReturnToConfNotify(Context context, Intent intent);

    void onAudioSourceTypeChanged(int type);

    boolean isInSwitchScene();
    /**
     * Receives the principle and inside scene as separate arguments, the same two types
     * SdkUiActionHelper pairs in its switch intents.
     */
    void onSceneChanged(PrincipleScene principleScene, InsideScene insideScene);

    void unBindZappUIFromZappForSDK();

    Object getWebViewPoolInActivity(FragmentActivity activity);

    void updateWhiteBoardCustomizedFeature();

    String getEmojiVersionForSDK();

    int getCustomizedDisclaimerBackgroundForSDK();

    boolean exportWhiteboardFileBySDK(androidx.fragment.app.Fragment fm);

    boolean show3DAvatarConsentDialogForSDK();

    void clearCache();

    int getViewMode();

    /**
     * Keys are activity classes and values are view model classes, each bound by its wildcard to
     * FragmentActivity and ViewModel subclasses.
     */
    void initConfActivityViewModel(HashMap<Class<? extends FragmentActivity>,
            Class<? extends ViewModel>> viewModels);

    void releaseResources();

    UiController getUiController();

    UiConfig getConfig();

    void requestPermissionsCompatForNonZmActivity(androidx.fragment.app.Fragment fm, String[] permissions, int requestCode);

    void dismissAll();

    /**
     * The embedding app handles the meeting's UI commands itself, so the SDK's own sheets don't
     * follow them; the SDK's UI follows them unless an implementation says otherwise.
     */
    default boolean shouldSkipConfUICmd() {
        return false;
    }

    /**
     * As a member of an interface it is implicitly public and static, so listeners need no
     * enclosing SdkUiCallback instance.
     */
    interface StopIncomingVideoListener {
        void onStopIncomingVideo(boolean isEnable);
    }

    /**
     * Its empty callback gives callers a listener that ignores stop-incoming-video changes; as an
     * interface member it is implicitly public and static.
     */
    class EmptyStopIncomingVideoListener implements StopIncomingVideoListener {

        @Override
        public void onStopIncomingVideo(boolean isEnable) {
        }
    }

}
