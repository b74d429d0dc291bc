// Stand-in for the native engine's key-backup service sink (IZmKbServiceSinkUI): the engine reports
// the results of its key requests here; without the engine the sink keeps its listeners and hands
// each reported result to them. KbServiceHelper.kt beside it sends the requests.
package com.belrozo.videobox.sip.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ListenerArrayProvider;

public class IZmKbServiceSinkUI {
    private static IZmKbServiceSinkUI instance;

    private final ListenerRegistry mListenerList = new ListenerRegistry();

    public static synchronized IZmKbServiceSinkUI getInstance() {
        if (instance == null) {
            instance = new IZmKbServiceSinkUI();
        }
        return instance;
    }

    public void addListener(@Nullable Listener listener) {
        mListenerList.add(listener);
    }

    public void removeListener(@Nullable Listener listener) {
        mListenerList.remove(listener);
    }

    /** The engine's result for the backup key asked for under reqId. */
    public void OnGenerateBackupKeyEx(@Nullable String reqId,
        @Nullable PTAppProtos.ZmGenerateBackupKeyErrorOrResultProto result) {
        for (ListenerArrayProvider listener : mListenerList.getAll()) {
            ((Listener) listener).OnGenerateBackupKeyEx(reqId, result);
        }
    }

    /** The engine's answer to the review request sent under sessionToken for a backup key. */
    public void onGetDevicesToReviewForBackupKey(@Nullable String sessionToken,
        @Nullable PTAppProtos.ZmDevicesToReviewForBackupKeyErrorOrResultProto result) {
        for (ListenerArrayProvider listener : mListenerList.getAll()) {
            ((Listener) listener).onGetDevicesToReviewForBackupKey(sessionToken, result);
        }
    }

    /** The key service's results; each has an empty default. */
    public interface Listener extends IListener {
        default void OnGenerateBackupKeyEx(@Nullable String reqId,
            @Nullable PTAppProtos.ZmGenerateBackupKeyErrorOrResultProto result) {
        }

        default void onGetDevicesToReviewForBackupKey(@Nullable String sessionToken,
            @Nullable PTAppProtos.ZmDevicesToReviewForBackupKeyErrorOrResultProto result) {
        }
    }

    /** A listener that handles only the results it overrides. */
    public static class SimpleListener implements Listener {
    }
}
