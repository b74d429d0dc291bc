package us.zoom.zimmsg.teamchat.chatlist.starred;

import us.zoom.zmsg.dataflow.nativecall.NativeCallHost;

/**
 * Hears the messenger's events about starred sessions and messages, which CLStarredCallForwarder
 * hands on.
 */
public interface StarredCallListener extends NativeCallHost {

    void Notify_SessionSortInfoUpdate();

    void notifyStarSessionDataUpdate();

    void notify_StarMessageDataUpdate();
}
