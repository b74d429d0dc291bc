package com.belrozo.videobox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Tells the user how the meeting ended, after the meeting screen is gone: a message to confirm,
 * or, while leaving, a short note that closes by itself.
 */
public class MeetingEndMessageActivity extends ZMActivity {

    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_AUTO_FINISH = "autoFinish";

    /** How long the leaving note stays. */
    private static final long LEAVING_NOTE_MS = 2000;

    /** The meeting ended for the reason ret. */
    public static void showMeetingEndedMessage(@NonNull Context context, int ret, boolean upgradePrompt) {
        show(context, endedMessage(context, ret), false);
    }

    /** The meeting ended for the reason ret, while the user may have been held in silent mode. */
    public static void showMeetingEndedMessage(@NonNull Context context, int ret, boolean silentMode,
            boolean upgradePrompt) {
        show(context, endedMessage(context, ret), false);
    }

    /** The meeting ended for the reason ret, with the engine's error code of the connection or room. */
    public static void showMeetingEndedMessage(@NonNull Context context, int ret, int errorCode, boolean silentMode,
            boolean upgradePrompt) {
        show(context, context.getString(R.string.zm_sdkui_meeting_ended_network, errorCode), false);
    }

    /** The user is leaving: message, when given, replaces the leaving note. */
    public static void showLeavingMessage(@NonNull Context context, @Nullable String message) {
        show(context, message != null ? message : context.getString(R.string.zm_sdkui_leaving_meeting), true);
    }

    /**
     * The user is leaving for reason, with the engine's leave reason: reason 45 is the host putting
     * everyone in the waiting room, which is told until the user confirms.
     */
    public static void showLeavingMessage(@NonNull Context context, @Nullable String message, int reason, int leaveReason,
            boolean silentMode) {
        if (reason == 45) {
            show(context, context.getString(R.string.zm_sdkui_left_waiting_room), false);
            return;
        }
        showLeavingMessage(context, message);
    }

    /** The original host's meeting ran on extended time, paid with credits. */
    public static void showMeetingExtendedForOriginalHost(@NonNull Context context, int unusedCredits, int totalCredits,
            @NonNull String creditsEffectTime, long elapsedSecs) {
        show(context, context.getString(R.string.zm_sdkui_meeting_extended, (int) (elapsedSecs / 60), unusedCredits,
                totalCredits, creditsEffectTime), false);
    }

    /** The original host's free meeting time ran out. */
    public static void showFreeMeetingTimeOutForOriginalHost(@NonNull Context context, int giftLeft,
            @Nullable String upgradeUrl, boolean upgradePrompt) {
        show(context, context.getString(R.string.zm_sdkui_free_meeting_timeout, giftLeft,
                upgradeUrl != null ? upgradeUrl : ""), false);
    }

    /** The user's sign-in expired, so the meeting could not go on. */
    public static void showTokenExpiredMessage(@NonNull Context context) {
        show(context, context.getString(R.string.zm_sdkui_token_expired), false);
    }

    /** Closes the leaving note once its time is up. */
    public static void finishOnDelay(@NonNull MeetingEndMessageActivity activity) {
        if (!isActivityDestroyed(activity)) {
            activity.finish();
        }
    }

    /** The engine's reason for the end: 1, the host removed the user; 2, the host ended the meeting. */
    private static String endedMessage(@NonNull Context context, int ret) {
        switch (ret) {
            case 0:
                return context.getString(R.string.zm_sdkui_meeting_ended);
            case 1:
                return context.getString(R.string.zm_sdkui_removed_by_host);
            case 2:
                return context.getString(R.string.zm_sdkui_meeting_ended_by_host);
            default:
                return context.getString(R.string.zm_sdkui_meeting_ended_code, ret);
        }
    }

    private static void show(@NonNull Context context, @NonNull String message, boolean autoFinish) {
        Intent intent = new Intent(context, MeetingEndMessageActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_AUTO_FINISH, autoFinish);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (intent.getBooleanExtra(EXTRA_AUTO_FINISH, false)) {
            new AlertDialog.Builder(this).setMessage(message).setCancelable(false).show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> finishOnDelay(this), LEAVING_NOTE_MS);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
