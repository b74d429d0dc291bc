package com.belrozo.videobox.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * The sheet the status strip's audio broadcast indicator opens: the host's audio is broadcast to
 * every breakout room.
 */
public class ZmAudioBroadcastIndicatorBottomSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmAudioBroadcastIndicatorBottomSheet";

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmAudioBroadcastIndicatorBottomSheet().showNow(fragmentManager, TAG);
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        TextView text = new TextView(inflater.getContext());
        int padding = Math.round(20 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.zm_audio_broadcast_indicator_mtips);
        return text;
    }
}
