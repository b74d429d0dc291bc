/*
 * Plays a connecting tone while the conference is in the call-connecting view mode, stops it on a
 * stop signal, handles call time-outs, and routes leave events to the leave container. setActivity
 * attaches observers to live data taken from the activity's conference view model, and all later
 * work happens inside those observer callbacks. The tone clip is held in one field that also
 * serves as the playing flag: startDudu creates and starts a clip only when the field is null, and
 * stopDudu stops it and clears the field. The stop observer acts once, because its wrapper is
 * saved at registration so it can detach itself after stopping the tone. Leave events reach
 * whichever leave container the singleton manager holds when each event arrives.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.Intent;

import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.helper.MeetingJoinHelper;
import com.belrozo.videobox.conference.model.intent.ConfActivityIntent;
import com.belrozo.videobox.conference.model.intent.ConfIntentAction;
import com.belrozo.videobox.conference.model.intent.ConfIntentStringParam;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgr;
import com.belrozo.videobox.conference.ui.ConfUiActivity;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerManager;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.proxy.pip.ConfStatePipUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.ChatMessage;
import com.belrozo.videobox.ptapp.AudioClip;
import com.belrozo.videobox.view.panel.LeaveMeetingUIInfo;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import androidx.lifecycle.MutableLiveData;
import us.zoom.libtools.lifecycle.ObserverWrapper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ConfStateUIProxy extends ConfStatePipUIProxy {

    /**
     * Current tone clip. It is non-null from the moment startDudu creates a clip until stopDudu
     * stops it, so it also serves as the flag that a tone is playing.
     */
    private AudioClip stopPlayDudu;

    /**
     * Wrapper added for the stop-tone live data in setActivity. It is kept so the stop observer
     * can later remove this exact object from the group. It stays null if setActivity found no
     * view model or no stop-tone live data.
     */
    private ObserverWrapper<Boolean> stopPlayObserverHandle;

    public ConfStateUIProxy() {

    }

    /**
     * Handles a call time-out that carries a phone number. It first launches the time-out screen
     * in a new task with that number, then ends the call. Both steps need a ConfUiActivity; any
     * other activity, null included, is only reported, and nothing is launched or ended.
     */
    private Observer callTimeOutObserver = new Observer() {
        public void onCallTimeOut(String phoneNumber) {
            ZMActivity zmActivity = getActivity();
            if (zmActivity instanceof ConfUiActivity) {
                new ConfActivityIntent(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        ConfIntentAction.CALL_TIME_OUT,
                        new ConfIntentStringParam(phoneNumber)).launch(zmActivity);
                MeetingJoinHelper.endCall((ConfUiActivity) zmActivity);
            } else {
                ErrorReporter.reportRuntimeException(new ClassCastException("activity=" + zmActivity));
            }
        }

        @Override
        public void onChanged(Object data) {
            onCallTimeOut((String) data);
        }
    };

    /**
     * Starts the tone only for the call-connecting view mode. Switching to any other mode does not
     * stop it; only stopPlayObserver stops it.
     */
    private Observer viewModeObserver = new Observer() {
        public void onViewModeChanged(ZmConfViewMode data) {
            if (data == ZmConfViewMode.CALL_CONNECTING_VIEW) {
                startDudu();
            }

        }

        @Override
        public void onChanged(Object data) {
            onViewModeChanged((ZmConfViewMode) data);
        }
    };

    /**
     * Stops the tone, then detaches itself from the stop-tone live data, so it fires once per
     * registration. If the view model is gone, the tone is still stopped but the observer stays
     * attached. If no wrapper was saved, only the live data entry is removed.
     */
    private Observer stopPlayObserver = new Observer() {
        public void onStopPlayDudu(Boolean playDudu) {
            stopDudu();
            ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(getActivity());
            if (confViewModel == null) {
                ErrorReporter.reportNullPointer("mStopPlayDuObserver");
                return;
            }
            MutableLiveData liveData =
                    confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);

            if (liveData != null) {
                ObserverWrapper<Boolean> duObserver = getStopPlayObserverHandle(ConfStateUIProxy.this);

                if (duObserver != null) {
                    // The saved wrapper is passed because that is the object setActivity added to
                    // the group, not the bare observer.
                    liveDataGroup.removeObserver(liveData, duObserver);
                }

                confViewModel.getConfLiveDataHolder().removeLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
            }
        }

        @Override
        public void onChanged(Object data) {
            onStopPlayDudu((Boolean) data);
        }
    };

    /**
     * These static accessors let outside callers reach the private wrapper and the tone methods of
     * a given instance; they add no logic of their own.
     */
    public static ObserverWrapper<Boolean> getStopPlayObserverHandle(ConfStateUIProxy zmConfStateUIProxy) {
        return zmConfStateUIProxy.stopPlayObserverHandle;
    }

    public static void startDuduFromViewMode(ConfStateUIProxy zmConfStateUIProxy) {
        zmConfStateUIProxy.startDudu();
    }

    public static void stopDuduFromObserver(ConfStateUIProxy zmConfStateUIProxy) {
        zmConfStateUIProxy.stopDudu();
    }

    /**
     * The null check makes repeated connecting-view events a no-op while a clip is held, so the
     * clip is not restarted and the audio status manager is not notified again. The stream type is
     * read from the voice engine when the clip is created.
     */
    private void startDudu() {
        if (null == stopPlayDudu) {
            stopPlayDudu = new AudioClip(R.raw.zm_dudu, org.webrtc.voiceengine.VoiceEngineCompat.getAudioStreamType());
            stopPlayDudu.startPlay();
            AudioStatusMgr.getInstance().notifyDuduStarted(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        }
    }

    /**
     * Does nothing when no clip is held. Clearing the field lets the next startDudu create a fresh
     * clip.
     */
    private void stopDudu() {
        if (null != stopPlayDudu) {
            stopPlayDudu.stopPlay();
            stopPlayDudu = null;
        }
    }

    /**
     * Runs the parent's attachment first, then registers three observers on live data from this
     * activity's conference view model. A missing view model stops everything here, including
     * registerLeaveObserver. A single missing live data is reported and skipped, and the remaining
     * observers are still registered.
     */
    @Override
    public void setActivity(ZMActivity activity) {
        super.setActivity(activity);
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (null == confViewModel) {
            ErrorReporter.reportNullPointer("attach");
            return;
        }

        MutableLiveData zmConfViewMode =
                confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED);
        if (zmConfViewMode != null) {
            ObserverWrapper viewModeObserverHandle = new ObserverWrapper(viewModeObserver);
            liveDataGroup.add(zmConfViewMode, viewModeObserverHandle);
        } else {
            ErrorReporter.reportNullPointer("attach");
        }

        MutableLiveData stopPlayVoiceLiveData =
                confViewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);

        if (null != stopPlayVoiceLiveData) {
            // The wrapper is stored before it is added, so stopPlayObserver can find and remove it
            // when it fires.
            stopPlayObserverHandle = new ObserverWrapper(stopPlayObserver);
            liveDataGroup.add(stopPlayVoiceLiveData, stopPlayObserverHandle);
        } else {
            ErrorReporter.reportNullPointer("attach");
        }

        MutableLiveData callTimeOutLiveData =
                confViewModel.getConfLiveDataHolder().getUiCmdLiveData(ZmConfUICmdType.CALL_TIME_OUT);
        if (null != callTimeOutLiveData) {
            liveDataGroup.add(callTimeOutLiveData, new ObserverWrapper(callTimeOutObserver));
        } else {
            ErrorReporter.reportNullPointer("attach");
        }

        // Leave observers are registered last, and only if the view model lookup above succeeded.
        registerLeaveObserver(activity);
    }

    /**
     * Adds three observers to the parent's leave observers, keyed by leave event type and handed
     * to the group together with the activity. Each callback fetches the leave container when its
     * event arrives, so a container created after registration is still reached. A null payload or
     * a missing container is reported, and that event is dropped.
     */
    @Override
    public void registerLeaveObserver(ZMActivity activity) {
        super.registerLeaveObserver(activity);
        HashMap<LeaveLiveDataType, Observer> liveDataObserverMap =
                new HashMap<LeaveLiveDataType, Observer>() {
                    {
                        put(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON, new Observer() {
                            public void onLeaveTipHideCancelButton(ChatMessage leaveMsgInfo) {
                                if (leaveMsgInfo == null) {
                                    ErrorReporter.reportNullPointer(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON.name());
                                    return;
                                }
                                // The message is logged before routing, so the event is recorded
                                // even when no leave container exists.
                                LogHelper.log(getProxyName(), "LEAVE_TIP_HIDE_CANCEL_BUTTON leaveMsgInfo=" + leaveMsgInfo.toString());
                                ZmLeaveContainer zmLeaveContainer = LeaveContainerManager.getInstance().getLeaveContainer();
                                if (zmLeaveContainer != null) {
                                    zmLeaveContainer.handleEvent(leaveMsgInfo);
                                } else {
                                    ErrorReporter.reportNullPointer(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON.name());
                                }
                            }

                            @Override
                            public void onChanged(Object data) {
                                onLeaveTipHideCancelButton((ChatMessage) data);
                            }
                        });

                        put(LeaveLiveDataType.LEAVE_HIDE_LEAVE_MEETING, new Observer() {
                            // The Boolean value is not read, so any emission hides the
                            // leave-meeting UI.
                            public void onLeaveHideLeaveMeeting(Boolean flag) {
                                ZmLeaveContainer zmLeaveContainer = LeaveContainerManager.getInstance().getLeaveContainer();
                                if (zmLeaveContainer != null) {
                                    zmLeaveContainer.hideLeaveMeeting();
                                } else {
                                    ErrorReporter.reportNullPointer(LeaveLiveDataType.LEAVE_HIDE_LEAVE_MEETING.name());
                                }
                            }

                            @Override
                            public void onChanged(Object data) {
                                onLeaveHideLeaveMeeting((Boolean) data);
                            }
                        });

                        put(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI, new Observer() {
                            public void onShowLeaveMeetingUi(LeaveMeetingUIInfo leaveMsgInfo) {
                                if (leaveMsgInfo == null) {
                                    ErrorReporter.reportNullPointer(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI.name());
                                    return;
                                }
                                ZmLeaveContainer zmLeaveContainer = LeaveContainerManager.getInstance().getLeaveContainer();
                                if (zmLeaveContainer != null) {
                                    zmLeaveContainer.showLeaveMeetingUI(leaveMsgInfo);
                                } else {
                                    ErrorReporter.reportNullPointer(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI.name());
                                }
                            }

                            @Override
                            public void onChanged(Object data) {
                                onShowLeaveMeetingUi((LeaveMeetingUIInfo) data);
                            }
                        });
                    }
                };
        liveDataGroup.addLeaveObservers(activity, activity, liveDataObserverMap);
    }

    @Override
    public String getProxyName() {
        return "ZmConfStateUIProxy";
    }
}
