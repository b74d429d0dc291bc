package com.belrozo.videobox.conference.ui.container.state;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * A state of the meeting screen that is shown instead of the meeting (on hold in the waiting room,
 * waiting for the host): the screen attaches it to its layout, resumes it and passes it the window
 * insets. While attached it finds its activity through the layout; its leave button goes through its
 * leave container, and the live data it observes through {@link #observerHelper}.
 */
public abstract class BaseStateContainer {

    /** True from onAttachView on. */
    protected boolean attached;

    /** The layout of this state; null before onAttachView. */
    @Nullable
    protected ViewGroup containerView;

    @NonNull
    protected final ZmLeaveContainer leaveContainer = new ZmLeaveContainer();

    /** The live data this state observes. */
    @NonNull
    protected final ConfLiveDataHolder observerHelper = new ConfLiveDataHolder();

    /** The name the state logs under. */
    public abstract String getStateName();

    /** Brings the state's views up to the meeting's state. */
    public abstract void updateUI();

    /** Takes the layout this state drives; subclasses find their views in it after this call. */
    public void onAttachView(@NonNull ViewGroup container) {
        containerView = container;
        attached = true;
    }

    /** The meeting screen the layout is shown in, or null while none is attached. */
    @Nullable
    public ZMActivity getActivity() {
        Activity activity = UiUtils.findActivity(containerView);
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }

    /** The screen resumed: the state's views are brought up to the meeting's state. */
    public void onResume() {
        updateUI();
    }

    /** The screen's window insets changed; states that pad their views for them override this. */
    public void onInsetsChanged(@NonNull PaddingInfo paddingInfo) {
    }
}
