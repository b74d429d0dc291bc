/*
 * Unencrypted-connections sheet reached from the in-meeting info sheet. Its back action returns
 * there by showing the info sheet and then dismissing itself by TAG. While resumed, it observes
 * the unencrypted-change live data and refreshes its verify hint on each update, ignoring the
 * Boolean value. The observer is added in onResume and removed after the base onPause, so each
 * resume registers a fresh one.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewInMeetingUnencryptedConnectionsBottomSheet extends ZmBaseInMeetingUnencryptedConnectionsBottomSheet {
    public static final String TAG = "ZmNewInMeetingUnencryptedConnectionsBottomSheet";
    private ConfLiveDataHolder confLiveData = new ConfLiveDataHolder();

    /**
     * Needs an attached activity; otherwise the back click has no effect and the sheet stays open.
     */
    @Override
    public void onBackClick() {
        if (getActivity() != null) {
            ZmNewInMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.confLiveData.removeObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE, new Observer() {
            public void onDataChanged(Boolean value) {
                ZmNewInMeetingUnencryptedConnectionsBottomSheet.this.refreshVerifyHint();
            }

            @Override
            public void onChanged(Object value) {
                onDataChanged((Boolean) value);
            }
        });
        this.confLiveData.addConfLiveDataObservers(getActivity(), UiUtils.getViewLifecycleOwner(this), hashMap);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    /**
     * The static dismiss and show work by TAG alone; show attaches a new instance synchronously
     * only when shouldShow allows it.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    public static void show(FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewInMeetingUnencryptedConnectionsBottomSheet().showNow(fragmentManager, TAG);
        }
    }
}
