/*
 * Turns conference UI commands, user status changes, user events and share sink callbacks into
 * intents for the SwitchSceneViewModel bound by the base class. Each override first checks that a
 * view model is bound; if not, it logs a warning and returns false or does nothing. Otherwise it
 * maps the event's type or code to a fixed ExternalUiSwitchSceneReason or scene and sends one
 * intent through sendUiIntent. Most mappings produce a UserChangeIntent, a cleared share produces
 * a RefreshSceneIntent, and a bitrate change produces a CompoundSwitchIntent. A true return means
 * an intent was sent; unmatched codes send nothing and return false.
 */
package us.zoom.switchscene.external;

import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.List;

import unnamed.ListUtils;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.data.ExternalUiSwitchSceneReason;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompoundSwitchIntent;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.ui.intent.UserChangeIntent;

public class ExternalUiSwitchSceneEventHandler extends BaseUiSwitchSceneEventHandler {

    private static final String TAG = "ExternalUiSwitchSceneEventHandler";

    /**
     * Maps the command id of a CONF_CMD_STATUS_CHANGED payload: 28 sends
     * ParcticeSessionStatusChanged, 38 sends ConfParcticeSessionChangedForAttendee and 229 sends
     * OnShareFocusWhitelistChanged, each returning true. Any other id sends nothing and returns
     * false.
     */
    private boolean handleCmdResult(AudioEventData audioEventData) {
        if (this.viewModel == null) {
            LogHelper.warn(TAG, "[handleCmdResult] switchSceneViewModel is null");
            return false;
        }
        int cmdId = audioEventData.getCmd();
        if (cmdId == 28) {
            UserChangeIntent userChangeIntent = new UserChangeIntent(ExternalUiSwitchSceneReason.ParcticeSessionStatusChanged);
            this.viewModel.sendUiIntent(userChangeIntent);
            return true;
        } else if (cmdId == 38) {
            UserChangeIntent userChangeIntent2 = new UserChangeIntent(ExternalUiSwitchSceneReason.ConfParcticeSessionChangedForAttendee);
            this.viewModel.sendUiIntent(userChangeIntent2);
            return true;
        } else if (cmdId != 229) {
            return false;
        } else {
            UserChangeIntent userChangeIntent3 = new UserChangeIntent(ExternalUiSwitchSceneReason.OnShareFocusWhitelistChanged);
            this.viewModel.sendUiIntent(userChangeIntent3);
            return true;
        }
    }

    @Override
    public void onShareCleared(ConfInstInfo confInstInfo) {
        // With no view model bound, the event is dropped after a warning, as there is nothing to
        // send the intent to.
        if (this.viewModel == null) {
            LogHelper.warn(TAG, "[OnShareSessionCompleted] switchSceneViewModel is null");
            return;
        }
        LogHelper.info(TAG, ListUtils.concat("[OnShareSessionCompleted] confInstInfo:", confInstInfo));
        // A cleared share asks for a refresh of the current scene, with reason
        // OnShareSessionCompleted, rather than naming a target scene.
        RefreshSceneIntent refreshSceneIntent = new RefreshSceneIntent(RefreshSceneReason.OnShareSessionCompleted);
        this.viewModel.sendUiIntent(refreshSceneIntent);
    }

    /**
     * Another participant's share source became viewable (the share sinks' OnNewShareSourceViewable):
     * the main page switches to the share viewer, as the presenter's own share switches to its scene.
     */
    @Override
    public void onShareBitrateChanged(ConfInstInfo confInstInfo, long shareSourceId) {
        if (this.viewModel == null) {
            LogHelper.warn(TAG, "[OnNewShareSourceViewable] switchSceneViewModel is null");
            return;
        }
        LogHelper.info(TAG, ListUtils.concat("[OnNewShareSourceViewable] confInstInfo:", confInstInfo));
        // Names both levels of the target, MainScene and its inside ShareViewerScene, in one
        // CompoundSwitchIntent with reason MeetingServiceRequest.
        this.viewModel.sendUiIntent(new CompoundSwitchIntent(PrincipleScene.MainScene, MainInsideScene.ShareViewerScene,
                SwitchSceneReason.MeetingServiceRequest));
    }

