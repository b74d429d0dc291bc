package com.belrozo.videobox.medeaStream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The meeting's real-time media stream page (the More sheet's "Real-time media streams" entry): the app
 * MediaStreamLogic opens in a web view, shown over the meeting screen. The logic gets each lifecycle call.
 */
public class ZmMediaStreamFragment extends ZMDialogFragment {
    private static final String TAG = "ZmMediaStreamFragment";

    private final MediaStreamLogic logic = new MediaStreamLogic(this);

    public static void show(@NonNull ZMActivity activity) {
        if (ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new ZmMediaStreamFragment().showNow(activity.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logic.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return logic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logic.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logic.onDestroy();
    }
}
