/*
 * Callback that receives thread UI events one at a time.
 */
package us.zoom.zmsg.compose;

import us.zoom.zmsg.viewmodel.bo.ThreadsUiEvent;

public abstract interface ThreadEventListener {
    void onThreadEvent(ThreadsUiEvent event);
}
