/*
 * Singleton holding conference UI state that outlives single activities: the active status passed
 * to bringAppToFront, the event task manager, the emoji and USB receivers, and a countdown that
 * ends in GRMgr.leaveGR. onPictureInPictureModeChanged decides what to bring forward when
 * picture-in-picture starts or ends. initReceivers and unregisterReceivers set up and tear down
 * the receivers and the activity lifecycle listener. The constructor registers the singleton with
 * ConfInstMgr.
 */
package com.belrozo.videobox.conference.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmUsbBroadCastReceiver;
import com.belrozo.videobox.common.model.ConfProcessStateImpl;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.helper.ConfPipStateHelper;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfEventBus;
import com.belrozo.videobox.conference.state.ConfStateObserver;
import com.belrozo.videobox.conference.ui.ZmBaseConfActivity;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.emoji.ZmConfEmojiBroadCastReceiver;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.ZmUtils;

import androidx.lifecycle.Lifecycle;

import us.zoom.common.emoji.EmojiHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.AppVersionUtil;

/**
 * 会议UI相关的状态管理类
 */
public class ConfUIStatusMgr implements ConfModuleListener {
    private static final String TAG = "ZmConfUIStatusMgr";

    private static ConfUIStatusMgr INSTANCE = new ConfUIStatusMgr();

    /**
     * -1 means unset, which hasActiveStatus tests for; the value is passed to bringAppToFront as
     * it is.
     */
    private int activeStatus = -1;


    private EventTaskManager eventTasks;

    private ZmConfEmojiBroadCastReceiver emojiReceiver;
    private ZmUsbBroadCastReceiver usbReceiver;
    private ConfStateObserver confStateObserver;

    // 留在组会议后的剩余时间
    private long waitingLeaveTime = 0;
    /**
     * startWaitingLeave cancels this timer before creating the next one.
     */
    private CountDownTimer leaveGrTimer;

    private ConfUIStatusMgr() {
        ConfInstMgr.getInstance().addListener(this);
    }

