package us.zoom.aicplus.conf.sink;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.Iterator;

import unnamed.HashUtils;

import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingSink;

/**
 * Singleton meeting-event listener that hides the AIC Plus page when the local user's role changes to 0.
 */
public final class MeetingStateSink implements MeetingSink {
    public static final MeetingStateSink INSTANCE = new MeetingStateSink();
    public static final int STABLE = 0;

    private MeetingStateSink() {
    }

    @Override
    public void onUserRoleChanged(ConfInstInfo confInfo, int userId, int role) {
        MeetingSink.super.onUserRoleChanged(confInfo, userId, role);
        // Only the local user's change to role 0 hides the page on every universal UI view model.
        if (role == 0 && ConfHelper2.isMyself(confInfo.getConfInstType(), userId)) {
            Iterator<AicPlusUniversalUiViewModel> viewModelIterator = HashUtils.iterateInstances(AicPlusUniversalUiViewModel.class);
            while (viewModelIterator.hasNext()) {
                AicPlusUniversalUiViewModel universalUiViewModel = viewModelIterator.next();
                universalUiViewModel.showOrHideAicPlusPage(false);
            }
        }
    }

    public void startObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getMultiConfObservable().observe(this);
    }

    public void stopObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getMultiConfObservable().unobserve(this);
    }
}
