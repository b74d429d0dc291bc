package com.belrozo.videobox.dialog.conf;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * The sheet the status strip's live stream indicator opens: the meeting is streamed live, and
 * where it can be watched.
 */
public class ZmNewLiveStreamBottomSheetDialog extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmNewLiveStreamBottomSheetDialog";

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewLiveStreamBottomSheetDialog().showNow(fragmentManager, TAG);
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(20 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.zm_live_stream_sheet_title_mtips);
        layout.addView(title);
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        String url = confContext == null ? null : confContext.getLiveStreamViewUrl();
        if (!TextUtils.isEmpty(url)) {
            TextView link = new TextView(inflater.getContext());
            link.setText(url);
            link.setTextIsSelectable(true);
            layout.addView(link);
        }
        return layout;
    }
}
