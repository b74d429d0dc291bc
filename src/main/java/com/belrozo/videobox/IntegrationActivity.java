package com.belrozo.videobox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.intent.IntegrationIntentActions;
import com.belrozo.videobox.conference.model.intent.IntentActions;
import com.belrozo.videobox.mail.MailNotifier;
import com.belrozo.videobox.push.MarketPushMgr;
import com.belrozo.videobox.push.WorkspacePushMgr;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.zoomevents.ZoomEventsNotifier;

import us.zoom.internal.impl.ProxySettingHandlerBase;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The SDK's entry for requests that reach it from outside the meeting screen. It asks the user for
 * a proxy server's user name and password and hands the answer to the engine.
 */
public class IntegrationActivity extends ZMActivity {

    private static final String ACTION_PROXY_CREDENTIALS = "com.belrozo.videobox.action.PROXY_CREDENTIALS";
    private static final String EXTRA_HOST = "host";
    private static final String EXTRA_PORT = "port";
    private static final String ACTION_REMINDER_MEETING = "com.belrozo.videobox.action.REMINDER_MEETING";
    private static final String EXTRA_MEETING_NUMBER = "meetingNumber";

    /** Joins the meeting a reminder named (its number), from the app's context: the call switches to it. */
    public static void startReminderMeeting(@Nullable String meetingNumber) {
        if (meetingNumber == null || meetingNumber.isEmpty()) {
            return;
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(ACTION_REMINDER_MEETING);
        intent.putExtra(EXTRA_MEETING_NUMBER, meetingNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Accepts a meeting call that came in during the meeting: the call switches to the meeting it invites to. */
    public static void acceptNewIncomingCall(@NonNull Context context, @Nullable PTAppProtos.InvitationItem item) {
        if (item != null) {
            startReminderMeeting(item.getMeetingNumber());
        }
    }

    /** Declines a meeting call that came in during the meeting; the meeting goes on. */
    public static void declineNewIncomingCall(@NonNull Context context, @Nullable PTAppProtos.InvitationItem item) {
        if (item != null) {
            ZmPTApp.getInstance().getConfApp().declineCall(item.getMeetingNumber());
        }
    }

    /** Asks for the user name and password of the proxy server at host:port. */
    public static void promptToInputUserNamePasswordForProxyServer(@NonNull Context context, String host, int port) {
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(ACTION_PROXY_CREDENTIALS);
        intent.putExtra(EXTRA_HOST, host);
        intent.putExtra(EXTRA_PORT, port);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A check-in notification's extra; one the push left out is empty. */
    @NonNull
    private static String workspaceExtra(@NonNull Intent intent, @NonNull String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (ACTION_REMINDER_MEETING.equals(intent.getAction())) {
            us.zoom.sdk.MeetingService meetingService = us.zoom.sdk.ZoomSDK.getInstance().getMeetingService();
            if (meetingService != null) {
                us.zoom.sdk.JoinMeetingParams params = new us.zoom.sdk.JoinMeetingParams();
                params.meetingNo = intent.getStringExtra(EXTRA_MEETING_NUMBER);
                meetingService.joinMeetingWithParams(this, params, new us.zoom.sdk.JoinMeetingOptions());
            }
            finish();
            return;
        }
        if (IntentActions.ACTION_MAIL_NOTIFICATION.equals(intent.getAction())) {
            // A mail notification's tap: the mail page opens in the home screen.
            MailNotifier.handleMailIntent(this, intent);
            finish();
            return;
        }
        if (IntegrationIntentActions.ACTION_JUMP_ZE_PAGE.equals(intent.getAction())) {
            // An events notification's tap: the events page opens in the home screen.
            ZoomEventsNotifier.handleZoomEventIntent(this, intent);
            finish();
            return;
        }
        if (IntentActions.ACTION_MARKET_PUSH.equals(intent.getAction())) {
            // A marketing notification's tap: the page of its deep link opens in the home screen.
            MarketPushMgr.handleMarketPushClick(this, intent);
            finish();
            return;
        }
        if (IntentActions.ACTION_WORKSPACE_JUMP_CHECK_IN.equals(intent.getAction())) {
            // A check-in notification's tap: the workspaces page opens in the home screen.
            WorkspacePushMgr.jumpToWorkspace(this, workspaceExtra(intent, "args_workspace_jump_check_in"));
            finish();
            return;
        }
        if (IntentActions.ACTION_WORKSPACE_CHECK_IN.equals(intent.getAction())) {
            // Its Check In button: the check-in is sent to the workspace's server.
            WorkspacePushMgr.checkIn(this, workspaceExtra(intent, "args_workspace_jump_check_in"),
                    workspaceExtra(intent, "args_workspace_check_in_url"),
                    workspaceExtra(intent, "args_workspace_check_in_token"),
                    workspaceExtra(intent, "args_workspace_desk_id"),
                    workspaceExtra(intent, "args_workspace_event_id"));
            finish();
            return;
        }
        if (!ACTION_PROXY_CREDENTIALS.equals(intent.getAction())) {
            finish();
            return;
        }
        String host = intent.getStringExtra(EXTRA_HOST);
        int port = intent.getIntExtra(EXTRA_PORT, 0);
        ProxySettingHandlerBase handler = new ProxySettingHandlerBase();
        handler.setProxyHost(host);
        handler.setProxyPort(port);

        EditText userName = new EditText(this);
        userName.setHint(R.string.zm_sdkui_proxy_user_hint);
        userName.setInputType(InputType.TYPE_CLASS_TEXT);
        EditText password = new EditText(this);
        password.setHint(R.string.zm_sdkui_proxy_password_hint);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(userName);
        fields.addView(password);

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.zm_sdkui_proxy_title, host, port))
                .setView(fields)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> {
                    handler.input(userName.getText().toString(), password.getText().toString());
                    finish();
                })
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> {
                    handler.cancel();
                    finish();
                })
                .setOnCancelListener(dialog -> {
                    handler.cancel();
                    finish();
                })
                .show();
    }
}
