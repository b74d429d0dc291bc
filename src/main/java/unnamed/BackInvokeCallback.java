/*
 * Adapts Android's back-invoked callback to one of several handler kinds. A type byte fixed at
 * construction decides how the stored object is cast and called each time back is invoked.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    /**
     * Selects the branch in onBackInvoked: 0 calls a Function0, 1 a BackHandlerHost, 2 a
     * BackInvokedHandler and 3 a DeferredAction; any other value treats the callback as a
     * Runnable.
     */
    public final byte type;

    /**
     * Must match the type byte, or the cast in onBackInvoked throws ClassCastException.
     */
    public final Object callback;

    public BackInvokeCallback(Object callback, byte type) {
        this.type = type;
        this.callback = callback;
    }

    public final void onBackInvoked() {
        byte type;
        Object callback;
        type = this.type;
        callback = this.callback;
        switch (type) {
            case 0:
                Function0 Function0 = (Function0) callback;
                // Only the Function0 branch accepts a null callback and does nothing; every other
                // branch dereferences it directly.
                if (Function0 != null) {
                    Function0.invoke();
                }
                return;
            case 1:
                BackHandlerHost host = (BackHandlerHost) callback;
                host.handleBack();
                return;
            case 2:
                BackInvokedHandler handler = (BackInvokedHandler) callback;
                handler.handleBackInvoked();
                return;
            case 3:
                DeferredAction deferredAction = (DeferredAction) callback;
                deferredAction.invoke();
                return;
            // Any byte outside 0 to 3 lands here.
            default:
                Runnable runnable = (Runnable) callback;
                runnable.run();
                return;
        }
    }
}
