/*
 * Callback reporting a selection either by list index or by name.
 */
package us.zoom.zmsg.view.channelmeeting;

public interface ChannelMeetingListener {

    void onIndexSelected(int i);

    void onNameSelected(String str);
}
