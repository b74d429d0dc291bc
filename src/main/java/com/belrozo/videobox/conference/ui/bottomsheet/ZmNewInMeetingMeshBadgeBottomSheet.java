/*
 * Mesh-badge detail sheet opened from the in-meeting info sheet. While resumed, it watches the
 * mesh-badge live data and calls refreshOrDismiss on each change. Its observer is added in
 * onResume and removed in onPause, after the base pause. To refresh content it returns to the info
 * sheet: refreshContent shows ZmNewInMeetingInfoBottomSheet and then dismisses this sheet by TAG4.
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

public class ZmNewInMeetingMeshBadgeBottomSheet extends ZmBaseInMeetingMeshBadgeBottomSheet {
    public static final String TAG4 = "ZmNewInMeetingMeshBadgeBottomSheet";
    private ConfLiveDataHolder confLiveData = new ConfLiveDataHolder();

    @Override
    public void onPause() {
        super.onPause();
        this.confLiveData.removeObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.ON_MESH_BADGE_CHANGE, new Observer() {
            public void onDataChanged(Boolean value) {
                ZmNewInMeetingMeshBadgeBottomSheet.this.refreshOrDismiss();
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
     * Shows the info sheet first and dismisses this one afterwards; does nothing while detached
     * from an activity.
     */
    @Override
    public void refreshContent() {
        if (getActivity() != null) {
            ZmNewInMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG4);
        }
    }

    /**
     * The static helpers reach this sheet only through TAG4; show adds a new instance only when
     * the base shouldShow check passes.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG4);
    }

    public static void show(FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG4, null)) {
            new ZmNewInMeetingMeshBadgeBottomSheet().showNow(fragmentManager, TAG4);
        }
    }
}
