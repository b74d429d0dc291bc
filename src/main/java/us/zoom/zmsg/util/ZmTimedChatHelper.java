package us.zoom.zmsg.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Timed chat: sessions whose messages the messenger deletes some days after they are sent.
 */
public final class ZmTimedChatHelper {

    private ZmTimedChatHelper() {
    }

    /**
     * The hint that tells how long the session keeps its messages; empty when it keeps them or
     * there is no messenger.
     */
    @NonNull
    public static CharSequence getTimedChatHint(@NonNull Context context, @Nullable String sessionId,
            @Nullable MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (zoomMessenger == null || sessionId == null) {
            return "";
        }
        int days = zoomMessenger.getTimedChatDays(sessionId);
        if (days <= 0) {
            return "";
        }
        return context.getResources().getQuantityString(R.plurals.zm_mm_timed_chat_hint_days, days, days);
    }

    /**
     * The period of a removed-history row ("7", the days the chat keeps its messages) in words;
     * empty when it is no number of days.
     */
    @NonNull
    public static CharSequence formatTimedText(@NonNull Context context, @Nullable String days,
            @Nullable MessengerInstance messengerInst) {
        int count;
        try {
            count = days == null ? 0 : Integer.parseInt(days.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return count <= 0 ? "" : context.getResources().getQuantityString(R.plurals.zm_mm_timed_chat_days, count, count);
    }
}
