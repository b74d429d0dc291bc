/*
 * Hands out one new SendMessageListener for each send call through wrap, and all of them share
 * this provider. Through it they reach the input fragment and the sendFinished flag. The flag
 * starts false, is set through markSendFinished, and is never reset, so the separate-send notice
 * shows at most once per provider.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.zmsg.message.send.Call;
import us.zoom.zmsg.message.send.listeners.SendListener;

/**
 * send message listener producer
 */
class SendListenerProvider implements SendListener.ChainWrapper {
    final ZmIMChatInputFragment inputFragment;
    /**
     * Volatile so that a write made from one callback thread is seen by listener callbacks running
     * on another.
     */
    private volatile boolean     sendFinished;

    /**
     * constructor
     *
     * @param inputFragment input fragment
     */
    public SendListenerProvider(ZmIMChatInputFragment inputFragment) {
        this.inputFragment = inputFragment;
        this.sendFinished = false;
    }

    @Override
    public SendListener wrap(Call call) {
        // The call argument is not used; each listener finds its state through this provider
        // instead.
        return new SendMessageListener(this);
    }

    /**
     * @return is send finished
     */
    public static boolean isSendFinished(SendListenerProvider provider) {
        return provider.sendFinished;
    }

    public static void markSendFinished(SendListenerProvider provider) {
        provider.sendFinished = true;
    }
}