    /**
     * Replaces the base's log-only version. Status-changed commands go to handleCmdResult, and six
     * other command types each send one UserChangeIntent with their own reason and return true.
     * Every other type returns false.
     */
    @Override
    public <T> boolean handleUICommand(ConfUiCommand<T> confUiCommand) {
        if (this.viewModel == null) {
            LogHelper.warn(TAG, "[handleUICommand] switchSceneViewModel is null");
            return false;
        }
        ZmConfUICmdType cmdType = confUiCommand.getArgs().getType();
        if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            T data = confUiCommand.getData();
            // Status-changed data that is not an AudioEventData skips the mapping and reaches the
            // final return false. This includes null data, since instanceof is false for null.
            if (data instanceof AudioEventData) {
                return handleCmdResult((AudioEventData) data);
            }
        } else {
            if (cmdType == ZmConfUICmdType.ON_ATTENDEE_USER_LIST_CHANGE) {
                UserChangeIntent userChangeIntent = new UserChangeIntent(ExternalUiSwitchSceneReason.AttendeeUserListChanged);
                this.viewModel.sendUiIntent(userChangeIntent);
                return true;
            } else if (cmdType == ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR) {
                UserChangeIntent userChangeIntent2 = new UserChangeIntent(ExternalUiSwitchSceneReason.RefreshPresentingAndWatchWebinar);
                this.viewModel.sendUiIntent(userChangeIntent2);
                return true;
            } else if (cmdType == ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF) {
                UserChangeIntent userChangeIntent3 = new UserChangeIntent(ExternalUiSwitchSceneReason.ShowOrHideMyself);
                this.viewModel.sendUiIntent(userChangeIntent3);
                return true;
            } else if (cmdType == ZmConfUICmdType.ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS) {
                UserChangeIntent userChangeIntent4 = new UserChangeIntent(ExternalUiSwitchSceneReason.ShowOrHideParticipantVideo);
                this.viewModel.sendUiIntent(userChangeIntent4);
                return true;
            } else if (cmdType == ZmConfUICmdType.IMMERSE_MODE_UPDATE) {
                UserChangeIntent userChangeIntent5 = new UserChangeIntent(ExternalUiSwitchSceneReason.UpdateImmesiveMode);
                this.viewModel.sendUiIntent(userChangeIntent5);
                return true;
            } else if (cmdType == ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD) {
                UserChangeIntent userChangeIntent6 = new UserChangeIntent(ExternalUiSwitchSceneReason.ReloadImmersiveMode);
                this.viewModel.sendUiIntent(userChangeIntent6);
                return true;
            }
        }
        return false;
    }

    /**
     * Only the second int argument is read: 1 sends HostChanged and 94 sends UserGrStatusChanged,
     * each returning true. Any other value returns false.
     */
    @Override
    public boolean onUserStatusChanged(int i, int i2, long j, int i3) {
        if (this.viewModel == null) {
            LogHelper.warn(TAG, "[onUserStatusChanged] switchSceneViewModel is null");
            return false;
        } else if (i2 == 1) {
            UserChangeIntent userChangeIntent = new UserChangeIntent(ExternalUiSwitchSceneReason.HostChanged);
            this.viewModel.sendUiIntent(userChangeIntent);
            return true;
        } else if (i2 == 94) {
            UserChangeIntent userChangeIntent2 = new UserChangeIntent(ExternalUiSwitchSceneReason.UserGrStatusChanged);
            this.viewModel.sendUiIntent(userChangeIntent2);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The event type i2 chooses the reason: 0 sends UserJoin and 1 sends UserLeft, as one intent
     * per call however many UserEventData the list holds. Other types return false.
     */
    @Override
    public boolean onUserEvents(int i, boolean z, int i2, List<UserEventData> list) {
        if (this.viewModel == null) {
            LogHelper.warn(TAG, "[onUserStatusChanged] switchSceneViewModel is null");
            return false;
        } else if (i2 == 0) {
            UserChangeIntent userChangeIntent = new UserChangeIntent(ExternalUiSwitchSceneReason.UserJoin);
            this.viewModel.sendUiIntent(userChangeIntent);
            return true;
        } else if (i2 == 1) {
            UserChangeIntent userChangeIntent2 = new UserChangeIntent(ExternalUiSwitchSceneReason.UserLeft);
            this.viewModel.sendUiIntent(userChangeIntent2);
            return true;
        } else {
            return false;
        }
    }
}
