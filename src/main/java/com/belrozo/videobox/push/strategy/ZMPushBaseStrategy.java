/*
 * Base for push strategies. Each subclass names the data key it serves and handles messages in
 * execute. checkIsNeedRecoveryToAutoLogin records 0 as the auto-login recovery time when the
 * subclass needs recovery, and the current time when it does not. init is an empty hook.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.io.Serializable;
import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

public abstract class ZMPushBaseStrategy implements Serializable {
    public abstract void execute(Context context, Map<String, String> map, RemoteMessage mPushStrategyContext);

    public abstract String getServerPushTag();

    public boolean isNeedRecoveryToAutoLogin() {
        return false;
    }

    public void checkIsNeedRecoveryToAutoLogin() {
        ZMFirebaseMessagingService.setAutoLoginRecoveryTime(isNeedRecoveryToAutoLogin() ? 0L : System.currentTimeMillis());
    }

    public void init() {
    }
}
