package com.belrozo.videobox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.broadcast.model.conf.NormalJmfParam;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Tells the user why a meeting could not be joined: the engine's description of the error when it
 * has one, else the error code; for a webinar that needs registration, where to register.
 */
public class JoinMeetingFailActivity extends ZMActivity {

    private static final String TAG = "JoinMeetingFailActivity";

    private static final String EXTRA_PARAM = "jmfParam";

    /**
     * Starts the screen of class activityClassName (this class or one that extends it) with the
     * failure's details.
     */
    public static void showJoinFailedMessage(@NonNull Context context, @NonNull String activityClassName,
            @NonNull NormalJmfParam param) {
        Intent intent = new Intent();
        intent.setClassName(context, activityClassName);
        intent.putExtra(EXTRA_PARAM, param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogHelper.logError(TAG, "showJoinFailedMessage: " + e);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NormalJmfParam param = getIntent().getParcelableExtra(EXTRA_PARAM);
        if (param == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.zm_sdkui_join_fail_title)
                .setMessage(messageOf(param))
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @NonNull
    private String messageOf(@NonNull NormalJmfParam param) {
        if (param.isWebinar() && !StringUtils.isEmptyOrNull(param.getWebinarRegUrl())) {
            return getString(R.string.zm_sdkui_join_fail_webinar_register, param.getWebinarRegUrl());
        }
        if (!StringUtils.isEmptyOrNull(param.getLeaveReasonErrorDesc())) {
            return param.getLeaveReasonErrorDesc();
        }
        return getString(R.string.zm_sdkui_join_fail_msg, param.getErrorCode());
    }
}
