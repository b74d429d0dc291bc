package com.belrozo.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Joins the meeting that a join link names (its data URI): the meeting number is the digits of the
 * link's last path segment, the passcode its "pwd" parameter. A scanned QR code's link that the engine
 * reads as an action (a check-in, a contact request, ...) goes to the home screen, which confirms and runs it.
 */
public class JoinByURLActivity extends ZMActivity {

    private static final String TAG = "JoinByURLActivity";

    private static final String EXTRA_SCREEN_NAME = "screenName";

    /** Joins the meeting of url under screenName: the call switches to that meeting. */
    public static void switchCallTo(@NonNull Context context, @Nullable String url, @Nullable String screenName,
            boolean switchToLargeMeeting) {
        if (url == null) {
            return;
        }
        Intent intent = new Intent(context, JoinByURLActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra(EXTRA_SCREEN_NAME, screenName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        PTAppProtos.UrlActionData action = uri == null ? null
                : ZmPTApp.getInstance().getCommonApp().parseURLActionData(uri.toString());
        if (action != null && !StringUtils.isEmptyOrNull(action.getActionType())) {
            IMActivity.showForLoginCustomiedModel(this, new ZmLoginCustomiedModel.Builder().setUrl(uri.toString())
                    .setQrCodeSource(getIntent().getStringExtra("qrcodesource")).build());
            finish();
            return;
        }
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (uri != null && uri.getLastPathSegment() != null && meetingService != null) {
            JoinMeetingParams params = new JoinMeetingParams();
            params.meetingNo = uri.getLastPathSegment().replaceAll("\\D+", "");
            params.password = uri.getQueryParameter("pwd");
            params.displayName = getIntent().getStringExtra(EXTRA_SCREEN_NAME);
            int ret = meetingService.joinMeetingWithParams(this, params, new JoinMeetingOptions());
            LogHelper.logInfo(TAG, "join by url: " + ret);
        }
        finish();
    }
}
