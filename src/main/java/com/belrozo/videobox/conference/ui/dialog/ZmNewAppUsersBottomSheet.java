/*
 * Shows a bottom sheet of app users and refreshes app names when the conference reports icon
 * updates. showAtPosition puts the position into the arguments and shows the sheet under TAG5 only
 * when shouldShow allows it. After the view exists, onViewCreated registers an
 * ON_CONF_APP_ICON_UPDATED observer tied to the view lifecycle. Each event drains the pending
 * icon-update list held by the shared ConfAppModel, passes each entry to the base class and
 * redraws the list once. onDestroyView removes the observers, so a recreated view does not stack a
 * second set.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.ConfAppUpdateInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppModel;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.Observer;

import unnamed.BundleFactory;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewAppUsersBottomSheet extends ZmBaseAppUsersBottomSheet {

    private static final String TAG5 = "ZmNewAppUsersBottomSheet";

    /**
     * Holds the observers registered in initConfUICmdLiveData. It must be this same holder so that
     * onDestroyView can remove them.
     */
    private ConfLiveDataHolder confCmdLiveData = new ConfLiveDataHolder();

    private void initConfUICmdLiveData() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<ZmConfUICmdType, Observer>();

        hashMap.put(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED, new Observer() {
            // The payload only acts as a trigger. A null payload is reported and ignored;
            // otherwise the whole pending list in ConfAppModel is processed, not just this entry.
            public void handleEvent(@Nullable ConfAppUpdateInfo info) {
                if (info == null) {
                    ErrorReporter.report("ON_CONF_APP_ICON_UPDATED");
                    return;
                }
                updateAppName(info);
            }

            @Override
            public void onChanged(Object o) {
                handleEvent((ConfAppUpdateInfo) o);
            }
        });

        confCmdLiveData.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this),
               hashMap);
    }

    @Override
    public void updateAppName(ConfAppUpdateInfo info) {
        ConfAppModel model = (ConfAppModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfAppModel.class.getName());
        if (model == null) {
            ErrorReporter.report("sinkConfAppIconUpdated");
            return;
        }
        // The list belongs to the shared view model and is cleared at the end, so entries queued
        // between events are handled once. An empty list returns before the redraw.
        List<ConfAppUpdateInfo> listUpdatedList = model.getIconUpdatedApps();
        if (listUpdatedList.isEmpty()){
            return;
        }

        for (ConfAppUpdateInfo c : listUpdatedList) {
            if(c != null) {
                super.updateAppName(c);
            }
        }
        // Redraws the whole list once after every name is updated, rather than once per entry.
        adapter.notifyDataSetChanged();
        listUpdatedList.clear();
    }

    @Override
    public void onBack() {
        if (getActivity() != null) {
            // Dismisses by TAG5, the tag showAtPosition uses, so it finds this sheet. With no
            // activity the call does nothing.
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG5);
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Pairs with the registration in onViewCreated: one set of observers per view.
        confCmdLiveData.removeObservers();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initConfUICmdLiveData();
    }

    public static void showAtPosition(FragmentManager fragmentManager, int pos) {
        Bundle bundle = BundleFactory.createBundle(pos, "postion");
        // shouldShow receives the bundle along with TAG5. Only when it returns true is a new sheet
        // created and added at once with showNow.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG5, bundle)) {
            ZmNewAppUsersBottomSheet zmAppUsersBottomSheet = new ZmNewAppUsersBottomSheet();
            zmAppUsersBottomSheet.setArguments(bundle);
            zmAppUsersBottomSheet.showNow(fragmentManager, TAG5);
        }
    }

}
