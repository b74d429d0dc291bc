package com.belrozo.videobox.conference.ui.statistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import unnamed.AppHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * The More sheet's statistics panel: what the meeting knows of this user's connection - the meeting's
 * id, how the audio is connected, whether the video is sent, and the engine's quality score.
 */
public class ZmStatisticActionSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmStatisticActionSheet";

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && shouldShow(fragmentManager, TAG, null)) {
            new ZmStatisticActionSheet().showNow(fragmentManager, TAG);
        }
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.zm_margin_normal);
        list.setPadding(padding, padding, padding, padding);
        addRow(list, context.getString(R.string.zm_title_statistics_mctl5));
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            addRow(list, context.getString(R.string.zm_lbl_statistics_meeting_id_mctl5, confContext.getMeetingId()));
        }
        addRow(list, context.getString(R.string.zm_lbl_statistics_audio_mctl5, getAudioText(context)));
        addRow(list, context.getString(R.string.zm_lbl_statistics_video_mctl5, context.getString(
                ZmVideoMultiInstHelper.isVideoStarted() ? R.string.zm_lbl_statistics_on_mctl5 : R.string.zm_lbl_statistics_off_mctl5)));
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        addRow(list, context.getString(R.string.zm_lbl_statistics_quality_mctl5, confInst.getMeetingQualityScore()));
        return list;
    }

    /** How this user's audio is connected: computer (0), phone (1) or not (anything else). */
    @NonNull
    private static String getAudioText(@NonNull Context context) {
        CmmUser myself = AppHelper.getMyself();
        ConfAppProtos.CmmAudioStatus audioStatus = myself == null ? null : myself.getAudioStatusObj();
        long audioType = audioStatus == null ? -1L : audioStatus.getAudiotype();
        if (audioType == 0L) {
            return context.getString(R.string.zm_lbl_statistics_audio_voip_mctl5);
        }
        if (audioType == 1L) {
            return context.getString(R.string.zm_lbl_statistics_audio_phone_mctl5);
        }
        return context.getString(R.string.zm_lbl_statistics_off_mctl5);
    }

    private static void addRow(@NonNull LinearLayout list, @NonNull String text) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setTextColor(list.getContext().getResources().getColor(R.color.zm_v2_txt_primary));
        row.setMinHeight(list.getContext().getResources().getDimensionPixelSize(R.dimen.abc_list_item_height_small_material));
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        list.addView(row);
    }
}
