/*
 * Shows a bottom sheet of apps with real-time access and updates single rows when the conference
 * reports new app icons or resolved learn-more links. After the base view is built, onViewCreated
 * registers two observers tied to the view lifecycle. It then empties both pending lists in the
 * shared ConfAppModel, so results queued before this sheet appeared are dropped. An icon event
 * drives refreshAppIcons, which matches queued entries to rows by app id and sets their icon path.
 * A learn-more event drives refreshAppLearnMore, which ends the row's loading state and opens the
 * URL. onDestroyView unregisters both observers.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.model.data.ConfAppUpdateInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppModel;
import com.belrozo.videobox.utils.BrowserUtils;

import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewAppsWithRealTimeAccessBottomSheet extends ZmBaseAppsWithRealTimeAccessBottomSheet {

    private static final String TAG = "ZmNewAppsWithRealTimeAccessBottomSheet";

    private ConfLiveDataHolder confCmdLiveData = new ConfLiveDataHolder();

    /**
     * Returns early when there is no list view, so queued icon updates stay in the model until a
     * later event arrives while the view exists.
     */
    private void refreshAppIcons() {
        if (recyclerView == null) {
            return;
        }
        ConfAppModel model = (ConfAppModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfAppModel.class.getName());
        if (model == null) {
            ErrorReporter.reportNullPointer("sinkConfAppIconUpdated");
            return;
        }
        List<ConfAppUpdateInfo> listUpdatedList = model.getIconUpdatedApps();
        if (listUpdatedList.isEmpty()){
            return;
        }

        for (ConfAppUpdateInfo info : listUpdatedList) {
            if (info == null) {
                continue;
            }
            String appId = info.getAppId();
            // Entries with no app id or no icon path are skipped, but they are still cleared with
            // the rest at the end.
            if (StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(info.getIconPath())) {
                continue;
            }
            // position is the row's index in appItems and is passed to adapter.update as the row
            // to redraw. Every row with a matching id is updated, not only the first. Example:
            // with row ids [a, b, a] and appId a, positions 0 and 2 are updated.
            int position = 0;
            for (ConfAppsHelper.AppItem appItem : appItems) {
                if (appItem.getApp().getId().equals(appId)) {
                    LogHelper.log(TAG, "refreshAppIcon, position = " + position);
                    appItem.setIconPath(info.getIconPath());
                    adapter.update(position, appItem);
                }
                position++;
            }
        }

        // Clearing the model's list marks these updates as consumed, so the next event does not
        // apply them again.
        listUpdatedList.clear();
    }

    private void initConfUICmdLiveData() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<ZmConfUICmdType, Observer>();

        hashMap.put(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED, new Observer() {
            // The payload only acts as a trigger. A null payload is reported; otherwise the whole
            // pending icon list is processed.
            public void handleEvent(@Nullable ConfAppUpdateInfo info) {
                if (info == null) {
                    ErrorReporter.reportNullPointer("ON_CONF_APP_ICON_UPDATED");
                    return;
                }
                refreshAppIcons();
            }

            @Override
            public void onChanged(Object o) {
                handleEvent((ConfAppUpdateInfo) o);
            }
        });
        hashMap.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK, new Observer() {
            // Same pattern as the icon observer: a null payload is reported, and any other payload
            // processes the entire learn-more list.
            public void handleEvent(@Nullable ConfAppUpdateInfo info) {
                if (info == null) {
                    ErrorReporter.reportNullPointer("ON_REQUEST_CONF_APP_LEARN_MORE_LINK");
                    return;
                }
                refreshAppLearnMore();
            }

            @Override
            public void onChanged(Object o) {
                handleEvent((ConfAppUpdateInfo) o);
            }
        });

        confCmdLiveData.addConfUICmdObservers(getActivity(), UiUtils.getViewLifecycleOwner(this),
                hashMap);
    }

    public static void show(FragmentManager fragmentManager) {
        // shouldShow is given the tag and null data. When it agrees, a sheet with no arguments is
        // added at once with showNow.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmNewAppsWithRealTimeAccessBottomSheet f = new ZmNewAppsWithRealTimeAccessBottomSheet();
            f.showNow(fragmentManager, TAG);
        }
    }

    /**
     * For each learn-more result, clears the matching rows' loading state and opens the link. An
     * entry with no URL or no app id ends the whole pass. The list is cleared after a full pass;
     * onViewCreated also clears it.
     */
    public void refreshAppLearnMore() {
        ConfAppModel model = (ConfAppModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfAppModel.class.getName());
        if (model == null) {
            ErrorReporter.reportNullPointer("sinkConfAppIconUpdated");
            return;
        }
        List<ConfAppUpdateInfo> listUpdatedList = model.getLearnMoreRequestedApps();
        if (listUpdatedList.isEmpty()){
            return;
        }

        for (ConfAppUpdateInfo info : listUpdatedList) {
            if (info == null) {
                continue;
            }
            String moreurl = info.getLearnMoreUrl();
            if (recyclerView == null || StringUtils.isEmptyOrNull(moreurl)) {
                return;
            }
            String appId = info.getAppId();
            if (StringUtils.isEmptyOrNull(appId)) {
                return;
            }
            int position = 0;
            for (ConfAppsHelper.AppItem appItem : appItems) {
                if (appItem.getApp().getId().equals(appId)) {
                    LogHelper.log(TAG, "refreshAppLearnMore, position = " + position);
                    // Each matching row leaves the loading state and is redrawn before the browser
                    // opens.
                    appItem.setLearnMoreLoading(false);
                    adapter.update(position, appItem);
                }
                position++;
            }
            // Opens one URL per entry, so several queued entries open several links in turn.
            BrowserUtils.openUrl(this, moreurl, "");
        }

        // Cleared only after all entries are handled, so the next event does not reopen them.
        listUpdatedList.clear();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        confCmdLiveData.removeObservers();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        LogHelper.log(TAG, "onViewCreated, start");
        super.onViewCreated(v, savedInstanceState);
        initConfUICmdLiveData();
        LogHelper.log(TAG, "onViewCreated, end");
        // Runs after the observers are registered. Clearing both lists here discards icon updates
        // and learn-more results queued before this view existed, so only later events act.
        ConfAppModel model = (ConfAppModel) ConfViewModelProvider.getInstance()
                .getViewModel(getActivity(), ConfAppModel.class.getName());
        if (model == null) {
            ErrorReporter.reportNullPointer("sinkConfAppIconUpdated");
            return;
        }
        model.getIconUpdatedApps().clear();
        model.getLearnMoreRequestedApps().clear();
    }
}
