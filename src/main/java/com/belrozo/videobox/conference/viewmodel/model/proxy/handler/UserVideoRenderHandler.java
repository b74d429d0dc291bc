/*
 * Bridges conference, user and SDK events to the render unit and subscribing view of a single-user
 * video tile. startListener registers null-guarded observers in four groups: conference live data
 * types, UI command types, numeric user command ids and numeric conference command ids. It also
 * registers an SDK stop-incoming-video listener. Each observer forwards to one of the sink or on
 * methods, which read the current MeetingRenderUnit from the base handler and skip the call when
 * there is none or it lacks the needed subtype. User-list events with more than 100 ids take a
 * broad, argument-free refresh instead of per-user matching. stopHandler is the counterpart that
 * removes the SDK listener.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.broadcast.model.pt.PtCommonEventParam;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UiCallbacks;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.sdk.SdkUiCallback;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import us.zoom.common.meeting.render.units.VideoMeetingRenderUnit;
import us.zoom.common.meeting.render.units.UserStreamRenderUnit;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper;
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.RenderItem;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

/**
 * The only state this class holds is the SDK listener. The render view and meeting render unit are
 * fetched from the inherited getRenderView and getMeetingRenderUnit on every call, so each event
 * reaches whichever unit and view are attached at that moment. The view is cast to
 * ZmSingleUserSubscribingView explicitly rather than through T.
 */
public class UserVideoRenderHandler<T extends ZmSingleUserSubscribingView> extends SingleRenderViewHandler<T> implements RenderHandlerCallbacks, UiCallbacks {

    /**
     * Registered with the SDK service in startListener and removed in stopHandler. It ignores the
     * stopped flag and reacts exactly like a focus-mode whitelist change, which ends in
     * onAttentionWhitelistChanged on the unit.
     */
    private SdkUiCallback.EmptyStopIncomingVideoListener stopIncomingVideoListener = new SdkUiCallback.EmptyStopIncomingVideoListener() {
        @Override
        public void onStopIncomingVideo(boolean stopped) {
            onVideoFocusModeWhitelistChanged();
        }
    };

    public UserVideoRenderHandler(String str) {
        super(str);
    }

    /**
     * Called by the MY_AUDIO_TYPE_CHANGED observer. It finds the local user in the current
     * conference instance and then checks whether this tile shows that user. When the instance has
     * no local user, nothing is updated.
     */
    @Override
    public void refreshMyAudioStatus() {
        IConfInst currentConfInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser myself = currentConfInst.getMyself();
        if (myself != null) {
            updateAudioStatus(currentConfInst.getConfInstType(), myself.getNodeId());
        }
    }

