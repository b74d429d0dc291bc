/*
 * Stand-in for the native client engine's share UI sink (the engine calls into it from its
 * libraries, which can't be had). It keeps the listeners the code registers and passes them the
 * events of the meeting's shares. The engine stand-in's meetings have this user alone, so no other
 * user's share is ever viewed or controlled: only this user's own sends are reported.
 */
package us.zoom.internal.event;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SDKShareUIEventHandler {

    /** The conference instance of the main meeting. */
    private static final int CONF_INST_DEFAULT = 1;

    /** One handler per conference instance, the main meeting's by default. */
    private static final Map<Integer, SDKShareUIEventHandler> instances = new HashMap<>();

    private final CopyOnWriteArrayList<ISDKShareUIEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKShareUIEventHandler getInstance() {
        return getInstance(CONF_INST_DEFAULT);
    }

    public static synchronized SDKShareUIEventHandler getInstance(int confInstType) {
        SDKShareUIEventHandler handler = instances.get(confInstType);
        if (handler == null) {
            handler = new SDKShareUIEventHandler();
            instances.put(confInstType, handler);
        }
        return handler;
    }

    /** Starts taking the engine's share events. */
    public void initialize() {
        initialized = true;
    }

    /** Stops taking the engine's share events; the listeners stay registered. */
    public void unInit() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addListener(ISDKShareUIEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKShareUIEventListener listener) {
        listeners.remove(listener);
    }

    /** The engine reports that this user started sending the share source. */
    public void dispatchStartSendShare(long shareSourceId) {
        if (initialized) {
            for (ISDKShareUIEventListener listener : listeners) {
                listener.OnStartSendShare("{}", shareSourceId);
            }
        }
    }

    /** The engine reports that this user stopped sending the share source. */
    public void dispatchStopSendShare(long shareSourceId) {
        if (initialized) {
            for (ISDKShareUIEventListener listener : listeners) {
                listener.OnStopSendShare("{}", shareSourceId);
            }
        }
    }

    /** The share events of the engine. */
    public interface ISDKShareUIEventListener {
        void OnGotRemoteControlPrivilege(long userId);

        void OnLostRemoteControlPrivilege(long userId);

        void OnEnterRemoteControllingStatus(long userId);

        void OnNewShareSourceViewable(long shareSourceId);

        void OnShareSettingTypeChanged(int settingType);

        void OnShareSourceAudioSharingPropertyChanged(long shareSourceId, boolean isAudioSharing);

        void OnShareSourceClosed(long shareSourceId);

        void OnShareSourceContentTypeChanged(long shareSourceId, int contentType);

        void OnShareSourceSendStatusChanged(long shareSourceId, boolean isPause);

        void OnShareSourceAnnotationSupportPropertyChanged(long shareSourceId, boolean isSupportAnnotation);

        void OnStartReceivingShareContent(long shareSourceId);

        void OnStartSendShare(String paramsJson, long shareSourceId);

        void OnStopSendShare(String paramsJson, long shareSourceId);

        void OnStartViewPureComputerAudio(long userId);

        void OnStopViewPureComputerAudio(long userId);
    }

    /** A listener that ignores every event; subclasses take the ones they need. */
    public static class SimpleSDKShareUIEventListener implements ISDKShareUIEventListener {
        @Override
        public void OnGotRemoteControlPrivilege(long userId) {
        }

        @Override
        public void OnLostRemoteControlPrivilege(long userId) {
        }

        @Override
        public void OnEnterRemoteControllingStatus(long userId) {
        }

        @Override
        public void OnNewShareSourceViewable(long shareSourceId) {
        }

        @Override
        public void OnShareSettingTypeChanged(int settingType) {
        }

        @Override
        public void OnShareSourceAudioSharingPropertyChanged(long shareSourceId, boolean isAudioSharing) {
        }

        @Override
        public void OnShareSourceClosed(long shareSourceId) {
        }

        @Override
        public void OnShareSourceContentTypeChanged(long shareSourceId, int contentType) {
        }

        @Override
        public void OnShareSourceSendStatusChanged(long shareSourceId, boolean isPause) {
        }

        @Override
        public void OnShareSourceAnnotationSupportPropertyChanged(long shareSourceId, boolean isSupportAnnotation) {
        }

        @Override
        public void OnStartReceivingShareContent(long shareSourceId) {
        }

        @Override
        public void OnStartSendShare(String paramsJson, long shareSourceId) {
        }

        @Override
        public void OnStopSendShare(String paramsJson, long shareSourceId) {
        }

        @Override
        public void OnStartViewPureComputerAudio(long userId) {
        }

        @Override
        public void OnStopViewPureComputerAudio(long userId) {
        }
    }
}
