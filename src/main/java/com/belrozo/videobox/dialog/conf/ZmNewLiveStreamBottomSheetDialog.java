package com.belrozo.videobox.dialog.conf;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * The sheet the status strip's live stream indicator opens: the meeting's live streams, from its
 * base, where each can be watched and, for a host, stopped. While it is open it follows the
 * meeting's live stream status, and it closes once nothing streams.
 */
public class ZmNewLiveStreamBottomSheetDialog extends ZmBaseLiveStreamBottomSheetDialog {
    private static final String TAG = "ZmNewLiveStreamBottomSheetDialog";

    private final ConfLiveDataHolder confLiveDataHolder = new ConfLiveDataHolder();

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewLiveStreamBottomSheetDialog().showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SparseArray<Observer<Boolean>> observers = new SparseArray<>();
        // CMD_CONF_LIVESTREAM_STATUS_CHANGED
        observers.put(54, live -> refreshData());
        confLiveDataHolder.addConfCmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), observers);
    }
}
