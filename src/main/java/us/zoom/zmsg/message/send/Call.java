/*
 * Contract for one message send that exposes its request token, messenger, dispatcher and
 * navigation context. It can be cancelled, and it runs synchronously through execute or
 * asynchronously through enqueue with a Callback.
 */
package us.zoom.zmsg.message.send;

import us.zoom.zmsg.message.send.model.MsgResponse;
import us.zoom.zmsg.message.send.model.SendMessageModel;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

public interface Call {
    RequestToken getRequest();

    MessengerInstance getMessenger();
    Dispatcher2 getDispatcher();
    NavContext getNavContext();

    void cancel();
    boolean isCanceled();
    boolean isExecuted();
    void enqueue(Callback callback);
    MsgResponse execute();

    interface CallFactory {
        Call create(SendMessageModel sendMsgModel);
    }
}
