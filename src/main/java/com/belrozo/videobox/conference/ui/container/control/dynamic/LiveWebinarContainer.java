/*
 * Keeps the live webinar panel in step with meeting state. bindViews registers three groups of
 * observers, each of which calls refresh on a non-null value, and refresh asks LiveWebinarView to
 * redraw itself. User UI events are keyed by ZmConfLiveDataType, UI commands by ZmConfUICmdType,
 * and conference commands by integer codes in a SparseArray; all are handed to confLiveDataHelper
 * together with the host activity. A toggle in the view works the other way, writing its checked
 * state into the ConfViewModel ON_CC_OPTION_CHANGE live data.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserUiEvent;
import com.belrozo.videobox.view.LiveWebinarView;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import androidx.lifecycle.MutableLiveData;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class LiveWebinarContainer extends DynamicControl {

    private LiveWebinarView liveWebinarView;

    public LiveWebinarContainer(ContainerHost container) {
        super(container);
    }

    /**
     * Every entry in the map goes to confLiveDataHelper in one call, so a new event type is added
     * as another put here.
     */
    private void registerUiObservers(@Nullable ZMActivity host) {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();

        observers.put(ZmConfLiveDataType.ON_USER_UI_EVENTS,
                new Observer<UserUiEvent>() {
                    @Override
                    public void onChanged(UserUiEvent event) {
                        // A null event is reported and ignored rather than triggering a redraw.
                        if (event == null) {
                            ErrorReporter.reportNullPointer("ON_USER_UI_EVENTS");
                            return;
                        }
                        refresh();
                    }
                });

        confLiveDataHelper.addConfLiveDataObservers(host, host, observers);
    }

    private void registerCmdObservers(@Nullable ZMActivity host) {
        HashMap<ZmConfUICmdType, Observer> cmds = new HashMap<>();

        // The audio type value itself is not used; a non-null arrival only triggers refresh.
        cmds.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED,
                new Observer<Long>() {
                    @Override
                    public void onChanged(Long audioType) {
                        if (audioType == null) {
                            ErrorReporter.reportNullPointer("MY_AUDIO_TYPE_CHANGED");
                            return;
                        }
                        refresh();
                    }
                });

        confLiveDataHelper.addConfUICmdObservers(host, host, cmds);
    }

    // --------------------------------------------------------------------
    // init
    // --------------------------------------------------------------------

    @Override
    public void bindViews(@Nullable ViewGroup parentView) {
        super.bindViews(parentView);

        ZMActivity host = getActivity();
        // Without an activity, no observers are registered and liveWebinarView stays null, so
        // refresh does nothing.
        if (host == null) {
            return;
        }
        // The observers are registered before liveWebinarView is assigned, which is why refresh
        // checks the field for null.
        registerCmdObservers(host);
        registerStatusObservers(host);
        registerUiObservers(host);

        liveWebinarView = parentView.findViewById(R.id.dynamicLiveWebinar);
        liveWebinarView.setLiveClickListener(new LiveWebinarView.OnLiveClickListener() {
            @Override
            public void onLiveClick(boolean checked) {
                LiveWebinarContainer container = LiveWebinarContainer.this;
                ZMActivity host = container.getActivity();
                // The view model is looked up on each click rather than cached; if it or the live
                // data is missing, the click has no effect.
                ConfViewModel viewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                        .getViewModel(host, ConfViewModel.class.getName());
                if (viewModel != null) {
                    MutableLiveData<Boolean> v = viewModel.getMutableLiveData(ZmConfLiveDataType.ON_CC_OPTION_CHANGE);
                    if (v != null) {
                        // setValue is used rather than postValue, so observers are notified
                        // synchronously; LiveData requires this call on the main thread, which is
                        // where click callbacks run.
                        v.setValue(checked);
                    }
                }
            }
        });
    }

    // --------------------------------------------------------------------
    // abstract methods
    // --------------------------------------------------------------------

    @Override
    public String getContainerName() {
        return "ZmDynamicLiveWebinar";
    }

    @Override
    public void refresh() {
       if (liveWebinarView != null) {
            liveWebinarView.refreshView();
       }
    }

    private void registerStatusObservers(@Nullable ZMActivity host) {

        // The SparseArray maps integer conference command codes to observers; the two entries
        // differ only in the name used when a null value is reported.
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(177,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean result) {
                        if (result == null) {
                            ErrorReporter.reportNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                            return;
                        }

                        //refresh
                        refresh();
                    }
                });
        observers.put(28,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean result) {
                        if (result == null) {
                            ErrorReporter.reportNullPointer("CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                            return;
                        }
                        //refresh
                        refresh();
                    }
                });
        confLiveDataHelper.addConfCmdObservers(host, host, observers);
    }

}
