/*
 * Singleton that receives individual channel status data as protobuf bytes, decodes it and
 * notifies every registered IIndividualChannelStatusUIListener. getInstance creates the instance
 * and runs nativeInit, and later calls retry while the handle is still zero. A null byte array, or
 * one that fails to decode, is dropped and no listener is called. Listeners are unique by
 * reference, and finalize releases the native handle.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;

public class IndividualChannelStatusUICallback {
    private static final String TAG = "IndividualChannelStatusUICallback";
    private static IndividualChannelStatusUICallback instance = null;
    /**
     * Stores listeners as ListenerArrayProvider; both notify methods cast each entry back to
     * IIndividualChannelStatusUIListener.
     */
    private final ListenerRegistry mListenerList = new ListenerRegistry();
    /**
     * Stays zero until nativeInit succeeds, and getInstance bases its retry on this value.
     */
    private long mNativeHandle = 0;

    /**
     * Both callbacks are abstract here. Extend SimpleIndividualChannelStatusUIListener to override
     * only one of them.
     */
    public interface IIndividualChannelStatusUIListener extends ListenerArrayProvider {

        void NotifyIndividualChannelStatusDataIsReady(boolean z7, ZMsgProtos.IndividualChanStatusDataSyncResult individualChanStatusDataSyncResult);

        void NotifyIndividualChannelStatusUpdate(ZMsgProtos.IndividualChanStatusUpdatedResult individualChanStatusUpdatedResult);
    }

    /**
     * Adapter whose two methods do nothing, so a subclass implements only the event it needs.
     */
    public static abstract class SimpleIndividualChannelStatusUIListener implements IIndividualChannelStatusUIListener {
        @Override // us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback.IIndividualChannelStatusUIListener
        public void NotifyIndividualChannelStatusDataIsReady(boolean z7, ZMsgProtos.IndividualChanStatusDataSyncResult individualChanStatusDataSyncResult) {
        }

        @Override // us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback.IIndividualChannelStatusUIListener
        public void NotifyIndividualChannelStatusUpdate(ZMsgProtos.IndividualChanStatusUpdatedResult individualChanStatusUpdatedResult) {
        }
    }

    /**
     * The class has no explicit constructor, so the first getInstance call is the one that runs
     * init. If nativeInit throws, the error is logged and the next getInstance call tries again.
     */
    public static synchronized IndividualChannelStatusUICallback getInstance() {
        IndividualChannelStatusUICallback individualChannelStatusUICallback;
        synchronized (IndividualChannelStatusUICallback.class) {
            if (instance == null) {
                instance = new IndividualChannelStatusUICallback();
            }
            if (!instance.initialized()) {
                instance.init();
            }
            individualChannelStatusUICallback = instance;
        }
        return individualChannelStatusUICallback;
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private void init() {
        try {
            this.mNativeHandle = nativeInit();
        } catch (Throwable th) {
            LogHelper.error(TAG, th, "init IndividualChannelStatusUICallback failed");
        }
    }

    private boolean initialized() {
        return this.mNativeHandle != 0;
    }

    /**
     * Example: a null bArr returns right after the begin log. Bytes that throw
     * InvalidProtocolBufferException leave the result null, and the method returns. Valid bytes
     * give every listener z7 unchanged together with the decoded result. The end log is written
     * only on that full path.
     */
    public void NotifyIndividualChannelStatusDataIsReady(boolean z7, @Nullable byte[] bArr) {
        ZMsgProtos.IndividualChanStatusDataSyncResult individualChanStatusDataSyncResultParseFrom;
        LogHelper.debug(TAG, "NotifyIndividualChannelStatusDataIsReady begin", new Object[0]);
        if (bArr == null) {
            return;
        }
        try {
            individualChanStatusDataSyncResultParseFrom = ZMsgProtos.IndividualChanStatusDataSyncResult.parseFrom(bArr);
        } catch (InvalidProtocolBufferException unused) {
            individualChanStatusDataSyncResultParseFrom = null;
        }
        // Null here only when the catch above ran; returning keeps null from ever reaching a
        // listener.
        if (individualChanStatusDataSyncResultParseFrom == null) {
            return;
        }
        for (ListenerArrayProvider listenerArrayProvider : this.mListenerList.getAll()) {
            ((IIndividualChannelStatusUIListener) listenerArrayProvider).NotifyIndividualChannelStatusDataIsReady(z7, individualChanStatusDataSyncResultParseFrom);
        }
        LogHelper.debug(TAG, "NotifyIndividualChannelStatusDataIsReady end", new Object[0]);
    }

    /**
     * Follows the same drop rule for null or undecodable bytes as
     * NotifyIndividualChannelStatusDataIsReady, with no flag passed on.
     */
    public void NotifyIndividualChannelStatusUpdate(@Nullable byte[] bArr) {
        ZMsgProtos.IndividualChanStatusUpdatedResult individualChanStatusUpdatedResultParseFrom;
        LogHelper.debug(TAG, "NotifyIndividualChannelStatusUpdate begin", new Object[0]);
        if (bArr == null) {
            return;
        }
        try {
            individualChanStatusUpdatedResultParseFrom = ZMsgProtos.IndividualChanStatusUpdatedResult.parseFrom(bArr);
        } catch (InvalidProtocolBufferException unused) {
            individualChanStatusUpdatedResultParseFrom = null;
        }
        if (individualChanStatusUpdatedResultParseFrom == null) {
            return;
        }
        for (ListenerArrayProvider listenerArrayProvider : this.mListenerList.getAll()) {
            ((IIndividualChannelStatusUIListener) listenerArrayProvider).NotifyIndividualChannelStatusUpdate(individualChanStatusUpdatedResultParseFrom);
        }
        LogHelper.debug(TAG, "NotifyIndividualChannelStatusUpdate end", new Object[0]);
    }

    /**
     * Returns silently on null despite the annotation. A registration of the same object is
     * removed before the add, so the listener ends up registered exactly once.
     */
    public void addListener(@NonNull IIndividualChannelStatusUIListener iIndividualChannelStatusUIListener) {
        if (iIndividualChannelStatusUIListener == null) {
            return;
        }
        for (ListenerArrayProvider listenerArrayProvider : this.mListenerList.getAll()) {
            if (listenerArrayProvider == iIndividualChannelStatusUIListener) {
                removeListener((IIndividualChannelStatusUIListener) listenerArrayProvider);
            }
        }
        this.mListenerList.add(iIndividualChannelStatusUIListener);
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // The handle is released only if nativeInit succeeded, and it is not reset afterwards.
        long j10 = this.mNativeHandle;
        if (j10 != 0) {
            nativeUninit(j10);
        }
        super.finalize();
    }

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    /**
     * addListener also calls this when it drops a duplicate.
     */
    public void removeListener(@NonNull IIndividualChannelStatusUIListener iIndividualChannelStatusUIListener) {
        this.mListenerList.remove(iIndividualChannelStatusUIListener);
    }
}
