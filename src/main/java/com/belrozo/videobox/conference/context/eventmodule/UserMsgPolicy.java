/*
 * Batches incoming chat messages and delivers them to a listener on the periodic tick. It uses the
 * same growth test as the other cache policies, with a rate divisor and a message limit. On a
 * high-rank device the (type, delay) constructor shortens the delay by a fifth and tightens the
 * static divisor, limit and override delay. Because those three are static, the change also
 * affects every other instance. While the main meeting UI is shown, the tick moves to the override
 * delay.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.state.MeetingUiProxyMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.BusinessConstants;
import us.zoom.core.data.DeviceModelRank;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;

public class UserMsgPolicy extends PeriodicEventPolicy {
    private static final String TAG = "ZmUserMsgPolicy";
    private ChatMessageListener listener;

    /**
     * Static defaults: limit 400, divisor 5; applyDeviceRank can replace them for all instances.
     */
    private static int messageLimit = 400;
    private static long rateDivisor = 5;
    private static long delayOverride = BusinessConstants.CHAT_MSG_SLOW_INTERVAL;

    private List<ChatMessageData> cachedMessages = new ArrayList<>();
    private long lastSize = 0;

    public UserMsgPolicy(int type, long delay) {
        super(type, delay);

        applyDeviceRank(ZmDeviceUtils.getDeviceModelRank());
    }

    /**
     * This constructor and the no-argument one skip the device rank check and use the statics as
     * they currently stand.
     */
    public UserMsgPolicy(int type) {
        super(type);
    }

    public UserMsgPolicy() {
    }

    private void applyDeviceRank(DeviceModelRank rank) {
        if (rank == DeviceModelRank.High) {
            // Example: 300 becomes 240. defaultDelay was already set by the base constructor and
            // keeps 300.
            this.delay = (long) (this.delay * 0.8);
            rateDivisor = 4;
            messageLimit = 320;
            delayOverride = 2400;
        }
    }

    @Override
    public void stop() {
        LogHelper.log(TAG, "end mStarted =%b", this.started);
        if (!this.started) {
            return;
        }
        super.stop();

        cachedMessages.clear();
        this.listener = null;
    }

    public void start(ChatMessageListener listener) {
        LogHelper.log(TAG, "start mStarted =%b", this.started);
        if (this.started) {
            return;
        }
        super.start();

        this.listener = listener;
    }

    @Override
    public void handleTick() {
        int messageSize = cachedMessages.size();
        if (messageSize == 0) {
            return;
        }

        // While the main meeting UI is shown, switch to the override delay and skip this tick
        if (MeetingUiProxyMgr.isMainMeetingUiShown()) {
            if (this.delay == this.defaultDelay) {
                this.delay = delayOverride;
                return;
            }
        } else if (this.delay != this.defaultDelay) {
            // Once the UI is hidden, the default delay comes back and this tick continues to the
            // flush test.
            this.delay = this.defaultDelay;
        }

        final boolean slowmode = messageSize - this.lastSize < this.delay / (rateDivisor << 1);
        // Example for a high-rank device on the override delay of 2400 with divisor 4: a tick is
        // slow below 300 new messages. Slow ticks with more than 600 flush as full, other slow
        // ticks flush as not full. Any tick reaching 320 flushes as full.
        if ((slowmode && messageSize > this.delay / rateDivisor) || messageSize >= messageLimit) {
            if (this.listener != null) {
                // The listener receives the live list, cleared right after this call.
                this.listener.onChatMessagesReceived(this.eventType, true, cachedMessages);
            }
            cachedMessages.clear();
        } else if (slowmode) {
            if (this.listener != null) {
                this.listener.onChatMessagesReceived(this.eventType, false, cachedMessages);
            }
            cachedMessages.clear();
        }

        // Becomes 0 after a flush, or the held size, as the next tick's baseline.
        lastSize = cachedMessages.size();
    }

    public boolean addMessage(String messageId, boolean isPrivate, String senderName, long senderId, String receiverName, long receiverId, String content, String threadId, long timestamp) {
        // Messages arriving while stopped are not cached, and false tells the caller so.
        if (!this.started) {
            return false;
        }
        ChatMessageData chatMessage = new ChatMessageData(messageId, isPrivate, senderName, senderId, receiverName, receiverId, content, threadId, timestamp);
        this.cachedMessages.add(chatMessage);
        return true;
    }

    public void clearCachedMessages() {
        LogHelper.log(TAG, "clearCachedChatMessages: ", new Object[0]);
        this.cachedMessages.clear();
        // Resetting lastSize with the list keeps the next growth test from going negative; started
        // and the listener are left as they are.
        this.lastSize = 0L;
    }


    public interface ChatMessageListener {
        void onChatMessagesReceived(int policyType, boolean isFull, List<ChatMessageData> cachedMessages);
    }
}
