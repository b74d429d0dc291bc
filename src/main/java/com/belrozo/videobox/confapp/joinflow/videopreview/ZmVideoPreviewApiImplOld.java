/*
 * Implements JoinFlowVideoPreviewApi for the pre-join video preview. Meeting state is read either
 * from the default conf context of ConfInstMgr or from the SDK meeting accessors, keyed by the
 * ConfInstInfo that ListUtils.getConfInstInfo derives from the SDK. User actions such as joining,
 * leaving, choosing audio or toggling virtual background go to those accessors, to
 * MeetingJoinHelper or to VideoEffectsManager. When the default conf context is null, its getters
 * fall back to null, false or an empty name tag instead of throwing. The AV preview data source is
 * built once per instance, on first use.
 */
package com.belrozo.videobox.confapp.joinflow.videopreview;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.monitorlog.MonitorLogger;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;
import unnamed.ListUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import unnamed.BundleFactory;
import unnamed.BuilderFlagHelper;

import us.zoom.component.businessline.meeting.feature.joinflow.videopreview.VideoPreviewAvPreviewApi;
import us.zoom.component.businessline.meeting.utils.AudioUtils;
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils;
import us.zoom.component.clientbase.uicore.compose.ComposePageHost;
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback;
import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewApi;
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.videomeetings.R;

public final class ZmVideoPreviewApiImplOld implements JoinFlowVideoPreviewApi {
    public static final int $stable = 8;

    /**
     * Holds the VideoPreviewAvPreviewApi; getAvPreviewDataSource reads it, so checkAudioType and
     * callers share one instance.
     */
    private final Lazy avPreviewDataSourceDelegate;
    private final MeetingSdkApi sdk;
    private final String TAG = "ZmVideoPreviewApiOldImpl";

    /**
     * An inner, non-static class, so invoke can reach the outer instance's sdk; it runs only on
     * the first getValue of the delegate.
     */
    final class AvPreviewDataSourceInitializer extends Lambda<VideoPreviewAvPreviewApi> implements Function0<VideoPreviewAvPreviewApi> {
        public AvPreviewDataSourceInitializer() {
            super(0);
        }

        @Override
        public final VideoPreviewAvPreviewApi invoke() {
            return new VideoPreviewAvPreviewApi(ZmVideoPreviewApiImplOld.this.sdk);
        }
    }

    public ZmVideoPreviewApiImplOld(MeetingSdkApi meetingSdkApi) {
        this.sdk = meetingSdkApi;
        // Kotlin's single-argument lazy synchronizes the first access, so the data source is built
        // once even if it is first reached from more than one thread.
        this.avPreviewDataSourceDelegate = LazyKt.lazy(new AvPreviewDataSourceInitializer());
    }

    @Override
    public void checkAudioType() {
        // Stays null in the log unless a preview status is read; in mode 3 it is set whenever the
        // status is non-null, in mode 2 only when the phone is available.
        ConfAppProtos.AVPreviewStatus loggedStatus = null;
        // 2: call me by phone, 3: choose by network type
        int autoConnectAudioMode = AudioUtils.INSTANCE.getAutoConnectAudioMode();
        // Any mode other than 2 or 3 returns at the end of this branch without confirming an audio
        // type or logging.
        if (autoConnectAudioMode != 2) {
            if (autoConnectAudioMode == 3) {
                int networkType = AudioTypeUtils.getNetworkType(AppContextProvider.getAppContext());
                ConfAppProtos.AVPreviewStatus previewStatus = getAVPreviewStatus();
                if (previewStatus != null) {
                    // Network type 1 confirms audio type 2 only if VoIP is available, and type 2
                    // confirms type 3 only if the phone is available. For example, mode 3 with
                    // network type 2 and phone available calls userConfirmAudioType(3); any other
                    // network type confirms nothing but is still logged.
                    if (networkType == 1) {
                        if (previewStatus.getVoipAvailable()) {
                            getAvPreviewDataSource().userConfirmAudioType(2);
                        }
                    } else if (networkType == 2 && previewStatus.getPhoneAvailable()) {
                        getAvPreviewDataSource().userConfirmAudioType(3);
                    }
                    loggedStatus = previewStatus;
                }
                LogHelper.info(this.TAG, "[checkAudioType] AutoSelect networkType= " + networkType + ", AVPreviewStatus=" + loggedStatus);
                return;
            }
            return;
        }
        // In call-me mode the phone is confirmed only if the preview status exists and reports it
        // as available.
        ConfAppProtos.AVPreviewStatus callMeStatus = getAVPreviewStatus();
        if (callMeStatus != null && callMeStatus.getPhoneAvailable()) {
            getAvPreviewDataSource().userConfirmAudioType(3);
            loggedStatus = callMeStatus;
        }
        LogHelper.info(this.TAG, "[checkAudioType] CallMe, AVPreviewStatus=" + loggedStatus);
    }

