/*
 * Declares what a join-flow video preview screen can ask for and do. Its queries cover the user's
 * name tag, login state, launch reason, meeting data, audio-video preview status and VB download
 * state. Its actions cover joining, leaving, login and dismissing the page.
 */
package us.zoom.component.features.joinflow.videopreview.api;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.component.clientbase.uicore.compose.ComposePageHost;
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback;

public interface JoinFlowVideoPreviewApi {

    CmmUserNameTag getUserNameTag();

    void requestLeaveMeeting(FragmentActivity activity);
    boolean needPromptInputScreenName();
    void checkAudioType();
    boolean showVBDownloadPanel();
    ConfAppProtos.AVPreviewStatus getAVPreviewStatus();
    int getNeedDownloadVBItemStatus();
    String getDownloadVBDesc();
    boolean isLoginUser();
    boolean isAlwaysShowPreview();
    /**
     * The video toggle and the typed screen name travel together with two flags in a single call.
     */
    void joinMeetingClick(boolean isVideoOn, String inputScreenName, boolean dataUserForever, boolean aMonitorCanJoin);
    void notifyPTStartLogin(String webCookie);
    int getLaunchReason();
    MeetingInfoProtos.MeetingInfoProto getMeetingItemProtoData();
    void setInterceptVB(boolean isInterceptVB);
    void refreshMyVideoBackground(long taskType);
    /**
     * Takes the Compose page host that the dismissal is applied to.
     */
    void dismiss(ComposePageHost pageHost);
    /**
     * Returns the AVPreviewCallback that serves as this screen's audio-video preview source.
     */
    AVPreviewCallback getAvPreviewDataSource();
    String getDisplayedName();
    String getTermsofServiceUrl();
    String getPrivacyPolicyUrl();


}
