/*
 * Shows an action sheet with exactly one summary action whenever summary is globally enabled:
 * hosts and co-hosts get start or stop depending on whether summary is running, and everyone else
 * gets a request item. onViewCreated registers user and conference LiveData observers that rebuild
 * the menu through refreshData, setData and addMenuItems, and onDestroyView removes them. Tapping
 * start or stop switches summary through ConferenceHelper. The request item posts true to a
 * conference view-model LiveData, which shows an AI tip if summary is already running and
 * otherwise asks the host to start it. The sheet dismisses itself once summary is globally off.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConferenceHelper;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;
import com.belrozo.videobox.utils.meeting.MeetingHelper;

import java.util.HashMap;

import unnamed.AppHelper;
import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import androidx.lifecycle.MutableLiveData;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuActionItem;
import us.zoom.videomeetings.R;

public class ZmSummaryBottomSheetDialog extends ZmBaseClientActionSheet {

    private static final String TAG = "ZmSummaryBottomSheetDialog";
    /**
     * Collects both the user and the conference observers from observeLiveData so that
     * onDestroyView can detach them together.
     */
    protected ConfLiveDataHolder confLiveDataObserver = new ConfLiveDataHolder();

    /**
     * The adapter must exist before setData runs, because setData returns at once while
     * mMenuAdapter is null; without a context neither step happens.
     */
    @Override
    public void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        mMenuAdapter = new ZmBaseMenuActionSheetAdapter<>(context);
        setData(context);
    }

    @Override
    public int onGetlayout() {
        return R.layout.zm_ai_request_layout;
    }


    /**
     * Returns true on every path, including ignored clicks. The action ids 129, 130 and 131 are
     * the ones addMenuItems gives to the start, stop and request items.
     */
    @Override
    public boolean onActionClick(Object data) {
        final FragmentActivity activity = getActivity();
        if (activity == null || mMenuAdapter == null || !(data instanceof MenuActionItem)) {
            return true;
        }

        MenuActionItem menuItem = (MenuActionItem) data;

        LogHelper.log(TAG, "onClick: item : " + menuItem.getAction());

        switch (menuItem.getAction()) {
            case 129:
                ConferenceHelper.setSummaryEnabled(true);
                break;
            case 130:
                ConferenceHelper.setSummaryEnabled(false);
                break;
            case 131:
                askHostToStartSummary();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeLiveData();
    }

    @Override
    public void onDestroyView() {
        confLiveDataObserver.removeObservers();
        super.onDestroyView();
    }
    /**
     * Clearing with null first stops each refresh from appending a second copy of the item.
     */
    @Override
    public void setData(Context context) {
        if (mMenuAdapter == null) {
            return;
        }
        mMenuAdapter.setData(null);
        addMenuItems(context);
    }

    /**
     * Adds a single item per call. Example: a host with summary not yet started gets the start
     * item with id 129; once started, the stop item with id 130 replaces it on the next refresh.
     */
    private void addMenuItems(Context context) {
        boolean isSummaryGlobalOpen = ConfHelper2.isSummaryEnabled();
        // Dismisses even when only the adapter is missing, so a refresh while summary is off
        // closes the sheet instead of leaving it empty.
        if (mMenuAdapter == null || !isSummaryGlobalOpen) {
            dismiss();
            return;
        }
        if (AppHelper.isMyselfHostCoHost()) {
            if (!ConfHelper2.isSummaryStarted()) {
                MenuActionItem item1 = new MenuActionItem(context.getString(R.string.zm_iq_summary_start_647125),
                        129, context.getResources().getColor(R.color.zm_v2_txt_primary));
                mMenuAdapter.add(item1);
            } else {
                MenuActionItem item2 = new MenuActionItem(context.getString(R.string.zm_iq_summary_stop_647125),
                        130, context.getResources().getColor(R.color.zm_v2_txt_primary));
                mMenuAdapter.add(item2);
            }
        } else {
            MenuActionItem item3 = new MenuActionItem(context.getString(R.string.zm_request_start_summary_647125),
                    131, context.getResources().getColor(R.color.zm_v2_txt_primary));
            mMenuAdapter.add(item3);
        }
    }

    /**
     * If summary is already running there is nothing to ask for, so the tip is shown instead of
     * the host request.
     */
    private void askHostToStartSummary() {
        if (ConfHelper2.isSummaryStarted()) {
            showAiTip();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
                if (viewModel != null) {
                    // postValue hands the value to the main thread, so whatever observes this
                    // LiveData reacts after this click handler has returned.
                    MutableLiveData observableValue = viewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.SHOW_ASK_HOST_START_SUMMARY);
                    if (observableValue != null) {
                        observableValue.postValue(true);
                    }
                }
            }
        }
    }

    private void showAiTip() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
            if (viewModel != null) {
                MutableLiveData observableValue = viewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.SHOW_AI_TIP);
                if (observableValue != null) {
                    observableValue.postValue(true);
                }
            }
        }
    }

    /**
     * Uses the ZMActivity as the lifecycle owner, so these observers follow the activity and not
     * the sheet; the removal in onDestroyView is what detaches them when the sheet closes.
     */
    private void observeLiveData() {
        SparseArray<Observer> userObserver = new SparseArray<>();
        final FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // Keys 1 and 53 both rebuild the menu; the event itself, even a null one, is not
        // inspected.
        userObserver.put(
                1, new Observer() {
                    public void onUserEvent(UserEvent userEvent) {
                        refreshData();
                    }

                    @Override
                    public void onChanged(Object value) {
                        onUserEvent((UserEvent) value);
                    }
                });

        userObserver.put(
                53, new Observer() {
                    public void onUserEvent(UserEvent userEvent) {
                        refreshData();
                    }

                    @Override
                    public void onChanged(Object value) {
                        onUserEvent((UserEvent) value);
                    }
                });
        confLiveDataObserver.addUserCmdObservers(
                activity, ((ZMActivity) activity), userObserver);

        HashMap<ZmConfLiveDataType, Observer> confObserver = new HashMap<>();
        // A MEETING_STATUS_REFRESH_SUMMARY update rebuilds the menu whatever Boolean it carries.
        confObserver.put(ZmConfLiveDataType.MEETING_STATUS_REFRESH_SUMMARY, new Observer() {
            public void onRefresh(Boolean o) {
                refreshData();
            }

            @Override
            public void onChanged(Object value) {
                onRefresh((Boolean) value);
            }
        });
        confLiveDataObserver.addConfLiveDataObservers(activity, ((ZMActivity) activity), confObserver);
    }

    /**
     * Does nothing once the sheet is detached, since setData needs a context for the item strings.
     */
    private void refreshData() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        setData(activity);
    }

    public static void show(FragmentManager fm) {
        if (!ZmBaseActionSheet.shouldShow(fm, TAG, null)) {
            return;
        }
        final ZmSummaryBottomSheetDialog fragment = new ZmSummaryBottomSheetDialog();
        fragment.showNow(fm, TAG);
    }
}