    public static ConfUIStatusMgr getInstance() {
        return INSTANCE;
    }


    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, boolean autoMoveToBack) {
        // On entering picture-in-picture, the conference activity's task is moved back only when
        // autoMoveToBack is set and that activity is at least STARTED.
        if (isInPictureInPictureMode) {
            Activity topActivity = ActivityLifecycleMgr.getInstance().findActivityByClassName(
                    ConfActivityHelper.getConfActivityClass().getName());
            boolean topConfActivity = topActivity instanceof ZmBaseConfActivity;
            if (topConfActivity) {
                LogHelper.debug(TAG,
                        "onPictureInPictureModeChanged baseConfActivity autoMoveToBack=%b currentState=%s",
                        autoMoveToBack, ((ZmBaseConfActivity) topActivity).getLifecycle().getCurrentState().name());
                if (autoMoveToBack) {
                    if (((ZmBaseConfActivity) topActivity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        AppVersionUtil.moveTaskToBack(topActivity, true);
                    }
                }
            }
        } else {
            // When any activity is started, the top activity decides the action. A non-conference
            // activity shows the conference activity. A conference or PiP activity marks PiP as
            // leaving and then restarts the conference activity when isNeedToConf is true, or
            // brings the app forward otherwise. Both branches return.
            if (ActivityLifecycleMgr.getInstance().isAnyActivityStarted()) {
                Activity activity = ActivityLifecycleMgr.getInstance().getTopActivity();
                LogHelper.debug(TAG,
                        "onPictureInPictureModeChanged baseConfActivity start getTopActivity=" + activity
                                + " isNeedToConf=" + ConfProcessStateImpl.isNeedToConf(),
                        new Object[0]);
                if (activity != null) {
                    boolean topConfActivity = ConfActivityHelper.isConfActivity(activity);
                    boolean topConfPipAcivity = activity instanceof ZmConfPipActivity;
                    if (!topConfActivity && !topConfPipAcivity) {
                        ConfActivityHelper.showConfActivity((Context) activity);
                    } else {
                        ConfPipStateHelper.setLeavingPip(true);
                        if (ConfProcessStateImpl.isNeedToConf()) {
                            ConfActivityHelper.startConfActivity(VideoBoxApplication.getNonNullInstance(),
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            AppVersionUtil.bringAppToFront(
                                    VideoBoxApplication.getNonNullInstance(), activeStatus, 1);
                        }
                    }
                    return;
                }
            }
            // Reached when no activity is started or the top activity is null: the app is brought
            // forward, and the conference activity is started when it is missing from the stack or
            // isNeedToConf is true.
            ConfPipStateHelper.setLeavingPip(true);
            AppVersionUtil.bringAppToFront(
                    VideoBoxApplication.getNonNullInstance(), activeStatus, 1);
            if (ActivityLifecycleMgr.getInstance().findActivityByClassName(
                    ConfActivityHelper.getConfActivityClass().getName()) == null
                    || ConfProcessStateImpl.isNeedToConf()) {
                LogHelper.debug(TAG,
                        "onPictureInPictureModeChanged() called, confActivity isn't in the stack",
                        new Object[0]);
                ConfActivityHelper.startConfActivity(VideoBoxApplication.getNonNullInstance(),
                        Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            LogHelper.debug(TAG,
                    "onPictureInPictureModeChanged baseConfActivity end getTopActivity=" +
                            ActivityLifecycleMgr.getInstance().getTopActivity(), new Object[0]);
        }
    }


    public void unregisterReceivers(Context context) {
        // The lifecycle listener is cleared first. Both unregister calls share one try, so if the
        // first throws, the second is skipped and the exception is ignored.
        ActivityLifecycleMgr.getInstance().setListener(null);
        try {
            if (emojiReceiver != null) {
                context.unregisterReceiver(emojiReceiver);
            }
            if (usbReceiver != null) {
                context.unregisterReceiver(usbReceiver);
            }
        } catch (Exception e) {
            // ignore
        }

    }

    public EventTaskManager getEventTasks() {
        return eventTasks;
    }


    public long getWaitingLeaveTime() {
        return waitingLeaveTime;
    }

    public boolean hasActiveStatus() {
        return activeStatus != -1;
    }

    public boolean hasWaitingLeave() {
        return waitingLeaveTime > 0;
    }

    @Override
    public void releaseConfResource() {

    }


    public int getActiveStatus() {
        return activeStatus;
    }

    /**
     * Lets the conference activity prepare before the end and finishes the PiP activity, each only
     * if the lifecycle manager finds it.
     */
    public void endConf() {
        Class<?> confActivityClass = ConfActivityHelper.getConfActivityClass();
        Activity activity = ActivityLifecycleMgr.getInstance().findActivityByClassName(confActivityClass.getName());
        if (activity instanceof ZmConfActivity) {
            ZmConfActivity confActivity =
                    (ZmConfActivity) activity;
            confActivity.onBeforeEndConf();
        }
        Activity pipActivity = ActivityLifecycleMgr.getInstance().findActivityByClassName(
                ZmConfPipActivity.class.getName());
        if (pipActivity instanceof ZmConfPipActivity) {
            ((ZmConfPipActivity) pipActivity).finish(true);
        }
    }


    /**
     * The state observer is registered on the first call only. Each call registers new receivers
     * and overwrites the fields. Pair every call with unregisterReceivers on the same context.
     */
    public void initReceivers(Context context) {
        if (confStateObserver == null) {
            confStateObserver = new ConfStateObserver();
            ConfEventBus.getInstance().register(confStateObserver);
        }

        // Each call installs a new ConfProcessStateImpl, which unregisterReceivers later replaces
        // with null.
        ActivityLifecycleMgr.getInstance().setListener(new ConfProcessStateImpl());

        emojiReceiver = new ZmConfEmojiBroadCastReceiver();
        emojiReceiver.register(context, EmojiHelper.getInstance());

        usbReceiver = new ZmUsbBroadCastReceiver(true);
        usbReceiver.register(context);

        NotificationMgr.ensureNotificationChannel(context);

        ActivityUtils.registerRestrictedClass(ZmConfPipActivity.class);
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setEventTasks(EventTaskManager eventTasks) {
        this.eventTasks = eventTasks;
        ZmUtils.log("setEventTasks eventTasks=" + eventTasks);
    }

    /**
     * Ignored while waitingLeaveTime is above 0. It posts ON_WAITING_LEAVE_GR_CHANGED at the start
     * and again at the end, and updates the remaining milliseconds about once a second in between.
     * Because onFinish sets the time to 0, a new countdown can start afterwards. A time of 0 or
     * less finishes at once and leaves a later call unblocked.
     */
    public void startWaitingLeave(final int confId, long waitingLeaveTime) {
        if (hasWaitingLeave()) {
            return;
        }
        this.waitingLeaveTime = waitingLeaveTime;

        ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(
                new UIMsgArgs(confId, ZmConfUICmdType.ON_WAITING_LEAVE_GR_CHANGED), null));

        if (leaveGrTimer != null) {
            leaveGrTimer.cancel();
        }
        leaveGrTimer = new CountDownTimer(this.waitingLeaveTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setWaitingLeaveTime(ConfUIStatusMgr.this, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setWaitingLeaveTime(ConfUIStatusMgr.this, 0);
                ConfEventBus.getInstance().getDispatcher().post(new ConfUiCommand(
                        new UIMsgArgs(confId, ZmConfUICmdType.ON_WAITING_LEAVE_GR_CHANGED), null));

                GRMgr.getInstance().leaveGR();
            }
        }.start();

    }

    /**
     * The timer callbacks use this to write the field on the given instance.
     */
    private static void setWaitingLeaveTime(ConfUIStatusMgr confUIStatusMgr, long waitingLeaveTime) {
        confUIStatusMgr.waitingLeaveTime = waitingLeaveTime;
    }

}
