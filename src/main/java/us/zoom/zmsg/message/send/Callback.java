/*
 * Receives the outcome of an enqueued Call: either an exception or a response.
 */
package us.zoom.zmsg.message.send;

import us.zoom.zmsg.message.send.model.MsgResponse;

public interface Callback {
    void onFailure(Call call, Exception e);
    void onResponse(Call call, MsgResponse response);
}
