/*
 * Callback interface through which a multitasking container reports its new state to a listener.
 */
package us.zoom.meeting.multitasking.controller;

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

public interface ContainerStateListener {
	void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum state);
}
