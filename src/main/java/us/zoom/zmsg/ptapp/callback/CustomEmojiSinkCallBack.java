/*
 * Process-wide receiver for custom emoji events. Each public on… method wraps its …Impl
 * counterpart and hands any Throwable to the current thread's default uncaught-exception handler.
 * Each Impl decodes protobuf bytes where the event carries them, notifies every registered
 * ICustomEmojiSinkCallBack from the registry's getAll() array, and then forwards the same
 * arguments to the PrivateStickerUICallBack singleton. The singleton owns a native handle that
 * init obtains and finalize releases, and getInstance retries init while the handle is still zero.
 * Listeners are kept unique by reference.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.CustomEmojiHandler;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;

public class CustomEmojiSinkCallBack {
    private static final String TAG = "CustomEmojiSinkCallBack";
    /**
     * Assigned only in getInstance, on its first call, and never cleared in this class.
     */
    private static CustomEmojiSinkCallBack instance = null;
    private final ListenerRegistry mListenerList = new ListenerRegistry();
    /**
     * Zero means nativeInit has not succeeded. initialized(), getInstance's retry and finalize all
     * test this value.
     */
    private long mNativeHandle = 0;

    /**
     * Every method defaults to a no-op, so a listener overrides only the events it cares about.
     * Protobuf arguments arrive exactly as the matching Impl decoded them, which means they are
     * null when decoding failed.
     */
    public interface ICustomEmojiSinkCallBack extends ListenerArrayProvider {

        default void onCustomEmojiDeletedByService(ZMsgProtos.ZCustomEmojiInfo customEmojiInfo) {
        }

        default void onCustomEmojiDeletedByUser(String str, int i, ZMsgProtos.ZCustomEmojiInfo customEmojiInfo) {
        }

        default void onCustomEmojiDownloaded(String str, int i, String str2, String str3) {
        }

        default void onCustomEmojiSearchedFromWeb(String str, int i, String str2, ZMsgProtos.ZCustomEmojiInfoList zCustomEmojiInfoList) {
        }

        default void onCustomEmojiUploaded(String str, int i, ZMsgProtos.ZCustomEmojiInfo customEmojiInfo) {
        }

        default void onCustomEmojisFetched(@Nullable String str, int i, @Nullable String str2) {
        }
    }

    /**
     * Private, so instances come only from getInstance. It calls init at once, and a failed init
     * leaves the handle at zero.
     */
    private CustomEmojiSinkCallBack() {
        init();
    }

    /**
     * The first call creates the instance. On every call, if the handle is still zero because
     * nativeInit threw, init is tried again. A caller can therefore receive an instance whose
     * handle is zero when the retry also fails.
     */
    public static synchronized CustomEmojiSinkCallBack getInstance() {
        CustomEmojiSinkCallBack customEmojiSinkCallBack;
        synchronized (CustomEmojiSinkCallBack.class) {
            if (instance == null) {
                instance = new CustomEmojiSinkCallBack();
            }
            if (!instance.initialized()) {
                instance.init();
            }
            customEmojiSinkCallBack = instance;
        }
        return customEmojiSinkCallBack;
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    /**
     * A Throwable from the native call is logged and not rethrown, leaving mNativeHandle
     * unchanged.
     */
    private void init() {
        try {
            this.mNativeHandle = nativeInit();
        } catch (Throwable th) {
            LogHelper.error(TAG, th, "init CustomEmojiSinkUICallBack failed");
        }
    }

    private boolean initialized() {
        return this.mNativeHandle != 0;
    }

    /**
     * Returns silently on null despite the annotation. Any entry that is the same object, compared
     * by reference, is removed before the add. Calling addListener twice with one listener
     * therefore leaves a single entry, and that listener is notified once per event.
     */
    public void addListener(@NonNull ICustomEmojiSinkCallBack iCustomEmojiSinkCallBack) {
        if (iCustomEmojiSinkCallBack == null) {
            return;
        }
        for (ListenerArrayProvider listenerArrayProvider : this.mListenerList.getAll()) {
            if (listenerArrayProvider == iCustomEmojiSinkCallBack) {
                removeListener((ICustomEmojiSinkCallBack) listenerArrayProvider);
            }
        }
        this.mListenerList.add(iCustomEmojiSinkCallBack);
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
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
     * The order is cache mark, then every listener, then PrivateStickerUICallBack. If parsing
     * fails, the info stays null and no cache mark is made, but null is still delivered to the
     * listeners and to PrivateStickerUICallBack.
     */
    public void onCustomEmojiDeletedByServiceImpl(byte[] bArr) {
        LogHelper.debug(TAG, "onCustomEmojiDeletedByServiceImpl begin", new Object[0]);
        ZMsgProtos.ZCustomEmojiInfo zCustomEmojiInfo = null;
        try {
            zCustomEmojiInfo = ZMsgProtos.ZCustomEmojiInfo.parseFrom(bArr);
        } catch (Exception unused) {
            LogHelper.error(TAG, "onCustomEmojiDeletedByServiceImpl proto parse failed!");
        }
        // Both a decoded message and a non-null file id are required before marking.
        if (zCustomEmojiInfo != null && zCustomEmojiInfo.getFileId() != null) {
            CustomEmojiHandler.markCached(zCustomEmojiInfo.getFileId());
        }
        ListenerArrayProvider[] listenerArrayProviderArrayB = this.mListenerList.getAll();
        if (listenerArrayProviderArrayB != null) {
            for (ListenerArrayProvider listenerArrayProvider : listenerArrayProviderArrayB) {
                ((ICustomEmojiSinkCallBack) listenerArrayProvider).onCustomEmojiDeletedByService(zCustomEmojiInfo);
            }
        }
        // Forwarded even when no listener is registered, since this call sits outside the null
        // check on the array.
        PrivateStickerUICallBack.getInstance().onCustomEmojiDeletedByServiceUsedByCustomEmojiCallbackOnly(zCustomEmojiInfo);
        LogHelper.debug(TAG, "onCustomEmojiDeletedByServiceImpl end", new Object[0]);
    }

    /**
     * Takes the listener array before decoding. A decode failure leaves the info null and skips
     * the cache mark, yet the listeners and PrivateStickerUICallBack are still called with null.
     */
    private void onCustomEmojiDeletedByUserImpl(@NonNull String str, int i, @NonNull byte[] bArr) {
        LogHelper.debug(TAG, "onCustomEmojiDeletedByUserImpl begin", new Object[0]);
        ListenerArrayProvider[] listenerArrayProviderArrayB = this.mListenerList.getAll();
        ZMsgProtos.ZCustomEmojiInfo zCustomEmojiInfo = null;
        try {
            zCustomEmojiInfo = ZMsgProtos.ZCustomEmojiInfo.parseFrom(bArr);
        } catch (Exception unused) {
            LogHelper.error(TAG, "onCustomEmojiDeletedByUserImpl proto parse failed!");
        }
        // Here only the parse result is checked before markCached receives the file id.
        if (zCustomEmojiInfo != null) {
            CustomEmojiHandler.markCached(zCustomEmojiInfo.getFileId());
        }
        if (listenerArrayProviderArrayB != null) {
            for (ListenerArrayProvider listenerArrayProvider : listenerArrayProviderArrayB) {
                ((ICustomEmojiSinkCallBack) listenerArrayProvider).onCustomEmojiDeletedByUser(str, i, zCustomEmojiInfo);
            }
        }
        PrivateStickerUICallBack.getInstance().onCustomEmojiDeletedByUserUsedByCustomEmojiCallbackOnly(str, i, zCustomEmojiInfo);
        LogHelper.debug(TAG, "onCustomEmojiDeletedByUserImpl end", new Object[0]);
    }

    /**
     * Nothing is decoded. All four arguments pass unchanged to each listener and then to
     * PrivateStickerUICallBack.
     */
    private void onCustomEmojiDownloadedImpl(@NonNull String str, int i, String str2, String str3) {
        LogHelper.debug(TAG, "OnCustomEmojiDownloadedImpl begin", new Object[0]);
        ListenerArrayProvider[] listenerArrayProviderArrayB = this.mListenerList.getAll();
        if (listenerArrayProviderArrayB != null) {
            for (ListenerArrayProvider listenerArrayProvider : listenerArrayProviderArrayB) {
                ((ICustomEmojiSinkCallBack) listenerArrayProvider).onCustomEmojiDownloaded(str, i, str2, str3);
            }
        }
        PrivateStickerUICallBack.getInstance().onCustomEmojiDownloadedUsedByCustomEmojiCallbackOnly(str, i, str2, str3);
        LogHelper.debug(TAG, "OnCustomEmojiDownloadedImpl end", new Object[0]);
    }

    /**
     * Decodes a list of search results. On failure the list passed on is null, while the two
     * strings and the int still arrive unchanged.
     */
    private void onCustomEmojiSearchedFromWebImpl(@NonNull String str, int i, @NonNull String str2, byte[] bArr) {
        LogHelper.debug(TAG, "OnCustomEmojiSearchedFromWeb begin", new Object[0]);
        ZMsgProtos.ZCustomEmojiInfoList zCustomEmojiInfoList = null;
        try {
            zCustomEmojiInfoList = ZMsgProtos.ZCustomEmojiInfoList.parseFrom(bArr);
        } catch (Exception unused) {
            LogHelper.error(TAG, "OnCustomEmojiSearchedFromWeb proto parse failed!");
        }
        ListenerArrayProvider[] listenerArrayProviderArrayB = this.mListenerList.getAll();
        if (listenerArrayProviderArrayB != null) {
            for (ListenerArrayProvider listenerArrayProvider : listenerArrayProviderArrayB) {
                ((ICustomEmojiSinkCallBack) listenerArrayProvider).onCustomEmojiSearchedFromWeb(str, i, str2, zCustomEmojiInfoList);
            }
        }
        PrivateStickerUICallBack.getInstance().onCustomEmojiSearchedFromWebUsedByCustomEmojiCallbackOnly(str, i, str2, zCustomEmojiInfoList);
        LogHelper.debug(TAG, "OnCustomEmojiSearchedFromWeb end", new Object[0]);
    }

    /**
     * Decodes the uploaded emoji info but, unlike the deletion paths, makes no cache mark. A
     * decode failure delivers null to the listeners and to PrivateStickerUICallBack.
     */
    public void onCustomEmojiUploadedImpl(@NonNull String str, int i, byte[] bArr) {
        LogHelper.debug(TAG, "onCustomEmojiUploadedImpl begin", new Object[0]);
        ZMsgProtos.ZCustomEmojiInfo zCustomEmojiInfo = null;
        try {
            zCustomEmojiInfo = ZMsgProtos.ZCustomEmojiInfo.parseFrom(bArr);
        } catch (Exception unused) {
            LogHelper.error(TAG, "onCustomEmojiUploadedImpl proto parse failed!");
        }
        ListenerArrayProvider[] listenerArrayProviderArrayB = this.mListenerList.getAll();
        if (listenerArrayProviderArrayB != null) {
            for (ListenerArrayProvider listenerArrayProvider : listenerArrayProviderArrayB) {
                ((ICustomEmojiSinkCallBack) listenerArrayProvider).onCustomEmojiUploaded(str, i, zCustomEmojiInfo);
            }
        }
        PrivateStickerUICallBack.getInstance().onCustomEmojiUploadedUsedByCustomEmojiCallbackOnly(str, i, zCustomEmojiInfo);
        LogHelper.debug(TAG, "onCustomEmojiUploadedImpl end", new Object[0]);
    }

    /**
     * Both strings may be null and are forwarded as they are, first to listeners and then to
     * PrivateStickerUICallBack.
     */
    public void onCustomEmojisFetchedImpl(@Nullable String str, int i, @Nullable String str2) {
        LogHelper.debug(TAG, "OnCustomEmojisUpdated begin", new Object[0]);
        ListenerArrayProvider[] listenerArrayProviderArrayB = this.mListenerList.getAll();
        if (listenerArrayProviderArrayB != null) {
            for (ListenerArrayProvider listenerArrayProvider : listenerArrayProviderArrayB) {
                ((ICustomEmojiSinkCallBack) listenerArrayProvider).onCustomEmojisFetched(str, i, str2);
            }
        }
        PrivateStickerUICallBack.getInstance().onCustomEmojisFetchedUsedByCustomEmojiCallbackOnly(str, i, str2);
        LogHelper.debug(TAG, "onCustomEmojisFetched end", new Object[0]);
    }

    /**
     * addListener also calls this to drop an earlier registration of the same object.
     */
    public void removeListener(@NonNull ICustomEmojiSinkCallBack iCustomEmojiSinkCallBack) {
        this.mListenerList.remove(iCustomEmojiSinkCallBack);
    }

    /**
     * A Throwable from the Impl, including one thrown by a listener or by
     * PrivateStickerUICallBack, goes to the current thread's default uncaught-exception handler
     * instead of propagating to the caller. The other public on… wrappers below follow the same
     * pattern.
     */
    public void onCustomEmojiDeletedByService(byte[] bArr) {
        try {
            onCustomEmojiDeletedByServiceImpl(bArr);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void onCustomEmojiDeletedByUser(@NonNull String str, int i, @NonNull byte[] bArr) {
        try {
            onCustomEmojiDeletedByUserImpl(str, i, bArr);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void onCustomEmojiDownloaded(@NonNull String str, int i, String str2, String str3) {
        try {
            onCustomEmojiDownloadedImpl(str, i, str2, str3);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void onCustomEmojiSearchedFromWeb(@NonNull String str, int i, @NonNull String str2, byte[] bArr) {
        try {
            onCustomEmojiSearchedFromWebImpl(str, i, str2, bArr);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void onCustomEmojiUploaded(@NonNull String str, int i, byte[] bArr) {
        try {
            onCustomEmojiUploadedImpl(str, i, bArr);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void onCustomEmojisFetched(@Nullable String str, int i, @Nullable String str2) {
        try {
            onCustomEmojisFetchedImpl(str, i, str2);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
