/*
 * Forwards conference events to every video render unit inside one scroll-item render view.
 * startListener builds four groups of observers and hands each group to
 * mAddOrRemoveConfLiveDataImpl, then registers a stop-incoming-video listener. The four groups are
 * user commands and conference commands keyed by int, conference live data keyed by
 * ZmConfLiveDataType, and UI commands keyed by ZmConfUICmdType. Each observer null-checks its
 * payload and then calls a static dispatch method, which forwards to a private handler. That
 * handler walks the view's units through forEachUnit. The view is fetched from getRenderView on
 * every event, so events that arrive while no view is attached are reported and dropped.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.renderview;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.broadcast.model.pt.PtCommonEventParam;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollItemView;
import com.belrozo.videobox.conference.model.data.GalleryTransparencyEvent;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.data.UserListEvent;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.BaseRenderViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UiProxy;
import com.belrozo.videobox.sdk.ServiceLocator;
import com.belrozo.videobox.sdk.SdkUiCallback;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import us.zoom.common.meeting.render.units.VideoMeetingRenderUnit;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;

/**
 * Proxy between the conference event sources and one render view of type T. Most of its work is
 * translating an event into the same call on each VideoMeetingRenderUnit the view currently holds.
 * Because T is bounded by ZmBaseRenderScrollItemView, every view it handles exposes getUnits,
 * updateSubscription and onMultitaskingStateChanged, which are the only view methods used here.
 */
public class RenderViewProxy<T extends ZmBaseRenderScrollItemView> extends BaseRenderViewHandler<T> implements UiProxy {

    public RenderViewProxy(String str) {
        super(str);
    }

    /**
     * Per-event action that forEachUnit applies to one unit. Each handler below supplies an
     * anonymous implementation, and accept is only ever called with a non-null video unit.
     */
    private interface UnitVisitor {
        void accept(@NonNull VideoMeetingRenderUnit videoUnit);
    }

    /**
     * Core fan-out used by almost every handler. It reads the current render view, stops early on
     * a missing view or an empty unit list, and otherwise calls the visitor on each video unit in
     * list order. For example, units [video A, null, non-video B, video C] produce accept(A) and
     * then accept(C).
     */
    private void forEachUnit(@NonNull UnitVisitor unitVisitor) {
        // Looked up on each call instead of cached, so a view attached or replaced after
        // startListener is still the one that receives events.
        ZmBaseRenderScrollItemView zmBaseRenderScrollItemView = (ZmBaseRenderScrollItemView) getRenderView();
        // A missing view is reported under the label runOnEachUnit and the event is discarded
        // without throwing.
        if (zmBaseRenderScrollItemView == null) {
            ErrorReporter.reportNullPointer("runOnEachUnit");
            return;
        }
        ArrayList<MeetingRenderUnit> units = zmBaseRenderScrollItemView.getUnits();
        // An empty list only produces a log line, and no visitor call is made.
        if (units.isEmpty()) {
            LogHelper.log(getTAG(), "runOnEachUnit units size=%d", Integer.valueOf(units.size()));
            return;
        }
        for (MeetingRenderUnit next : units) {
            // Units of any other MeetingRenderUnit type are skipped silently, so they never
            // receive these notifications.
            if (next != null && (next instanceof VideoMeetingRenderUnit)) {
                unitVisitor.accept((VideoMeetingRenderUnit) next);
            }
        }
    }

    /**
     * Static entry points like this one take the proxy explicitly and call its private handler.
     * All observers except the settings one route through such a method rather than touching units
     * directly.
     */
    public static void dispatchVideoFocusModeWhitelist(RenderViewProxy renderViewProxy) {
        renderViewProxy.onVideoFocusModeWhitelistChanged();
    }

