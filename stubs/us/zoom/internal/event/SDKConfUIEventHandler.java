/*
 * Stand-in for the native client engine's conference UI sink (the engine calls into it from its
 * libraries, which can't be had). It keeps the listeners the code registers and passes them the
 * conference statuses, events and 3D avatar downloads that the engine stand-in reports.
 */
package us.zoom.internal.event;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

public class SDKConfUIEventHandler {

    private static final SDKConfUIEventHandler instance = new SDKConfUIEventHandler();

    private final CopyOnWriteArrayList<ISDKConfUIListener> listeners = new CopyOnWriteArrayList<>();

    public static SDKConfUIEventHandler getInstance() {
        return instance;
    }

    public void addListener(ISDKConfUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKConfUIListener listener) {
        listeners.remove(listener);
    }

    /** Whether the engine is connected to a conference, joining or in it. */
    public boolean isConfConnected() {
        int status = ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus();
        return status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_IDLE
            && status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_ENDED
            && status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_FAILED;
    }

    /** Called by the engine when the conference's status changes (ZoomMeetingSDKMeetingHelper.CONF_STATUS_*). */
    public void dispatchConfStatusChanged(int status) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onConfStatusChanged(status);
        }
    }

    /** Called by the engine for a conference event with its data. */
    public void dispatchConfStatusChanged2(int event, long data) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onConfStatusChanged2(event, data);
        }
    }

    /** Called by the engine when a 3D avatar's data has finished downloading. */
    public void dispatchFaceMakeupDataDownloaded(boolean success, int type, int index) {
        for (ISDKConfUIListener listener : listeners) {
            listener.onFaceMakeupDataDownloaded(success, type, index);
        }
    }

    public interface ISDKConfUIListener {
        boolean onConfStatusChanged(int status);

        boolean onConfStatusChanged2(int event, long data);

        void onFaceMakeupDataDownloaded(boolean success, int type, int index);
    }

    /** Lets a listener override only the events it handles; returns whether it handled one. */
    public static class SimpleSDKConfUIListener implements ISDKConfUIListener {
        @Override
        public boolean onConfStatusChanged(int status) {
            return false;
        }

        @Override
        public boolean onConfStatusChanged2(int event, long data) {
            return false;
        }

        @Override
        public void onFaceMakeupDataDownloaded(boolean success, int type, int index) {
        }
    }
}
