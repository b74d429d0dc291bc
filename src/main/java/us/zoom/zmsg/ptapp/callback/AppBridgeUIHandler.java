/*
 * Turns native app events into posts on the Java event bus. The constructor registers the object
 * with the MessengerInstance as a Releasable and then obtains a native handle. release() frees
 * that handle. Only deep-link events whose target is chat become DeepLinkActionEvent posts, and
 * every other event is ignored.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;

import com.belrozo.videobox.eventbus.DeepLinkActionEvent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HashUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.interfaces.Releasable;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class AppBridgeUIHandler implements Releasable {
    private static final String TAG = "AppBridgeUIHandler";
    private long mNativeHandle = 0;

    /**
     * Registration happens before init, so the handler is listed even when nativeInit fails and
     * the handle stays zero.
     */
    public AppBridgeUIHandler(MessengerInstance messengerInstance) {
        messengerInstance.addReleasable(this);
        init();
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    public long getNativeHandle() {
        return this.mNativeHandle;
    }

    public void init() {
        try {
            this.mNativeHandle = nativeInit();
        } catch (Throwable th) {
            LogHelper.error(TAG, th, "init AppBridgeUIHandler failed");
        }
    }

    public boolean initialized() {
        return this.mNativeHandle != 0;
    }

    /**
     * Example: i = 6, str = DLEv_Deeplink and payload {clientId: c1, action: open, target: chat}
     * post DeepLinkActionEvent(c1, open). If any of the three keys is missing, getString throws
     * JSONException, which is logged, and nothing is posted.
     */
    private void onEventReceivedImpl(int i, @NonNull String str, @NonNull String str2) {
        if (i == 6 && StringUtils.isEqual(str, "DLEv_Deeplink", false)) {
            try {
                JSONObject jSONObject = new JSONObject(str2);
                String string = jSONObject.getString("clientId");
                String string2 = jSONObject.getString("action");
                if (StringUtils.isEqual(jSONObject.getString("target"), "chat", false)) {
                    EventBus.getInstance().post(new DeepLinkActionEvent(string, string2));
                }
            } catch (JSONException e2) {
                LogHelper.error(TAG, HashUtils.appendMessage(e2, new StringBuilder("failed to parse payload: ")));
            }
        }
    }

    /**
     * Any Throwable, including one from an event bus subscriber, goes to the default
     * uncaught-exception handler instead of propagating out of this call.
     */
    public void onEventReceived(int i, @NonNull String str, @NonNull String str2) {
        try {
            onEventReceivedImpl(i, str, str2);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    @Override // us.zoom.libtools.interfaces.Releasable
    public void release() {
        long j10 = this.mNativeHandle;
        // The handle is reset to zero afterwards, so a second release does nothing.
        if (j10 != 0) {
            nativeUninit(j10);
            this.mNativeHandle = 0L;
        }
    }
}