    /**
     * Reached from the conference-command observer at key 217 and from videoStopListener, so both
     * sources trigger the same per-unit refresh.
     */
    private void onVideoFocusModeWhitelistChanged() {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onVideoFocusModeWhitelistChanged();
            }
        });
    }

    public static void dispatchWaterMarkChange(RenderViewProxy renderViewProxy) {
        renderViewProxy.onWaterMarkChange();
    }

    /**
     * Reached from the conference-command observer at key 197. The Boolean payload only passes the
     * null check and is not forwarded.
     */
    private void onWaterMarkChange() {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onWatermarkStatusChanged();
            }
        });
    }

    public static void dispatchAvatarPermission(RenderViewProxy renderViewProxy) {
        renderViewProxy.onAvatarPermissionChanged();
    }

    /**
     * Reached from two conference-command observers, keys 153 and 233, so either command runs this
     * same per-unit call.
     */
    private void onAvatarPermissionChanged() {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onAvatarPermissionChanged();
            }
        });
    }

    public static void dispatchActiveVideo(RenderViewProxy renderViewProxy) {
        renderViewProxy.sinkActiveVideo();
    }

    /**
     * Triggered by ACTIVE_VIDEO_CHANGED. The UserEvent that arrives with it is only null-checked,
     * and units get a notification with no arguments.
     */
    private void sinkActiveVideo() {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onActiveVideoChanged();
            }
        });
    }

    public static void dispatchSwitchCamera(RenderViewProxy renderViewProxy, final boolean z) {
        renderViewProxy.sinkSwitchCamera(z);
    }

    /**
     * The same boolean-valued live data drives both phases of a camera switch. True calls
     * onBeforeSwitchCamera on every unit, and false calls onAfterSwitchCamera.
     */
    private void sinkSwitchCamera(final boolean z) {
        if (z) {
            forEachUnit(new UnitVisitor() {
                public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                    videoUnit.onBeforeSwitchCamera();
                }
            });
        } else {
            forEachUnit(new UnitVisitor() {
                public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                    videoUnit.onAfterSwitchCamera();
                }
            });
        }
    }

    /**
     * Public and called directly, not through a dispatch method or an observer here. The flag is
     * inverted: entering picture-in-picture (true) calls startOrStopExtensions(false) on each
     * unit, and leaving it (false) calls startOrStopExtensions(true).
     */
    public void onPictureInPictureModeChanged(final boolean z) {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.startOrStopExtensions(!z);
            }
        });
    }

    public static void dispatchPinStatus(RenderViewProxy renderViewProxy) {
        renderViewProxy.onPinStatusChanged();
    }

    /**
     * Triggered by VIDEO_PIN_STATUS_CHANGED. The Boolean value is only null-checked and is not
     * passed on, so true and false refresh alike.
     */
    private void onPinStatusChanged() {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onPinStatusChanged();
            }
        });
    }

    public static void dispatchGalleryPlusTransparency(RenderViewProxy renderViewProxy, final int i) {
        renderViewProxy.onGalleryPlusTransparencyChanged(i);
    }

    /**
     * The transparency int from GalleryTransparencyEvent is handed to each unit unchanged, with no
     * range check here.
     */
    private void onGalleryPlusTransparencyChanged(final int i) {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onGalleryPlusTransparencyChanged(i);
            }
        });
    }

    public static void dispatchUserAudioStatus(RenderViewProxy renderViewProxy, UserListEvent userListEvent) {
        renderViewProxy.onUserAudioStatus(userListEvent);
    }

    /**
     * The threshold compares the number of user ids in the event with 100. With 150 ids each unit
     * gets the no-argument onAudioStatusChanged, while 100 ids or fewer (including an empty list)
     * send the event itself to each unit. Reached from user-command keys 11 and 25.
     */
    private void onUserAudioStatus(final UserListEvent userListEvent) {
        // For large user lists every unit refreshes fully instead of per user
        if (userListEvent.getUserIds().size() > 100) {
            forEachUnit(new UnitVisitor() {
                public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                    videoUnit.onAudioStatusChanged();
                }
            });
        } else {
            forEachUnit(new UnitVisitor() {
                public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                    videoUnit.onAudioStatusChanged(userListEvent);
                }
            });
        }
    }

    public static void dispatchUserPicReady(RenderViewProxy renderViewProxy, UserListEvent userListEvent) {
        renderViewProxy.onUserPicReady(userListEvent);
    }

    /**
     * Same threshold as the audio handler. For example, 101 ids call onPictureReady() on every
     * unit, and 3 ids call onPictureReady(userListEvent). Reached from user-command key 18.
     */
    private void onUserPicReady(final UserListEvent userListEvent) {
        // For large user lists every unit refreshes fully instead of per user
        if (userListEvent.getUserIds().size() > 100) {
            forEachUnit(new UnitVisitor() {
                public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                    videoUnit.onPictureReady();
                }
            });
        } else {
            forEachUnit(new UnitVisitor() {
                public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                    videoUnit.onPictureReady(userListEvent);
                }
            });
        }
    }

    public static void dispatchUserVideoStatus(RenderViewProxy renderViewProxy, UserListEvent userListEvent) {
        renderViewProxy.onUserVideoStatusChanged(userListEvent);
    }

    /**
     * Same threshold again. Reached from user-command key 5, whose observer passes the
     * UserListEvent through unchanged.
     */
    private void onUserVideoStatusChanged(final UserListEvent userListEvent) {
        // For large user lists every unit refreshes fully instead of per user
        if (userListEvent.getUserIds().size() > 100) {
            forEachUnit(new UnitVisitor() {
                public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                    videoUnit.onVideoStatusChanged();
                }
            });
        } else {
            forEachUnit(new UnitVisitor() {
                public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                    videoUnit.onVideoStatusChanged(userListEvent);
                }
            });
        }
    }

    public static void dispatchRenderEvent(RenderViewProxy renderViewProxy, ZmRenderChangeEvent zmRenderChangeEvent) {
        renderViewProxy.onRenderEventChanged(zmRenderChangeEvent);
    }

    /**
     * The event is logged before forEachUnit runs, so the log line appears even when the view is
     * missing or has no units and nothing is forwarded.
     */
    private void onRenderEventChanged(final ZmRenderChangeEvent zmRenderChangeEvent) {
        LogHelper.log(getTAG(), "onRenderEventChanged ZmRenderChangeEvent=%s", zmRenderChangeEvent.toString());
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onRenderEventChanged(zmRenderChangeEvent);
            }
        });
    }

    public static void dispatchUserName(RenderViewProxy renderViewProxy, int i, long j) {
        renderViewProxy.onUserNameChanged(i, j);
    }

    /**
     * A new UserEvent is built inside accept, so each unit receives its own instance carrying the
     * same conference instance type and user id. Reached from user-command keys 92 and 49.
     */
    private void onUserNameChanged(final int i, final long j) {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onNameChanged(new UserEvent(i, j));
            }
        });
    }

    public static void dispatchUserNameTag(RenderViewProxy renderViewProxy, int i, long j) {
        renderViewProxy.onUserNameTagChanged(i, j);
    }

    /**
     * Same per-unit UserEvent construction as the name handler. Reached from user-command key 98.
     */
    private void onUserNameTagChanged(final int i, final long j) {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onNameTagChanged(new UserEvent(i, j));
            }
        });
    }

    public static void dispatchVideoAspectRatio(RenderViewProxy renderViewProxy, final int i) {
        renderViewProxy.onVideoAspectRatioChanged(i);
    }

    /**
     * The int is whatever VideoRenderUnitHelper.getRenderMode() returned when the triggering UI
     * event was handled. The event does not carry it.
     */
    private void onVideoAspectRatioChanged(final int i) {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.setAspectMode(i);
            }
        });
    }

    /**
     * Rebuilds a UserEvent per unit from the two values. Reached from user-command key 87.
     */
    private void onSkintoneChanged(final int i, final long j) {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onSkintoneChanged(new UserEvent(i, j));
            }
        });
    }

    public static void dispatchSkintone(RenderViewProxy renderViewProxy, int i, long j) {
        renderViewProxy.onSkintoneChanged(i, j);
    }

    /**
     * Reached from the observer kept at user-command key 119. Each unit gets a fresh UserEvent.
     */
    private void onSmartNameTagModeChanged(final int i, final long j) {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onSmartNameTagModeChanged(new UserEvent(i, j));
            }
        });
    }

    public static void dispatchSmartNameTagMode(RenderViewProxy renderViewProxy, int i, long j) {
        renderViewProxy.onSmartNameTagModeChanged(i, j);
    }

    /**
     * Reached from the observer kept at user-command key 117. Each unit gets a fresh UserEvent.
     */
    private void onSmartNameTagUserChanged(final int i, final long j) {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onSmartNameTagUserChanged(new UserEvent(i, j));
            }
        });
    }

    public static void dispatchSmartNameTagUser(RenderViewProxy renderViewProxy, int i, long j) {
        renderViewProxy.onSmartNameTagUserChanged(i, j);
    }

    /**
     * Reached from user-command key 67. That observer uses its UserEvent only for the null check,
     * so no user identity reaches the units.
     */
    private void onSpotlightStatusChanged() {
        forEachUnit(new UnitVisitor() {
            public void accept(@NonNull VideoMeetingRenderUnit videoUnit) {
                videoUnit.onSpotlightStatusChanged();
            }
        });
    }

    public static void dispatchSpotlightStatus(RenderViewProxy renderViewProxy) {
        renderViewProxy.onSpotlightStatusChanged();
    }

    /**
     * Builds a SparseArray from int command keys to observers and passes the whole array to
     * addUserCmdObservers. Observers are raw types: onChanged casts the value to the type
     * handleChanged expects. A value of another type under the same key would therefore throw
     * ClassCastException rather than be ignored.
     */
    private void initUserCmdLiveData(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        SparseArray sparseArray = new SparseArray();
        // Each observer follows the same shape. A null value is reported with a label naming the
        // command and updates nothing; otherwise the matching static dispatch runs with fields
        // copied from the event.
        sparseArray.put(92, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_PRONOUNS_STATUS_CHANGED");
                } else {
                    RenderViewProxy.dispatchUserName(RenderViewProxy.this, userEvent.getConfInstType(), userEvent.getUserId());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        // Key 49 leads to the same dispatchUserName call as key 92, so both refresh unit names.
        sparseArray.put(49, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_NAME_CHANGED");
                } else {
                    RenderViewProxy.dispatchUserName(RenderViewProxy.this, userEvent.getConfInstType(), userEvent.getUserId());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        sparseArray.put(117, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED");
                } else {
                    RenderViewProxy.dispatchSmartNameTagUser(RenderViewProxy.this, userEvent.getConfInstType(), userEvent.getUserId());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        sparseArray.put(119, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_MODE_CHANGED");
                } else {
                    RenderViewProxy.dispatchSmartNameTagMode(RenderViewProxy.this, userEvent.getConfInstType(), userEvent.getUserId());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        // SparseArray.put replaces any value already stored under the same key, so this observer
        // is the one kept for key 117.
        sparseArray.put(117, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_USER_CHANGED");
                } else {
                    RenderViewProxy.dispatchSmartNameTagUser(RenderViewProxy.this, userEvent.getConfInstType(), userEvent.getUserId());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        // Likewise, this put replaces the earlier observer under key 119, and only this instance
        // is handed over.
        sparseArray.put(119, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_SMART_NAME_TAG_MODE_CHANGED");
                } else {
                    RenderViewProxy.dispatchSmartNameTagMode(RenderViewProxy.this, userEvent.getConfInstType(), userEvent.getUserId());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        sparseArray.put(98, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_USER_NAMETAG_CHANGED");
                } else {
                    RenderViewProxy.dispatchUserNameTag(RenderViewProxy.this, userEvent.getConfInstType(), userEvent.getUserId());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        // Only the null check uses the UserEvent here. A non-null value triggers the spotlight
        // refresh with no arguments.
        sparseArray.put(67, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_GROUP_LAYOUT_UPDATE");
                } else {
                    RenderViewProxy.dispatchSpotlightStatus(RenderViewProxy.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        // The UserListEvent is passed on whole, so the over-100 threshold in the video-status
        // handler decides between per-list and full refresh.
        sparseArray.put(5, new Observer() {
            public void handleChanged(UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_STATUS");
                } else {
                    RenderViewProxy.dispatchUserVideoStatus(RenderViewProxy.this, userListEvent);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserListEvent) value);
            }
        });
        sparseArray.put(87, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_VIDEO_STATUS");
                } else {
                    RenderViewProxy.dispatchSkintone(RenderViewProxy.this, userEvent.getConfInstType(), userEvent.getUserId());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        // Keys 11 and 25 both lead to dispatchUserAudioStatus, so either command refreshes audio
        // state on the units.
        sparseArray.put(11, new Observer() {
            public void handleChanged(UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_AUDIO_STATUS");
                } else {
                    RenderViewProxy.dispatchUserAudioStatus(RenderViewProxy.this, userListEvent);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserListEvent) value);
            }
        });
        sparseArray.put(25, new Observer() {
            public void handleChanged(UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_AUDIO_TYPE_CHANGED");
                } else {
                    RenderViewProxy.dispatchUserAudioStatus(RenderViewProxy.this, userListEvent);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserListEvent) value);
            }
        });
        sparseArray.put(18, new Observer() {
            public void handleChanged(UserListEvent userListEvent) {
                if (userListEvent == null) {
                    ErrorReporter.reportNullPointer("CMD_PIC_READY");
                } else {
                    RenderViewProxy.dispatchUserPicReady(RenderViewProxy.this, userListEvent);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserListEvent) value);
            }
        });
        // Building the array subscribes nothing on its own. The observers take effect only once
        // this call hands them over with the activity and lifecycle owner.
        this.mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(fragmentActivity, lifecycleOwner2, sparseArray);
    }

    /**
     * Conference-command observers all carry a Boolean that is only null-checked. True and false
     * trigger the same refresh, and only a null value is skipped.
     */
    private void initConfCmdLiveData(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(217, new Observer() {
            public void handleChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_VIDEO_ATTENTION_WHITELIST_CHANGED");
                } else {
                    RenderViewProxy.dispatchVideoFocusModeWhitelist(RenderViewProxy.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((Boolean) value);
            }
        });
        sparseArray.put(197, new Observer() {
            public void handleChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_WATERMARK_STATUS_CHANGED");
                } else {
                    RenderViewProxy.dispatchWaterMarkChange(RenderViewProxy.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((Boolean) value);
            }
        });
        sparseArray.put(153, new Observer() {
            public void handleChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                } else {
                    RenderViewProxy.dispatchAvatarPermission(RenderViewProxy.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((Boolean) value);
            }
        });
        // Key 233 leads to dispatchAvatarPermission, the same fan-out as key 153.
        sparseArray.put(233, new Observer() {
            public void handleChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("CMD_CONF_FOCUS_MODE_CHANGED");
                } else {
                    RenderViewProxy.dispatchAvatarPermission(RenderViewProxy.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((Boolean) value);
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(fragmentActivity, lifecycleOwner2, sparseArray);
    }

    /**
     * Same null-check-then-dispatch pattern as above, but keyed by ZmConfLiveDataType in a
     * HashMap. The map goes to addConfLiveDataObservers.
     */
    private void initConfLiveLiveData(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        HashMap hashMap = new HashMap();
        // Unlike most Boolean observers here, this one forwards the value, because it chooses
        // between the before- and after-switch calls.
        hashMap.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA, new Observer() {
            public void handleChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("IN_SCENE_BEFORE_SWITCH_CAMERA");
                } else {
                    RenderViewProxy.dispatchSwitchCamera(RenderViewProxy.this, bool.booleanValue());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((Boolean) value);
            }
        });
        hashMap.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer() {
            public void handleChanged(UserEvent userEvent) {
                if (userEvent == null) {
                    ErrorReporter.reportNullPointer("ACTIVE_VIDEO_CHANGED");
                } else {
                    RenderViewProxy.dispatchActiveVideo(RenderViewProxy.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((UserEvent) value);
            }
        });
        hashMap.put(ZmConfLiveDataType.VIDEO_PIN_STATUS_CHANGED, new Observer() {
            public void handleChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("ACTIVE_VIDEO_CHANGED");
                } else {
                    RenderViewProxy.dispatchPinStatus(RenderViewProxy.this);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((Boolean) value);
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(fragmentActivity, lifecycleOwner2, hashMap);
    }

    /**
     * UI-command observers keyed by ZmConfUICmdType. Three of the four fan out to units, and the
     * settings one refreshes the video background instead.
     */
    private void initConfUICmdLiveData(@NonNull FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        HashMap hashMap = new HashMap();
        // Non-null PT events whose getEvent() is not 3 are ignored without any report. Only event
        // 3 re-reads the render mode and pushes it to every unit.
        hashMap.put(ZmConfUICmdType.PT_COMMON_EVENT, new Observer() {
            public void handleChanged(PtCommonEventParam ptCommonEventParam) {
                if (ptCommonEventParam == null) {
                    ErrorReporter.reportNullPointer("PT_COMMON_EVENT");
                } else if (ptCommonEventParam.getEvent() == 3) {
                    RenderViewProxy.dispatchVideoAspectRatio(RenderViewProxy.this, VideoRenderUnitHelper.getRenderMode());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((PtCommonEventParam) value);
            }
        });
        // Does not touch the render units. Any non-null value, true or false, calls
        // BacksplashUtils.refreshVideoBackground with the same fixed arguments.
        hashMap.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer() {
            public void handleChanged(Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNullPointer("SETTING_STATUS_CHANGED");
                } else {
                    BacksplashUtils.refreshVideoBackground(0L, true);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((Boolean) value);
            }
        });
        hashMap.put(ZmConfUICmdType.ON_RENDER_EVENT, new Observer() {
            public void handleChanged(ZmRenderChangeEvent zmRenderChangeEvent) {
                if (zmRenderChangeEvent == null) {
                    ErrorReporter.reportNullPointer("ZmConfUICmdType.ON_RENDER_EVENT");
                } else {
                    RenderViewProxy.dispatchRenderEvent(RenderViewProxy.this, zmRenderChangeEvent);
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((ZmRenderChangeEvent) value);
            }
        });
        // The transparency int is extracted here, so the units never see the
        // GalleryTransparencyEvent object itself.
        hashMap.put(ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED, new Observer() {
            public void handleChanged(GalleryTransparencyEvent galleryTransparencyEvent) {
                if (galleryTransparencyEvent == null) {
                    ErrorReporter.reportNullPointer("ZmConfUICmdType.ON_GALLERY_PLUS_TRANSPARENCY_CHANGED");
                } else {
                    RenderViewProxy.dispatchGalleryPlusTransparency(RenderViewProxy.this, galleryTransparencyEvent.getTransparency());
                }
            }

            @Override
            public void onChanged(Object value) {
                handleChanged((GalleryTransparencyEvent) value);
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(fragmentActivity, lifecycleOwner2, hashMap);
    }

    /**
     * Delegates straight to the view's updateSubscription. With no view attached it reports under
     * the label updateSubscription and returns without throwing.
     */
    @Override
    public void updateSubscription() {
        ZmBaseRenderScrollItemView zmBaseRenderScrollItemView = (ZmBaseRenderScrollItemView) getRenderView();
        if (zmBaseRenderScrollItemView == null) {
            ErrorReporter.reportNullPointer("updateSubscription");
            return;
        }
        LogHelper.log(getTAG(), " updateSubscription userVideoGalleryView=" + zmBaseRenderScrollItemView, new Object[0]);
        zmBaseRenderScrollItemView.updateSubscription();
    }

    /**
     * Same lookup and null handling as updateSubscription, but it forwards to the view's
     * onMultitaskingStateChanged.
     */
    private void notifyMultitaskingStateChanged() {
        ZmBaseRenderScrollItemView zmBaseRenderScrollItemView = (ZmBaseRenderScrollItemView) getRenderView();
        if (zmBaseRenderScrollItemView == null) {
            ErrorReporter.reportNullPointer("updateSubscription");
            return;
        }
        LogHelper.log(getTAG(), " updateSubscription userVideoGalleryView=" + zmBaseRenderScrollItemView, new Object[0]);
        zmBaseRenderScrollItemView.onMultitaskingStateChanged();
    }

    /**
     * Created once with the proxy, so startListener always registers this same instance. The
     * boolean argument is ignored, and any callback runs the focus-mode whitelist refresh on all
     * units.
     */
    private SdkUiCallback.EmptyStopIncomingVideoListener videoStopListener = new SdkUiCallback.EmptyStopIncomingVideoListener() {
        public void onStopIncomingVideo(boolean z) {
            RenderViewProxy.dispatchVideoFocusModeWhitelist(RenderViewProxy.this);
        }
    };

    /**
     * Builds new observer instances for all four groups on each call, in user, conference,
     * live-data and UI order. Each group is handed to mAddOrRemoveConfLiveDataImpl together with
     * the same activity and lifecycle owner.
     */
    @Override
    public void startListener(@Nullable FragmentActivity fragmentActivity, @NonNull LifecycleOwner lifecycleOwner2) {
        initUserCmdLiveData(fragmentActivity, lifecycleOwner2);
        initConfCmdLiveData(fragmentActivity, lifecycleOwner2);
        initConfLiveLiveData(fragmentActivity, lifecycleOwner2);
        initConfUICmdLiveData(fragmentActivity, lifecycleOwner2);
        // Registers the single videoStopListener field with the service returned by
        // ServiceLocator.getService().
        ServiceLocator.getService().registerStopVideoListener(this.videoStopListener);
    }
}
