/*
 * Turns conference status codes into start and completion messages for a BO status change, sent
 * through TrackingHelper. onConfStatusChanged is the entry point: 20 and 21 send a start message
 * for join or leave, 13 sends completion at once, and 11 schedules completion after 2000 ms only
 * when no change is in progress. mStatusChanging is set by a start and cleared by completion or by
 * resetStatusChanging.
 */
package com.belrozo.videobox.conference.module;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.TrackingHelper;

import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionBoStatusParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.SerializationUtils;

public class BoStatusMgr {
    private static final String TAG = "ZmBoStatusMgr";

    /**
     * Created eagerly when the class is first initialized, so mHandler is bound to that thread's
     * Looper and the delayed completion runs there.
     */
    private static BoStatusMgr sInstance = new BoStatusMgr();

    private Handler mHandler = new Handler();

    /**
     * While set, status 11 schedules nothing and onConfStatusChanged returns false for it.
     */
    private boolean mStatusChanging = false;

    private BoStatusMgr() {
    }

    private void notifyStatusChangeStart(boolean isJoin) {
        LogHelper.info(TAG, "boStatusChangeStart: join=%b", isJoin);

        mStatusChanging = true;
        // The reason stays 0 for a leave, or when no default conference context is available.
        int reason = 0;
        if (isJoin) {
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            if (context != null) {
                reason = context.getBOJoinReason();
            }
        }
        ActionBoStatusParam param = new ActionBoStatusParam(
                isJoin,
                reason,
                StringUtils.safeString(ConfBoHelper.getBoInfo(1)));
        // The message is identified by the enum ordinal and carries the serialized parameters; the
        // completion message carries null instead.
        TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_BO_STATUS_CHANGE_START.ordinal(), SerializationUtils.serialize(param));
    }

    @NonNull
    public static BoStatusMgr getInstance() {
        return sInstance;
    }

    public void resetStatusChanging() {
        mStatusChanging = false;
    }

    public void notifyStatusChangeComplete() {
        LogHelper.info(TAG, "boStatusChangeComplete");
        mStatusChanging = false;
        TrackingHelper.getInstance().sendMessage(IZmPTAwareMessage.ACTION_BO_STATUS_CHANGE_COMPLETE.ordinal(), null);
    }

    /**
     * Returns true for 11 when a completion is scheduled and for 20 and 21; 13 completes at once
     * but returns false, as does any other code.
     */
    public boolean onConfStatusChanged(int status) {
        if (status == 11 && !mStatusChanging) {
            LogHelper.info(TAG, "boStatusChangeComplete: postDelayed in onConfStatusChanged");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyStatusChangeComplete();
                }
            }, 2000);
            return true;
        } else if (status == 13) {
            notifyStatusChangeComplete();
        } else if (status == 20) {
            notifyStatusChangeStart(true);
            return true;
        } else if (status == 21) {
            notifyStatusChangeStart(false);
            return true;
        }
        return false;
    }
}
