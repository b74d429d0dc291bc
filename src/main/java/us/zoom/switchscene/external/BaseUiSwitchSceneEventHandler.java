/*
 * Base observer linking a SwitchSceneViewModel to conference and share events. Binding stores the
 * view model, sets this object as its external callback, and subscribes to ConfViewModelProvider
 * events and the meeting SDK share sink observable. onCleared removes both subscriptions and drops
 * the view model. Each event callback here at most logs and returns false, leaving real handling
 * to subclass overrides.
 */
package us.zoom.switchscene.external;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.handler.EventHandler;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;

import java.util.List;

import unnamed.BundleFactory;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareSink;
import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;

public class BaseUiSwitchSceneEventHandler implements SwitchSceneEventObserver, EventHandler, ShareSink {

    private static final String TAG = "BaseUiExternalSwitchSceneEventHandler";
    protected FragmentActivity activity;
    /**
     * Set by bindSwitchSceneViewModel and reset to null by onCleared; subclasses test it for null
     * before sending intents.
     */
    protected SwitchSceneViewModel viewModel;

    @Override
    public <T> boolean handleUICommand(ConfUiCommand<T> confUiCommand) {
        LogHelper.info(TAG, "[handleUICommand] cmd" + confUiCommand);
        return false;
    }

    @Override
    public boolean onChatMessagesReceived(int i, boolean z, List<ChatMessageData> list) {
        return false;
    }

    @Override
    public boolean onUserStatusChanged(int i, int i2, long j, int i3) {
        LogHelper.info(TAG, BundleFactory.concat(i2, "[onUserStatusChanged] cmd"));
        return false;
    }

    @Override
    public boolean onUsersStatusChanged(int i, boolean z, int i2, List<Long> list) {
        LogHelper.info(TAG, BundleFactory.concat(i2, "[onUsersStatusChanged] userCmd"));
        return false;
    }

    @Override
    public boolean onUserEvents(int i, boolean z, int i2, List<UserEventData> list) {
        LogHelper.info(TAG, BundleFactory.concat(i2, "[onUserEvents] eventType"));
        return false;
    }

    /**
     * The argument must be non-null, as setExternalCallback is called on it at once, before either
     * registration.
     */
    public void bindSwitchSceneViewModel(SwitchSceneViewModel switchSceneViewModel) {
        LogHelper.debug(TAG, "[bindSwitchSceneViewModel]", new Object[0]);
        this.viewModel = switchSceneViewModel;
        this.viewModel.setExternalCallback(this);
        // Registered under getClass().getName(), so a subclass is keyed by its own class name, and
        // onCleared removes it with that same key.
        ConfViewModelProvider.getInstance().addEventHandler(getClass().getName(), this);
        MeetingSdkMgr.INSTANCE.getContainer().getShareSinkObservable().observe(this);
    }

    @Override
    public void onCleared() {
        LogHelper.debug(TAG, "[onCleared]", new Object[0]);
        // Both subscriptions are removed before the view model is dropped; after this, subclass
        // handlers see null and send nothing.
        MeetingSdkMgr.INSTANCE.getContainer().getShareSinkObservable().unobserve(this);
        ConfViewModelProvider.getInstance().removeEventHandler(getClass().getName());
        this.viewModel = null;
    }
}
