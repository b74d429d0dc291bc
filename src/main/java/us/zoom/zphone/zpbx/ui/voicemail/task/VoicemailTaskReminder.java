package us.zoom.zphone.zpbx.ui.voicemail.task;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ServerSettings;
import us.zoom.zphone.zpbx.PbxManager;

/**
 * Centralizes the logic for tracking, scheduling, and presenting voicemail task reminders.
 */
public final class VoicemailTaskReminder {

    public static final int MAX_RETRIES = 8;
    /**
     * Keeps each topic id once, in insertion order; adding a pending id again changes nothing.
     */
    private static final Set<String> pendingTopicIds = new LinkedHashSet<>();
    /**
     * Retries run on the main thread. Message 1 is the only kind handled, carrying the topic id in
     * obj and the attempt number in arg1.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what != 1) {
                return;
            }

            String topicId = (String) msg.obj;
            int attempt = msg.arg1;
            // A queued retry fires only while the topic is still pending, so removePending or
            // clearPending ends the chain even after the message is queued.
            if (pendingTopicIds.contains(topicId)) {
                VoicemailTaskReminder.INSTANCE.scheduleReminderAttempt(topicId, attempt + 1);
            }
        }
    };
    public static final VoicemailTaskReminder INSTANCE = new VoicemailTaskReminder();
    /**
     * Interval between reminder retries in milliseconds.
     */
    private static long reminderDelayMillis = 7000L;

    private VoicemailTaskReminder() {
    }

    public static void prepareView(@NonNull View view, @NonNull String topicId, @NonNull String topicName) {
    }

    /**
     * The checkbox state is saved on every confirm, so confirming with it unchecked resets the
     * preference to false. A missing checkbox counts as unchecked.
     */
    private static void onConfirm(@Nullable CheckBox chkNoMoreShow, @Nullable Runnable onConfirm, @NonNull DialogInterface dialog, int which) {
        PreferenceUtil.saveBooleanValue("pbx_voicemail_task_reminder_no_more_show",
                chkNoMoreShow != null && chkNoMoreShow.isChecked());
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    /**
     * Show a reminder dialog before running the given action.
     *
     * @param parent   Host activity used to inflate views and display dialogs.
     * @param onConfirm Runnable executed when the dialog is confirmed.
     * @return True if the dialog was shown; false otherwise.
     */
    public boolean showReminderDialog(@NonNull ZMActivity parent, @Nullable Runnable onConfirm) {
        // Once the preference is true, the dialog is skipped and onConfirm is not run here;
        // callers decide what to do on false.
        boolean noMoreShow = PreferenceUtil.readBooleanValue("pbx_voicemail_task_reminder_no_more_show", false);
        if (noMoreShow) {
            return false;
        }

        CommonAlertDialog dlg;

        View view = View.inflate(parent, R.layout.zm_pbx_ai_companion_dialog_view, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvSubContent = view.findViewById(R.id.tvSubContent);
        CheckBox chkNoMoreShow = view.findViewById(R.id.chkNoMoreShow);

        // With a URL, the text is set through IMainService. If that service is unavailable,
        // tvContent keeps its layout text.
        String url = ServerSettings.getVoicemailTaskReminderUrl();
        if (url != null && !url.isEmpty()) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.configUrl(parent, tvContent,
                        R.string.zm_pbx_voicemail_task_dialog_reminder_content_548782, "", url, R.color.zm_v2_txt_link);
            }
        } else if (tvContent != null) {
            tvContent.setText(LinkSpanUtils.buildClickableText(parent,
                    parent.getString(R.string.zm_pbx_voicemail_task_dialog_reminder_content_548782),
                    VoicemailTaskReminder::prepareView, R.color.zm_v2_txt_secondary));
        }
        if (tvSubContent != null) {
            tvSubContent.setVisibility(View.VISIBLE);
        }
        if (chkNoMoreShow != null) {
            chkNoMoreShow.setVisibility(View.VISIBLE);
        }

        dlg = new CommonAlertDialog.Builder(parent)
                .setView(view)
                .setPositiveButton(R.string.zm_btn_confirm_19898,
                        (dialog, which) -> onConfirm(chkNoMoreShow, onConfirm, dialog, which))
                .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                .setCancelable(false)
                .create();

        // show throws BadTokenException when the activity window is gone. Returning false then
        // means onConfirm will not run.
        try {
            dlg.show();
            return true;
        } catch (WindowManager.BadTokenException ignored) {
            return false;
        }
    }

    /**
     * Refresh the cached delay value from the server settings.
     */
    public void updateReminderDelay() {
        // A setting of 30 gives 30000 ms. Retries already queued keep the delay in force when they
        // were sent.
        long seconds = ServerSettings.getVoicemailTaskRetryIntervalSeconds();
        // the setting is in seconds; the delay timer uses milliseconds
        reminderDelayMillis = seconds * 1000L;
    }

    /**
     * Remove all pending reminder tasks and cancel scheduled retries.
     */
    public void clearPending() {
        pendingTopicIds.clear();
        // A null token removes every queued message, ending all retry chains at once.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stop tracking a topic that no longer requires reminders.
     *
     * @param topicId Identifier of the topic to remove.
     */
    public void removePending(@Nullable String topicId) {
        TypeIntrinsics.asMutableCollection(pendingTopicIds).remove(topicId);
    }

    /**
     * Start tracking a topic and schedule reminder retries.
     *
     * @param topicId Identifier of the topic to watch.
     */
    public void scheduleReminder(@Nullable String topicId) {
        scheduleReminderAttempt(topicId, 1);
    }

    /**
     * Submit the given task for a topic and start tracking it.
     *
     * @param topicId Identifier of the topic to watch.
     * @param task    Transcript task to submit.
     */
    public void scheduleTranscriptReminder(@Nullable String topicId, @Nullable PhoneProtos.CmmSIPCallTranscriptTaskProto task) {
        if (topicId == null || task == null) {
            return;
        }
        // Marks the topic pending without queuing any retry, so isPending is true but nothing
        // fires later.
        PbxManager.getInstance().updateVoicemailTask(topicId, task, 0 , false);
        pendingTopicIds.add(topicId);
    }

    /**
     * Each attempt requests generation at once, and attempts 1 to 3 queue the next one. This gives
     * at most four requests, at 0, 7, 14 and 21 s with the default delay. The topic stays pending
     * after the last attempt, and calling this again for a pending topic starts a second chain.
     */
    public final void scheduleReminderAttempt(@Nullable String topicId, int attempt) {
        if (topicId == null) {
            return;
        }
        PbxManager.getInstance().generateVoicemailTask(topicId, false, 0 , false);
        pendingTopicIds.add(topicId);
        if (attempt > 3) {
            return;
        }

        android.os.Message pendingMsg = handler.obtainMessage(1, topicId);
        pendingMsg.arg1 = attempt;
        handler.sendMessageDelayed(pendingMsg, reminderDelayMillis);
    }

    /**
     * Determine whether a topic is currently watched by the reminder scheduler.
     *
     * @param topicId Identifier to check.
     * @return True when the topic is pending, false otherwise.
     */
    public boolean isPending(@Nullable String topicId) {
        return CollectionsKt.contains(pendingTopicIds, topicId);
    }
}
