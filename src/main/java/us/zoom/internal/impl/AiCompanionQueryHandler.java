/*
 * Backs a confirm/cancel prompt for a feature-enable request, with its title and tip text taken
 * from string resources. When useGenericTitle is false, the prompt concerns a request from the
 * user userId: the title names that user, and cancel declines that user's request. When it is
 * true, the title is generic and cancel does nothing. confirm either opens a web URL or confirms
 * through ZoomMeetingSDKAICompanionHelper, and getTipString picks its text from that helper's tip
 * type.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKEnableQueryActionHandler;
import us.zoom.videomeetings.R;

public class AiCompanionQueryHandler implements ZoomSDKEnableQueryActionHandler {
    private boolean useGenericTitle;
    private long userId;

    public AiCompanionQueryHandler(boolean useGenericTitle, long userId) {
        this.useGenericTitle = useGenericTitle;
        this.userId = userId;
    }

    @Override
    public MobileRTCSDKError cancel() {
        // Only a per-user request has someone to decline; cancel returns success in both cases.
        if (!this.useGenericTitle) {
            ZoomMeetingSDKAICompanionHelper zoomMeetingSDKAICompanionHelper = ZoomMeetingSDKAICompanionHelper.getInstance();
            zoomMeetingSDKAICompanionHelper.declineEnableRequest(this.userId);
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError confirm() {
        // When enabling has to be done on the web, open the provided URL instead.
        if (ZoomMeetingSDKAICompanionHelper.getInstance().isEnableViaWeb()) {
            // A null or empty URL gives SDKERR_OTHER_ERROR without trying to open anything;
            // otherwise the result follows the boolean that openUrl returns.
            String q = ZoomMeetingSDKAICompanionHelper.getInstance().getEnableWebUrl();
            if (TextUtils.isEmpty(q)) {
                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
            }
            return UiUtils.openUrl(VideoBoxApplication.getNonNullInstance(), q) ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        // The helper's int result is mapped to MobileRTCSDKError by SdkResultHelper.
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().confirmEnable());
    }

    @Override
    public String getTipTitle() {
        String str;
        if (this.useGenericTitle) {
            return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_aic_plus_enable_questions_title_806694);
        }
        // Falls back to an empty name when the meeting service or the user lookup is null, so the
        // formatted title still renders, with a blank name slot.
        str = "";
        if (ZoomSDK.getInstance().getInMeetingService() != null) {
            InMeetingUserInfo userInfoById = ZoomSDK.getInstance().getInMeetingService().getUserInfoById(this.userId);
            if (userInfoById != null) {
                str = userInfoById.getUserName();
            }
        }
        return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_aic_plus_receive_meeting_questions_title_806694, new Object[]{str});
    }

    @Override
    public String getTipString() {
        // Tip types 1 and 2 each select a resource string; any other value, such as 0, yields an
        // empty string.
        int n = ZoomMeetingSDKAICompanionHelper.getInstance().getEnableTipType();
        if (n == 1) {
            return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_aic_plus_enable_single_feature_info_806694);
        }
        return n == 2 ? VideoBoxApplication.getNonNullInstance().getString(R.string.zm_aic_plus_enable_questions_in_web_info_806694) : "";
    }
}
