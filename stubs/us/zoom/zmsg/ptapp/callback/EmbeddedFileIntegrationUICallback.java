package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's embedded file integration (third-party storage)
 * callback sink of one messaging context: the engine is not here, so no event arrives from it; the
 * listeners that the code adds are kept, and a link result handed to the sink goes to each of them.
 * Each context's sink says which messenger instance it serves.
 */
public abstract class EmbeddedFileIntegrationUICallback {

    private final List<IEmbeddedFileIntegrationUICallbackListener> listeners = new ArrayList<>();

    /** Receives the storage's answers to link requests. */
    public interface IEmbeddedFileIntegrationUICallbackListener {
        void onCreateDirectLink(PTAppProtos.FileStorageCreateDirectLinkResult result);

        void onCreateDownloadLink(PTAppProtos.FileStorageCreateDownloadLinkResult result);
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleEmbeddedFileIntegrationUICallbackListener implements IEmbeddedFileIntegrationUICallbackListener {
        @Override
        public void onCreateDirectLink(PTAppProtos.FileStorageCreateDirectLinkResult result) {
        }

        @Override
        public void onCreateDownloadLink(PTAppProtos.FileStorageCreateDownloadLinkResult result) {
        }
    }

    /** The messaging context this sink serves. */
    public abstract MessengerInstance getMessengerInst();

    public void addListener(IEmbeddedFileIntegrationUICallbackListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IEmbeddedFileIntegrationUICallbackListener listener) {
        listeners.remove(listener);
    }

    /** The storage answered a direct link request. */
    public void OnCreateDirectLink(PTAppProtos.FileStorageCreateDirectLinkResult result) {
        for (IEmbeddedFileIntegrationUICallbackListener listener : new ArrayList<>(listeners)) {
            listener.onCreateDirectLink(result);
        }
    }

    /** The storage answered a download link request. */
    public void OnCreateDownloadLink(PTAppProtos.FileStorageCreateDownloadLinkResult result) {
        for (IEmbeddedFileIntegrationUICallbackListener listener : new ArrayList<>(listeners)) {
            listener.onCreateDownloadLink(result);
        }
    }
}
