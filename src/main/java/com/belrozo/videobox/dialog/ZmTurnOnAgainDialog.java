/*
 * Offers to turn AI companion features on again, using two bit masks read from an
 * AICompanionStatusWhenHostCohostJoin status. In both masks, bits 0x20, 0x40 and 0x100 are tested
 * as summary, question and smart recording. The body lists the flagged features as bullets and
 * adds an optional warning naming the assets. The negative button re-enables the flagged features,
 * while the positive OK only acknowledges the option via ConferenceHelper.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConferenceHelper;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public class ZmTurnOnAgainDialog extends ZMDialogFragment {
    //log tag
    private static final String dialogTag = "ZmTurnOnAgainDialog";

    /**
     * Argument keys written by newInstanceFor and read in onCreateDialog.
     */
    private static final String assetOptionKey = "ASSET_OPTION";
    private static final String aicOptionKey = "AIC_OPTION";

    public ZmTurnOnAgainDialog() {
        setCancelable(false);
    }

    private View createContentView(FragmentActivity activity, String aicDeleteMsg, String assetMsg) {
        // Inflating through a themed wrapper makes the layout use the dialog material style.
        View v = View.inflate(new ContextThemeWrapper(activity, R.style.ZMDialog_Material), R.layout.zm_turn_on_again_layout, null);
        ZMCommonTextView txtTitle = v.findViewById(R.id.txtTitle);
        ZMCommonTextView txtMessage = v.findViewById(R.id.txtMessage);
        ZMCommonTextView txtAIDeleteWarningMsg = v.findViewById(R.id.txtAIDeleteWarningMsg);

        // Each view is filled only if the layout provides it; missing views are skipped.
        if (txtTitle != null) {
            String title = activity.getString(R.string.zm_turn_on_again_msg_647125);

            txtTitle.setText(title);
        }

        if (txtMessage != null) {
            txtMessage.setText(StringUtils.safeString(aicDeleteMsg));
        }

        if (txtAIDeleteWarningMsg != null) {
            // A null or empty asset message hides the warning line; for example, an assetOption of
            // 0 yields null, so the line is GONE.
            if (StringUtils.isEmptyOrNull(assetMsg)) {
                txtAIDeleteWarningMsg.setVisibility(View.GONE);
            } else {
                txtAIDeleteWarningMsg.setVisibility(View.VISIBLE);
                txtAIDeleteWarningMsg.setText(StringUtils.safeString(assetMsg));
            }
        }

        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        if (null == args) {
            return createEmptyDialog();
        }
        // A missing key reads as 0, which makes the AI description an empty string.
        final long aicOption = args.getLong(aicOptionKey);
        final long assetOption = args.getLong(assetOptionKey);
        LogHelper.debug(dialogTag, " aicOption==" + aicOption + ",assetOption==" + assetOption);
        final String aicDeleteMsg = buildAicDescription(aicOption);
        // A non-positive asset mask skips the warning entirely.
        final String assetDeleteMsg = assetOption > 0 ? buildAssetDescription(assetOption) : null;

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                .setCancelable(true)
                .setMessageCenter(false);
        DialogInterface.OnClickListener turnOnOption = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleConfirm(ZmTurnOnAgainDialog.this, aicOption);
            }
        };
        // The turn-on action sits on the negative button, while OK only acknowledges and leaves
        // the features off.
        builder.setNegativeButton(R.string.zm_turn_on_again_647125, turnOnOption);
        builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConferenceHelper.onAicOptionAcknowledged(aicOption);
            }
        });
        View body = createContentView(activity, aicDeleteMsg, assetDeleteMsg);
        // If no body view is built, the same text goes into the builder's title, subtitle and
        // message instead.
        if (body != null) {
            builder.setView(body);
        } else {
            builder.setTitle(R.string.zm_turn_on_again_msg_647125);
            builder.setSubtitle((CharSequence) aicDeleteMsg);
            if (!StringUtils.isEmptyOrNull(assetDeleteMsg)) {
                builder.setMessage((CharSequence) assetDeleteMsg);
            }
        }

        CommonAlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(true);

        return dlg;
    }

    public static void handleConfirm(ZmTurnOnAgainDialog asker, long aicOption) {
        asker.applyOptions(aicOption);
    }

    /**
     * Emits one " · name" line per flag, in the order question, summary, smart recording; smart
     * recording is listed only when supported. For example, 0x60 yields a question line and then a
     * summary line. Returns null without an activity.
     */
    private String buildAicDescription(long aicOption) {
        Context context = getActivity();
        if (context == null) {
            return null;
        }
        boolean hasSummary = (aicOption & 0x20L) != 0;
        boolean hasQuestion = (aicOption & 0x40L) != 0;
        boolean hasSmartRecording = (aicOption & 0x100L) != 0;
        StringBuilder sb = new StringBuilder();
        if (hasQuestion) {
            sb.append(" \u00B7 ");
            sb.append(context.getString(R.string.zm_meeting_question_647125));
            sb.append("\n");
        }
        if (hasSummary) {
            sb.append(" \u00B7 ");
            sb.append(context.getString(R.string.zm_meeting_summary_647125));
            sb.append("\n");
        }
        if (hasSmartRecording && ConferenceHelper.isSmartRecordingSupported()) {
            sb.append(" \u00B7 ");
            sb.append(context.getString(R.string.zm_meeting_smart_recording_647125));
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Joins the flagged asset names with ", " and prefixes the delete-warning string with no
     * separator. For example, 0x120 gives the warning followed by "summaries, recordings".
     */
    private String buildAssetDescription(long assetsOption) {
        Context context = getActivity();
        if (context == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean hasSummary = (assetsOption & 0x20L) != 0;
        boolean hasQuestion = (assetsOption & 0x40L) != 0;
        boolean hasRecording = (assetsOption & 0x100L) != 0;

        if (hasQuestion) {
            sb.append(context.getString(R.string.zm_meeting_transcripts_647125));
        }
        if (hasSummary) {
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(context.getString(R.string.zm_meeting_summaries_647125));
        }
        if (hasRecording) {
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(context.getString(R.string.zm_meeting_recordings_647125));
        }
        sb.insert(0, context.getString(R.string.zm_turn_on_again_delete_warn_647125));
        return sb.toString();
    }

    /**
     * Each flag is applied independently. Smart recording is started here without the support
     * check used in buildAicDescription.
     */
    private void applyOptions(long aicOption) {
        boolean hasSummary = (aicOption & 0x20L) != 0;
        boolean hasQuestion = (aicOption & 0x40L) != 0;
        boolean hasSmartRecording = (aicOption & 0x100L) != 0;
        if (hasSummary) {
            ConferenceHelper.setSummaryEnabled(true);
        }
        if (hasQuestion) {
            ConferenceHelper.setQueryEnabled(true);
        }
        if (hasSmartRecording) {
            ConfHelper2.startSmartRecording();
        }
    }

    /**
     * Copies both masks into the arguments so they survive fragment recreation.
     */
    public static ZmTurnOnAgainDialog newInstanceFor(ConfAppProtos.AICompanionStatusWhenHostCohostJoin aicStatusWhenHostCohostJoin) {
        ZmTurnOnAgainDialog asker = new ZmTurnOnAgainDialog();
        Bundle b = new Bundle();
        b.putLong(aicOptionKey, aicStatusWhenHostCohostJoin.getAicOption());
        b.putLong(assetOptionKey, aicStatusWhenHostCohostJoin.getAssetsOption());
        asker.setArguments(b);
        return asker;
    }
}
