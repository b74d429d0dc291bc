/*
 * Stands in for SdkUiCallback with no behaviour of its own: each void callback does nothing,
 * nearly every boolean query or handler answers false, lookups answer null, zero or an empty
 * string, and the few object getters hand back a fresh default instance. Nothing is stored between
 * calls, so one instance can be shared and any order of calls gives the same answers.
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
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import java.util.HashMap;
import java.util.List;

import us.zoom.meeting.advisory.data.message.AdvisoryMessage;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class EmptyConfSdkCallback
implements SdkUiCallback {
    @Override
    public void applyDimension(SDKDimensionUIType type, View view) {
    }

    @Override
    public boolean applyCustomization(FragmentActivity activity, CustomizeInfo customizeInfo) {
        // The one boolean method here that answers true, so a caller checking the result sees the
        // customization as applied although nothing was changed.
        return true;
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void attachContext(Context context) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void dismissAll() {
    }

    @Override
    public boolean exportWhiteboardFileBySDK(androidx.fragment.app.Fragment owner) {
        return false;
    }

    @Override
    public UiConfig getConfig() {
        // A new default config is built on each call, so two callers never share or mutate the
        // same instance.
        DefaultUiConfig config = new DefaultUiConfig();
        return config;
    }

    @Override
    public Class<? extends FragmentActivity> getConfActivityImplClass() {
        // Still the real conference activity class, so code that launches by this class opens the
        // normal meeting screen.
        return ZmConfActivity.class;
    }

    @Override
    public int getCustomizedDisclaimerBackgroundForSDK() {
        // A color resource id, not an ARGB value; it has to be resolved through resources before
        // use.
        return R.color.zm_white;
    }

    @Override
    public String getEmojiVersionForSDK() {
        // Empty string rather than null, so callers can use the result without a null check.
        return "";
    }

    @Override
    public String getLocalizedLabel(Context context) {
        return "";
    }

    @Override
    public byte[] getAvatarData() {
        // No avatar bytes; callers must handle null.
        return null;
    }

    @Override
    public Bitmap getPreviewBitmap() {
        // No preview image; callers must handle null.
        return null;
    }

    @Override
    public int getStatusCode() {
        return 0;
    }

    @Override
    public UiController getUiController() {
        // A fresh no-op controller on each call; nothing it receives is kept here.
        NoOpListener controller = new NoOpListener();
        return controller;
    }

    @Override
    public int getViewMode() {
        return 0;
    }

    @Override
    public Object getWebViewPoolInActivity(FragmentActivity activity) {
        return null;
    }

    @Override
    public boolean handleDialogResult(CommonAlertDialog dialog, int action) {
        // False reports that this callback took no action on the dialog result.
        return false;
    }

    @Override
    public boolean handleRawData(int type, byte[] data) {
        return false;
    }

    @Override
    public boolean handleReturnToConfNotify(Context context, Intent intent) {
        return false;
    }

    @Override
    public SdkSettings getSdkSettings() {
        DefaultSdkSettings settings = new DefaultSdkSettings();
        return settings;
    }

    @Override
    public void initConfActivityViewModel(HashMap<Class<? extends FragmentActivity>, Class<? extends ViewModel>> map) {
    }

    @Override
    public boolean isAudioMuted() {
        return false;
    }

    @Override
    public boolean isCameraForceDisabled() {
        return false;
    }

    @Override
    public boolean isCameraOn() {
        return false;
    }

    @Override
    public boolean isHideEmojiDownloadNotification() {
        return false;
    }

    @Override
    public boolean isInMeeting() {
        // Always false here, whatever ConfStatusHolder records about the meeting.
        return false;
    }

    @Override
    public boolean is1For1UIEnabled() {
        return false;
    }

    @Override
    public boolean isInSwitchScene() {
        return false;
    }

    @Override
    public boolean isSdkEnvironment() {
        // False even when the SDK is in use, so checks on this value take the non-SDK branch.
        return false;
    }

    @Override
    public boolean isConfResourceKept() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean isSharing() {
        return false;
    }

    @Override
    public boolean isSpeaking() {
        return false;
    }

    @Override
    public boolean isVideoStarted() {
        return false;
    }

    @Override
    public void promptToInputUserNamePasswordForProxyServer(String host, int port) {
    }

    @Override
    public void onAudioSourceTypeChanged(int type) {
    }

    @Override
    public void onLeaveMeeting() {
    }

    @Override
    public void onCreateConfAppForSdk() {
    }

    @Override
    public boolean onStringEvent(String value, int type) {
        return false;
    }

    @Override
    public boolean shouldShowHint(Context context, String key) {
        return false;
    }

    @Override
    public boolean showAdvisoryMessages(androidx.fragment.app.Fragment owner, List<AdvisoryMessage> list, String first, String second) {
        // False: no advisory messages are shown by this callback.
        return false;
    }

    @Override
    public void onMeetingStart() {
    }

    @Override
    public boolean onDialogActionWithText(ZMDialogFragment fragment, int action, String text) {
        return false;
    }

    @Override
    public boolean onDialogActionWithTexts(ZMDialogFragment fragment, int action, String text, String secondText) {
        return false;
    }

    @Override
    public boolean onDialogAction(ZMDialogFragment fragment, int action) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void startScreenShareService() {
    }

    @Override
    public void onSceneChanged(PrincipleScene principleScene, InsideScene insideScene) {
    }

    @Override
    public void refreshUi() {
    }

    /**
     * The listener is not kept, so setIncomingVideoStopped below has no one to tell.
     */
    @Override
    public void registerStopVideoListener(StopIncomingVideoListener listener) {
    }

    @Override
    public void releaseResources() {
    }

    /**
     * The runnable is dropped and never run, so any work passed here does not happen.
     */
    @Override
    public void runOnUiReady(Runnable runnable) {
    }

    @Override
    public void requestPermissionsCompatForNonZmActivity(androidx.fragment.app.Fragment owner, String[] permissions, int requestCode) {
    }

    /**
     * The capture object is ignored; no camera frames are routed through this callback.
     */
    @Override
    public void setCameraCapture(AbsCameraCapture capture) {
    }

    @Override
    public void setConfViewMode(int mode) {
    }

    @Override
    public void setSdkFlag(Context context, boolean enabled) {
    }

    @Override
    public void setIncomingVideoStopped(boolean stopped) {
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
    }

    @Override
    public void showPanel(FragmentActivity activity, ConfPanelInfo panelInfo) {
    }

    @Override
    public boolean show3DAvatarConsentDialogForSDK() {
        return false;
    }

    @Override
    public void unBindZappUIFromZappForSDK() {
    }

    @Override
    public void unregisterStopVideoListener(StopIncomingVideoListener listener) {
    }

    @Override
    public void updateAttendees(Context context, List<CmmUser> list) {
    }

    @Override
    public void updateWhiteBoardCustomizedFeature() {
    }
}