    /**
     * Notifies the unit only when the tile's user is the local user. If the unit's conference
     * instance knows the unit's user id, that id is replaced by the user's node id; otherwise the
     * raw id is kept. An id of 0 never matches. Example: unit user 5 in instance type 1 resolves
     * to node 42, so isSameUser gets (myType, myNodeId, 1, 42).
     */
    private void updateAudioStatus(int myConfInstType, long myNodeId) {
        // The status object comes from the local user's instance type, and its isSameUser compares
        // users across instance types. Without a status object the update is dropped with a
        // warning.
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatusOf(myConfInstType);
        if (confStatus == null) {
            LogHelper.warn(getTAG(), "updateUserAudioStatus: cannot get confStatus.");
            return;
        }
        // Only UserStreamRenderUnit carries a user id and conf instance type, so any other unit,
        // or none, is skipped.
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit instanceof UserStreamRenderUnit) {
            UserStreamRenderUnit zmUserVideoRenderUnit = (UserStreamRenderUnit) meetingRenderUnit;
            long userId = zmUserVideoRenderUnit.getUserId();
            int confInstType = zmUserVideoRenderUnit.getConfInstType();
            CmmUser userById = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
            if (userById != null) {
                userId = userById.getNodeId();
            }
            if (userId != 0 && confStatus.isSameUser(myConfInstType, myNodeId, confInstType, userId)) {
                zmUserVideoRenderUnit.onAudioStatusChanged();
            }
        }
    }

    /**
     * Registers observers for five conference live data types. Each value is null-checked: a null
     * is reported to ErrorReporter and dropped, so the handler method never runs for it. Except
     * for the camera-switch entry, the value is otherwise ignored and only its arrival matters.
     */
    private void initConfLiveLiveData(FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfLiveDataType.UPDATE_ACTIVE_SCENE_AVATAR, new Observer() {
            public void handleValue(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("UPDATE_ACTIVE_SCENE_AVATAR");
                    return;
                }
                sinkAvatarPermission();
            }

            @Override
            public void onChanged(Object obj) {
                // The raw Observer receives an Object. The cast assumes the live data for this key
                // posts a Boolean, and a value of another type throws ClassCastException before
                // the null check is reached.
                this.handleValue((Boolean) obj);
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_NETWORK_RESTRICTION_MODE_CHANGED, new Observer() {
            public void handleValue(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("ON_NETWORK_RESTRICTION_MODE_CHANGED");
                    return;
                }
                sinkNetworkRestriction();
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((Boolean) obj);
            }
        });
        hashMap.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA, new Observer() {
            public void handleValue(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("IN_SCENE_BEFORE_SWITCH_CAMERA");
                    return;
                }
                // Here the value matters: true calls onBeforeSwitchCamera and false calls
                // onAfterSwitchCamera on a VideoMeetingRenderUnit.
                sinkSwitchCamera(bool.booleanValue());
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((Boolean) obj);
            }
        });
        hashMap.put(ZmConfLiveDataType.VIDEO_PIN_STATUS_CHANGED, new Observer() {
            public void handleValue(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("VIDEO_PIN_STATUS_CHANGED");
                    return;
                }
                // The Boolean is not inspected; true and false both make the unit re-check its pin
                // status.
                onPinStatusChanged();
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((Boolean) obj);
            }
        });
        // This entry receives a UserEvent, but the event is not passed on: sinkActiveVideo
        // notifies the unit with no arguments.
        hashMap.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("ACTIVE_VIDEO_CHANGED");
                    return;
                }
                sinkActiveVideo();
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        // The finished map goes to the inherited mAddOrRemoveConfLiveDataImpl together with the
        // activity and lifecycle owner. No method in this class removes these observers directly;
        // stopListener defers to the base handler.
        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(fragmentActivity, lifecycleOwner2, hashMap);
    }

    /**
     * Registers observers for three UI command types. They use the same guard as the live data
     * observers: a null value is reported and dropped.
     */
    private void initConfUICmdLiveData(FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer() {
            public void handleValue(PtCommonEventParam ptCommonEventParam) {
                if (ptCommonEventParam == null) {
                    ErrorReporter.reportNullPointer("PT_COMMON_EVENT");
                    return;
                }
                // Only event code 3 re-applies the aspect mode; every other code is ignored.
                if (ptCommonEventParam.getEvent() == 3) {
                    updateAspectMode();
                }
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((PtCommonEventParam) obj);
            }
        });
        hashMap.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED, new Observer() {
            public void handleValue(Long audioType) {
                if (audioType == null) {
                    ErrorReporter.reportNullPointer("MY_AUDIO_TYPE_CHANGED");
                    return;
                }
                // The audio type value is not used. Any non-null change re-runs the local-user
                // audio check for this tile.
                refreshMyAudioStatus();
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((Long) obj);
            }
        });
        hashMap.put(ZmConfUICmdType.ON_RENDER_EVENT, new Observer() {
            public void handleValue(ZmRenderChangeEvent zmRenderChangeEvent) {
                if (zmRenderChangeEvent == null) {
                    ErrorReporter.reportNullPointer("MY_AUDIO_TYPE_CHANGED");
                    return;
                }
                // Unlike most entries, this one forwards the whole render event to the unit.
                onRenderEventChanged(zmRenderChangeEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((ZmRenderChangeEvent) obj);
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(fragmentActivity, lifecycleOwner2, hashMap);
    }

    /**
     * Registers observers keyed by numeric user command ids. SparseArray.put replaces any earlier
     * value for the same key, so each key ends up holding the observer put last.
     */
    private void initUserCmdLiveData(FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // Key 19 passes its user list to sinkUserVideoQuality. There, more than 100 ids trigger a
        // whole-unit network refresh instead of a per-list update.
        sparseArray.put(19, new Observer() {
            public void handleValue(UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_QUALITY_CHANGED");
                    return;
                }
                sinkUserVideoQuality(userListEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserListEvent) obj);
            }
        });
        // Key 92 and key 49 both end in sinkUserName, so either event forwards its UserEvent to
        // the unit's onNameChanged.
        sparseArray.put(92, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_PRONOUNS_STATUS_CHANGED");
                    return;
                }
                sinkUserName(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(117, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED");
                    return;
                }
                sinkSmartNameTagUser(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(119, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_MODE_CHANGED");
                    return;
                }
                sinkSmartNameTagMode(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(118, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_USER_AVATAR_CHANGED");
                    return;
                }
                sinkSmartNameTagUserAvatar(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(121, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED_IN_MULTISTREAM");
                    return;
                }
                sinkSmartNameTagUserInMultiStream(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(120, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_POSITION_CHANGED");
                    return;
                }
                sinkSmartNameTagPosition(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(117, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED");
                    return;
                }
                sinkSmartNameTagUser(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(119, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_MODE_CHANGED");
                    return;
                }
                sinkSmartNameTagMode(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(118, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_USER_AVATAR_CHANGED");
                    return;
                }
                sinkSmartNameTagUserAvatar(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(121, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED_IN_MULTISTREAM");
                    return;
                }
                sinkSmartNameTagUserInMultiStream(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(120, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_POSITION_CHANGED");
                    return;
                }
                sinkSmartNameTagPosition(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        // Key 67 drops its UserEvent and only tells the unit that spotlight status changed.
        sparseArray.put(67, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_GROUP_LAYOUT_UPDATE");
                    return;
                }
                onSpotlightStatusChanged();
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        // Key 11 goes to onUserAudioStatus, which matches the listed ids against the tile's user
        // before notifying the unit.
        sparseArray.put(11, new Observer() {
            public void handleValue(UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_AUDIO_STATUS");
                    return;
                }
                onUserAudioStatus(userListEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserListEvent) obj);
            }
        });
        // Key 18 goes to sinkPictureReady, which reaches only a VideoMeetingRenderUnit.
        sparseArray.put(18, new Observer() {
            public void handleValue(UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_PIC_READY");
                    return;
                }
                sinkPictureReady(userListEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserListEvent) obj);
            }
        });
        sparseArray.put(49, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_NAME_CHANGED");
                    return;
                }
                sinkUserName(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        sparseArray.put(98, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_NAMETAG_CHANGED");
                    return;
                }
                sinkUserNameTag(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        // Key 5 does two things in order. The unit is told about the video status first, then
        // applyVideoStatus may reset the view for the same list.
        sparseArray.put(5, new Observer() {
            public void handleValue(UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_STATUS");
                    return;
                }
                onUserVideoStatusChanged(userListEvent);
                // The handler is passed explicitly because the static applyVideoStatus needs the
                // enclosing instance.
                applyVideoStatus(UserVideoRenderHandler.this, userListEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserListEvent) obj);
            }
        });
        sparseArray.put(87, new Observer() {
            public void handleValue(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_SKIN_TONE_UPDATE");
                    return;
                }
                sinkSkintone(userEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserEvent) obj);
            }
        });
        // Key 20 resets the view only and does not notify the unit.
        sparseArray.put(20, new Observer() {
            public void handleValue(UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_DATASIZECHANGED");
                    return;
                }
                applyVideoStatus(UserVideoRenderHandler.this, userListEvent);
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((UserListEvent) obj);
            }
        });
        // Handed to the inherited helper with the same activity and lifecycle owner as the other
        // groups.
        mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(fragmentActivity, lifecycleOwner2, sparseArray);
    }

    /**
     * Registers observers keyed by numeric conference command ids, with the same
     * null-report-and-drop guard.
     */
    private void initConfCmdLiveData(FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // Key 217 and key 216 reach the unit the same way. onVideoFocusModeWhitelistChanged and
        // onFocusModeChanged both call onAttentionWhitelistChanged.
        sparseArray.put(217, new Observer() {
            public void handleValue(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_VIDEO_FOCUS_WHITELIST_CHANGED");
                    return;
                }
                onVideoFocusModeWhitelistChanged();
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((Boolean) obj);
            }
        });
        sparseArray.put(216, new Observer() {
            public void handleValue(Integer num) {
                if (num == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                    return;
                }
                onFocusModeChanged();
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((Integer) obj);
            }
        });
        // Key 197 ignores the Boolean and only asks the unit to re-check its watermark status.
        sparseArray.put(197, new Observer() {
            public void handleValue(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                onWaterMarkChange();
            }

            @Override
            public void onChanged(Object obj) {
                this.handleValue((Boolean) obj);
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(fragmentActivity, lifecycleOwner2, sparseArray);
    }

    /**
     * Static entry used by the observers for keys 5 and 20. It calls the private applyVideoQuality
     * on the handler it is given, so that handler must not be null.
     */
    public static void applyVideoStatus(UserVideoRenderHandler<?> userVideoRenderHandler, UserListEvent userListEvent) {
        userVideoRenderHandler.applyVideoQuality(userListEvent);
    }

    /**
     * Resets the tile's view when a video status or data size event concerns its user. Views that
     * cannot be reset are left alone.
     */
    private void applyVideoQuality(UserListEvent userListEvent) {
        ZmSingleUserSubscribingView zmSingleUserSubscribingView = (ZmSingleUserSubscribingView) getRenderView();
        // A null view, or one that is not a ResettableRenderView, fails the instanceof test, so
        // nothing is reset.
        if (zmSingleUserSubscribingView instanceof ResettableRenderView) {
            ResettableRenderView resettableRenderView = (ResettableRenderView) zmSingleUserSubscribingView;
            // With more than 100 ids the view is reset without a membership check. Otherwise
            // ConfHelper2.containsUser decides. Example: a list of 150 ids always resets; a list
            // of 3 ids resets only when one of them matches the view's instance type and user id.
            if (userListEvent.getUserIds().size() > 100) {
                resettableRenderView.reset();
            } else if (ConfHelper2.containsUser(zmSingleUserSubscribingView.getConfInstType(), zmSingleUserSubscribingView.getUserId(), userListEvent)) {
                resettableRenderView.reset();
            }
        }
    }

    /**
     * Switches the view to the user in the event. If the view already shows that user, or there is
     * no view, only a warning is logged or nothing happens.
     */
    @Override
    public void startUserRender(@NonNull UserEvent userEvent) {
        ZmSingleUserSubscribingView zmSingleUserSubscribingView = (ZmSingleUserSubscribingView) getRenderView();
        if (zmSingleUserSubscribingView != null) {
            if (!ConfHelper2.isSameUser(userEvent.getConfInstType(), userEvent.getUserId(), zmSingleUserSubscribingView.getConfInstType(), zmSingleUserSubscribingView.getUserId())) {
                LogHelper.warn(getTAG(), "setUserId is not the same with last user");
                // The view is stopped with the clear flag set before the new instance type, user
                // id and stream id are started; restartRender uses false instead.
                zmSingleUserSubscribingView.stopRunning(true);
                zmSingleUserSubscribingView.startRunning(userEvent.getConfInstType(), userEvent.getUserId(), userEvent.getStreamId());
                // Thumbnail views skip the backsplash. Every other view gets the path from
                // BacksplashUtils after starting.
                if (!(zmSingleUserSubscribingView instanceof ZmBaseThumbnailRenderView)) {
                    zmSingleUserSubscribingView.setBacksplash(BacksplashUtils.getBacksplashPath());
                }
            } else {
                LogHelper.warn(getTAG(), "setUserId is the same user");
            }
        }
    }

    /**
     * With 100 or fewer ids the event is passed for per-user handling. More than 100 ids use the
     * same argument-free onNetworkStatusChanged that sinkNetworkRestriction calls.
     */
    @Override
    public void sinkUserVideoQuality(UserListEvent userListEvent) {
        LogHelper.info(getTAG(), "onUserVideoQualityChanged: userInstTypeInfos=%s", userListEvent.toString());
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            if (userListEvent.getUserIds().size() > 100) {
                meetingRenderUnit.onNetworkStatusChanged();
            } else {
                meetingRenderUnit.onNetworkStatusChanged(userListEvent);
            }
        }
    }

    /**
     * Stops the view without clearing, then starts it again with the view's own instance type,
     * user id and stream id. With no view, nothing happens.
     */
    @Override
    public void restartRender() {
        ZmSingleUserSubscribingView zmSingleUserSubscribingView = (ZmSingleUserSubscribingView) getRenderView();
        if (zmSingleUserSubscribingView != null) {
            zmSingleUserSubscribingView.stopRunning(false);
            zmSingleUserSubscribingView.startRunning(zmSingleUserSubscribingView.getConfInstType(), zmSingleUserSubscribingView.getUserId(), zmSingleUserSubscribingView.getStreamId());
        }
    }

    /**
     * Forwards the UserEvent unchanged. The work of matching the event to this tile is left to the
     * unit.
     */
    @Override
    public void sinkSmartNameTagUser(UserEvent userEvent) {
        LogHelper.info(getTAG(), "sinkSmartNameTagUserChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onSmartNameTagUserChanged(userEvent);
        }
    }

    /**
     * No event data is involved; the unit re-checks avatar permission on its own.
     */
    @Override
    public void sinkAvatarPermission() {
        LogHelper.info(getTAG(), "sinkAvatarPermissionChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onAvatarPermissionChanged();
        }
    }

    /**
     * Reached from both name-related user commands (keys 49 and 92).
     */
    @Override
    public void sinkUserName(UserEvent userEvent) {
        LogHelper.info(getTAG(), "sinkUserNameChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onNameChanged(userEvent);
        }
    }

    /**
     * Shares the argument-free network refresh with large lists in sinkUserVideoQuality.
     */
    @Override
    public void sinkNetworkRestriction() {
        LogHelper.info(getTAG(), "sinkNetworkRestrictionChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onNetworkStatusChanged();
        }
    }

    /**
     * The aspect mode is applied only to UserStreamRenderUnit. Other unit types keep their
     * current mode.
     */
    @Override
    public void updateAspectMode() {
        LogHelper.info(getTAG(), "updateAspectMode");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null && (meetingRenderUnit instanceof UserStreamRenderUnit)) {
            meetingRenderUnit.setAspectMode(VideoRenderUnitHelper.getRenderMode());
        }
    }

    /**
     * Has the same effect as onVideoFocusModeWhitelistChanged: both call
     * onAttentionWhitelistChanged, so the unit cannot tell a focus-mode change from a whitelist
     * change.
     */
    @Override
    public void onFocusModeChanged() {
        LogHelper.info(getTAG(), "onFocusModeChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onAttentionWhitelistChanged();
        }
    }

    /**
     * Reached from the VIDEO_PIN_STATUS_CHANGED live data only.
     */
    @Override
    public void onPinStatusChanged() {
        LogHelper.info(getTAG(), "onPinStatusChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onPinStatusChanged();
        }
    }

    /**
     * The event must be non-null here, which the ON_RENDER_EVENT observer ensures before calling.
     */
    @Override
    public void onRenderEventChanged(@NonNull ZmRenderChangeEvent zmRenderChangeEvent) {
        LogHelper.debug(getTAG(), "onRenderEventChanged ZmRenderChangeEvent=%s", zmRenderChangeEvent.toString());
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onRenderEventChanged(zmRenderChangeEvent);
        }
    }

    /**
     * Reached from user command key 67 only.
     */
    @Override
    public void onSpotlightStatusChanged() {
        LogHelper.info(getTAG(), "onSpotlightStatusChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onSpotlightStatusChanged();
        }
    }

    /**
     * Notifies a UserStreamRenderUnit when the audio status of its user is in the event. Any other
     * unit type, or no unit, is skipped.
     */
    @Override
    public void onUserAudioStatus(UserListEvent userListEvent) {
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit instanceof UserStreamRenderUnit) {
            UserStreamRenderUnit zmUserVideoRenderUnit = (UserStreamRenderUnit) meetingRenderUnit;
            // The conference instance is chosen by the event's instance type, not the unit's. The
            // large-list branch then looks the unit's user id up in that instance.
            IConfInst iConfInst = ConfInstMgr.getInstance().getConfInst(userListEvent.getConfInstType());
            List<Long> userIds = userListEvent.getUserIds();
            // More than 100 ids skip matching: the unit is notified once if its user exists in the
            // event's instance, and not at all otherwise.
            if (userIds.size() > 100) {
                if (iConfInst.getUserById(zmUserVideoRenderUnit.getUserId()) != null) {
                    zmUserVideoRenderUnit.onAudioStatusChanged();
                    return;
                }
                return;
            }
            // A missing status object stops the per-user path with a warning; the large-list path
            // above does not need one.
            IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatusOf(userListEvent.getConfInstType());
            if (confStatus == null) {
                LogHelper.warn(getTAG(), "onUserAudioStatus: cannot get confStatus.");
                return;
            }
            // The id compared is the user's node id when the unit's own instance knows the user,
            // else the raw user id, mirroring updateAudioStatus.
            long userId = zmUserVideoRenderUnit.getUserId();
            int confInstType = zmUserVideoRenderUnit.getConfInstType();
            CmmUser userById = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
            long nodeId;
            if (userById != null) {
                nodeId = userById.getNodeId();
            } else {
                nodeId = userId;
            }
            // The unit is notified once per matching id. Example: ids [7, 42] with a resolved node
            // id of 42 give one call if isSameUser matches only 42. A nodeId of 0 gives no calls.
            for (Long id : userIds) {
                long longValue = id.longValue();
                if (nodeId != 0 && confStatus.isSameUser(userListEvent.getConfInstType(), longValue, confInstType, nodeId)) {
                    zmUserVideoRenderUnit.onAudioStatusChanged();
                }
            }
        }
    }

    /**
     * Only VideoMeetingRenderUnit takes video status. More than 100 ids use the no-argument overload, and
     * smaller lists pass the event for per-user handling.
     */
    @Override
    public void onUserVideoStatusChanged(UserListEvent userListEvent) {
        LogHelper.info(getTAG(), "onUserVideoStatusChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit instanceof VideoMeetingRenderUnit) {
            VideoMeetingRenderUnit videoUnit = (VideoMeetingRenderUnit) meetingRenderUnit;
            if (userListEvent.getUserIds().size() > 100) {
                videoUnit.onVideoStatusChanged();
            } else {
                videoUnit.onVideoStatusChanged(userListEvent);
            }
        }
    }

    /**
     * Reached from conference command key 217 and from the SDK stop-incoming-video listener.
     */
    @Override
    public void onVideoFocusModeWhitelistChanged() {
        LogHelper.info(getTAG(), "onVideoFocusModeWhitelistChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onAttentionWhitelistChanged();
        }
    }

    /**
     * Reached from conference command key 197. The unit decides what the new watermark state is.
     */
    @Override
    public void onWaterMarkChange() {
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onWatermarkStatusChanged();
        }
    }

    /**
     * Units other than VideoMeetingRenderUnit ignore camera switches.
     */
    @Override
    public void sinkSwitchCamera(boolean isBefore) {
        LogHelper.info(getTAG(), "sinkSwitchCamera isBefore=" + isBefore);
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit instanceof VideoMeetingRenderUnit) {
            VideoMeetingRenderUnit videoUnit = (VideoMeetingRenderUnit) meetingRenderUnit;
            if (isBefore) {
                videoUnit.onBeforeSwitchCamera();
            } else {
                videoUnit.onAfterSwitchCamera();
            }
        }
    }

    /**
     * Registers all four observer groups, then the SDK listener. Every observer is tied to the
     * given lifecycle owner, but the SDK listener stays registered until stopHandler runs.
     */
    @Override
    public void startListener(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        LogHelper.debug(getTAG(), "startListener() called with: owner = [" + fragmentActivity + "], lifecycleOwner = [" + lifecycleOwner2 + "]", new Object[0]);
        initConfLiveLiveData(fragmentActivity, lifecycleOwner2);
        initConfUICmdLiveData(fragmentActivity, lifecycleOwner2);
        initUserCmdLiveData(fragmentActivity, lifecycleOwner2);
        initConfCmdLiveData(fragmentActivity, lifecycleOwner2);
        // Registration goes through the service returned by ServiceLocator, the same one
        // stopHandler uses to unregister.
        ServiceLocator.getService().registerStopVideoListener(this.stopIncomingVideoListener);
    }

    /**
     * Does not touch the SDK listener; that is left to stopHandler.
     */
    @Override
    public void stopListener() {
        // The base handler is called before logging, so the log line marks a completed stop.
        super.stopListener();
        LogHelper.debug(getTAG(), "stopListener() called", new Object[0]);
    }

    /** Takes off the incoming-video listener that startListener added last, the one no lifecycle owner ends. */
    public void stopHandler() {
        ServiceLocator.getService().unregisterStopVideoListener(this.stopIncomingVideoListener);
    }

    /**
     * Asks the current unit to refresh itself; with no unit attached, the call is skipped.
     */
    @Override
    public void updateRenderUnit() {
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.updateUnit();
        }
    }

    /**
     * Reached from user command key 87 with a non-null event.
     */
    @Override
    public void sinkSkintone(@NonNull UserEvent userEvent) {
        LogHelper.info(getTAG(), "sinkSkintoneChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onSkintoneChanged(userEvent);
        }
    }

    /**
     * Reached from the ACTIVE_VIDEO_CHANGED live data; the UserEvent that arrives there is not
     * passed along.
     */
    @Override
    public void sinkActiveVideo() {
        LogHelper.info(getTAG(), "sinkActiveVideoChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onActiveVideoChanged();
        }
    }

    /**
     * Reached from user command key 118.
     */
    @Override
    public void sinkSmartNameTagUserAvatar(@NonNull UserEvent userEvent) {
        LogHelper.info(getTAG(), "sinkSmartNameTagUserAvatarChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onSmartNameTagUserAvatarChanged(userEvent);
        }
    }

    /**
     * Reached from user command key 120.
     */
    @Override
    public void sinkSmartNameTagPosition(@NonNull UserEvent userEvent) {
        LogHelper.info(getTAG(), "sinkSmartNameTagPositionChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onSmartNameTagPositionChanged(userEvent);
        }
    }

    /**
     * Reached from user command key 119.
     */
    @Override
    public void sinkSmartNameTagMode(@NonNull UserEvent userEvent) {
        LogHelper.info(getTAG(), "sinkSmartNameTagModeChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onSmartNameTagModeChanged(userEvent);
        }
    }

    /**
     * Reached from user command key 121.
     */
    @Override
    public void sinkSmartNameTagUserInMultiStream(@NonNull UserEvent userEvent) {
        LogHelper.info(getTAG(), "sinkSmartNameTagUserChangedInMultiStream");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onSmartNameTagUserChangedInMultiStream(userEvent);
        }
    }

    /**
     * Stops the view with the caller's clear flag; with no view attached, nothing happens.
     */
    @Override
    public void stopRender(boolean isClear) {
        ZmSingleUserSubscribingView zmSingleUserSubscribingView = (ZmSingleUserSubscribingView) getRenderView();
        if (zmSingleUserSubscribingView != null) {
            zmSingleUserSubscribingView.stopRunning(isClear);
        }
    }

    /**
     * Reached from user command key 98.
     */
    @Override
    public void sinkUserNameTag(@NonNull UserEvent userEvent) {
        LogHelper.info(getTAG(), "sinkUserNameTagChanged");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        if (meetingRenderUnit != null) {
            meetingRenderUnit.onNameTagChanged(userEvent);
        }
    }

    /**
     * Same split as the video status: more than 100 ids refresh all pictures, and smaller lists
     * pass the event. Only a VideoMeetingRenderUnit is notified.
     */
    @Override
    public void sinkPictureReady(UserListEvent userListEvent) {
        LogHelper.info(getTAG(), "sinkPictureReady");
        MeetingRenderUnit meetingRenderUnit = getMeetingRenderUnit();
        // Other unit types and a missing unit are skipped.
        if (meetingRenderUnit instanceof VideoMeetingRenderUnit) {
            VideoMeetingRenderUnit videoUnit = (VideoMeetingRenderUnit) meetingRenderUnit;
            if (userListEvent.getUserIds().size() > 100) {
                videoUnit.onPictureReady();
            } else {
                videoUnit.onPictureReady(userListEvent);
            }
        }
    }

    /**
     * An empty list returns before the unit is fetched, so the unit only ever receives non-empty
     * operation lists from here.
     */
    @Override
    public void sinkRenderOperations(@NonNull List<RenderItem> list) {
        if (!list.isEmpty()) {
            RenderUnit meetingRenderUnit = getMeetingRenderUnit();
            if (meetingRenderUnit != null) {
                meetingRenderUnit.doRenderOperations(list);
            }
        }
    }
}
