/*
 * Handles pushes whose only data field is a positive badge: it sets that badge count through
 * BadgeUtils and tells the chain that no further strategy needs to handle the message. Any other
 * push is passed on to the next strategy, including one with a blank, non-numeric, zero or
 * negative badge, or with extra fields.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.BadgeUtils;

public class ZMPushBadgeStrategy extends ZMPushBaseNeedNextHandleStrategy {
    private static final String TAG = "ZMPushBadgeStrategy";
    private static final long serialVersionUID = 1;

    @Override // com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
    public String getServerPushTag() {
        return "badge";
    }

    @Override // com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
    public void execute(Context context, Map<String, String> data, RemoteMessage mPushStrategyContext) {
        String badge = data.get("badge");
        if (!StringUtils.isBlank(badge)) {
            int badgeCount = 0;
            try {
                // A badge that does not parse leaves badgeCount at 0. So "abc" or "-3" both fall
                // through to the next strategy.
                badgeCount = Integer.parseInt(badge);
            } catch (Exception ignored) {
            }
            // A push carrying only the badge is fully handled here.
            if (badgeCount > 0 && data.size() == 1) {
                ZMFirebaseMessagingService.Logger.info(TAG, "only badge:" + badge);
                BadgeUtils.setBadgeCount(context, null, badgeCount);
                setNeedNextStrategyHandle(false);
                return;
            }
        }
        setNeedNextStrategyHandle(true);
    }
}