    @Override
    public void dismiss(ComposePageHost composePageHost) {
        // Passes null to requestClosePage; closing is left entirely to the page host.
        composePageHost.requestClosePage(null);
    }

    @Override
    public ConfAppProtos.AVPreviewStatus getAVPreviewStatus() {
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.sdk);
        // Status comes from the SDK meeting state accessor rather than the conf context, so it
        // does not depend on getDefaultConfContext being non-null.
        return this.sdk.getServiceContainer().getMeeting().getMeetingStateAccessor().avPreviewStatus(confInstInfo);
    }

    @Override
    public AVPreviewCallback getAvPreviewDataSource() {
        return (AVPreviewCallback) this.avPreviewDataSourceDelegate.getValue();
    }

    @Override
    public String getDisplayedName() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            return StringUtils.safeString(confContext.getMyScreenName());
        }
        // With no default conf context the name is null, not an empty string.
        return null;
    }

    @Override
    public String getDownloadVBDesc() {
        boolean promptOnZoom;
        int descResId;
        boolean promptBranding;
        // Chooses a string resource from the download status (1, 2 or 3) and two prompt flags,
        // with promptOnZoom winning over promptBranding when both are set.
        int needDownloadVBItemStatus = getNeedDownloadVBItemStatus();
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        boolean hasPrompt = false;
        if (defaultConfContext != null && defaultConfContext.needPromptOnZoomSummitPreview()) {
            promptOnZoom = true;
        } else {
            promptOnZoom = false;
        }
        if (defaultConfContext != null && defaultConfContext.needPromptBrandingPreview()) {
            promptBranding = true;
        } else {
            promptBranding = false;
        }
        // Status 1 picks the downloading text, status 2 the failure text and status 3 the success
        // text. For example, status 2 with only promptBranding set gives the fail_branding string.
        if (needDownloadVBItemStatus != 1) {
            if (needDownloadVBItemStatus != 2) {
                // Status 3 with neither flag set, or any status other than 1, 2 or 3, leaves
                // descResId at 0.
                descResId = (needDownloadVBItemStatus == 3 && (promptOnZoom || promptBranding)) ? promptOnZoom ? R.string.zm_lbl_start_preview_host_select_vb_download_success_onzoom_270155 : promptBranding ? R.string.zm_lbl_start_preview_host_select_vb_download_success_branding_270155 : 0 : 0;
            } else {
                if (promptOnZoom || promptBranding) {
                    hasPrompt = true;
                }
                if (hasPrompt) {
                    descResId = promptOnZoom ? R.string.zm_lbl_start_preview_host_select_vb_download_fail_onzoom_270155 : R.string.zm_lbl_start_preview_host_select_vb_download_fail_branding_270155;
                } else {
                    descResId = 0;
                }
            }
        } else {
            if (promptOnZoom || promptBranding) {
                hasPrompt = true;
            }
            if (hasPrompt) {
                descResId = promptOnZoom ? R.string.zm_lbl_start_preview_host_select_vb_downloading_onzoom_270155 : R.string.zm_lbl_start_preview_host_select_vb_downloading_branding_270155;
            } else {
                descResId = 0;
            }
        }
        // A 0 here means no prompt flag was set or the status was not recognized, so the generic
        // unknown-error text is shown instead of no text at all.
        if (descResId == 0) {
            descResId = R.string.zm_alert_unknown_error;
        }
        return VideoBoxApplication.getNonNullInstance().getString(descResId);
    }

    @Override
    public int getLaunchReason() {
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.sdk);
        int launchReason = this.sdk.getServiceContainer().getMeeting().getMeetingInfoAccessor().launchReason(confInstInfo);
        // Logs the launch reason read from the meeting info accessor before returning it
        // unchanged.
        LogHelper.info(this.TAG, BundleFactory.concat(launchReason, "getLaunchReason="));
        return launchReason;
    }

    @Override
    public MeetingInfoProtos.MeetingInfoProto getMeetingItemProtoData() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            return confContext.getMeetingItem();
        }
        return null;
    }

    @Override
    public int getNeedDownloadVBItemStatus() {
        // The status returned here is the one getDownloadVBDesc switches on.
        return VideoEffectsManager.instance.getVbDownloadStatus(0);
    }

    @Override
    public String getPrivacyPolicyUrl() {
        String privacyPolicyUrl = DomainUtils.INSTANCE.getPrivacyUrl(true);
        return privacyPolicyUrl;
    }

    @Override
    public String getTermsofServiceUrl() {
        String termsOfServiceUrl = DomainUtils.INSTANCE.getTermsUrl(true);
        return termsOfServiceUrl;
    }

    @Override
    public CmmUserNameTag getUserNameTag() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            // Returns a new, empty CmmUserNameTag instead of null when there is no conf context.
            return new CmmUserNameTag();
        }
        CmmUserNameTag myNameTag = confContext.getMyNameTag();
        return myNameTag;
    }

    @Override
    public boolean isAlwaysShowPreview() {
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.sdk);
        // Inverts the stored hidden flag; joinMeetingClick writes the same flag as !isAlwaysShow,
        // so the two stay consistent.
        return !this.sdk.getServiceContainer().getMeeting().getMeetingStateAccessor().isPreviewHidden(confInstInfo);
    }

    @Override
    public boolean isLoginUser() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isLoginUser();
    }

    @Override
    public void joinMeetingClick(boolean isAlwaysShow, String screenName, boolean videoOn, boolean audioOn) {
        LogHelper.info(this.TAG, BuilderFlagHelper.startBuilder("joinMeeting isAlwaysShow=", ", videoOn==", " audioOn==", isAlwaysShow, videoOn).append(audioOn).toString());
        MonitorLogger.logEvent(3, 29);
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        // Nothing is stored and no join happens when no video session manager exists; the click is
        // then only logged.
        if (videoSessionMgr != null) {
            // The preview-hidden preference is saved before the join call, and getConfInstInfo is
            // looked up again for each of the two calls.
            this.sdk.getServiceContainer().getMeeting().getMeetingStateAccessor().setPreviewHidden(ListUtils.getConfInstInfo(this.sdk), !isAlwaysShow);
            this.sdk.getServiceContainer().getMeeting().getMeetingStateAccessor().joinMeeting(ListUtils.getConfInstInfo(this.sdk), screenName, videoOn, audioOn, false);
        }
    }

    @Override
    public boolean needPromptInputScreenName() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.needPromptInputScreenName();
    }

    @Override
    public void notifyPTStartLogin(String str) {
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.sdk);
        // The string is passed through unchanged to the meeting state accessor for the current
        // conference instance.
        this.sdk.getServiceContainer().getMeeting().getMeetingStateAccessor().notifyPTStartLogin(confInstInfo, str);
    }

    @Override
    public void refreshMyVideoBackground(long backgroundId) {
        // Always passes true along with the background id to BacksplashUtils.
        BacksplashUtils.refreshVideoBackground(backgroundId, true);
    }

    @Override
    public void requestLeaveMeeting(FragmentActivity fragmentActivity) {
        MonitorLogger.logEvent(63, 29);
        // Only a ConfUiActivity leaves the conference through MeetingJoinHelper; any other
        // activity just has its shortcut key reset and stays in place.
        if (fragmentActivity instanceof ConfUiActivity) {
            MeetingJoinHelper.exitConfByStatus((ConfUiActivity) fragmentActivity);
        } else {
            MeetingControlUtils.INSTANCE.resetShortcutKey();
        }
    }

    @Override
    public void setInterceptVB(boolean intercept) {
        VideoEffectsManager.instance.setVirtualBackgroundActive(intercept);
    }

    @Override
    public boolean showVBDownloadPanel() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null) {
            // Uses the same two prompt flags that getDownloadVBDesc reads, so whenever the panel
            // shows, download status 1 or 2 yields a specific message rather than the
            // unknown-error text.
            return defaultConfContext.needPromptOnZoomSummitPreview() || defaultConfContext.needPromptBrandingPreview();
        }
        return false;
    }
}
