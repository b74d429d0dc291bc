package us.zoom.uicommon.widget;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

/**
 * Readies a toast before show(). On Android 7.1 (API 25) the system's toast handler throws
 * WindowManager.BadTokenException when the toast's window token is already gone (the app was busy
 * while the toast waited), which ends the app; there the handler is wrapped so such a toast is
 * dropped. Other versions handle it themselves and the toast is left as it is.
 */
public final class ToastCompat {

    private ToastCompat() {
    }

    public static void wrap(@Nullable Toast toast) {
        if (toast == null || Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            if (tn == null) {
                return;
            }
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Object handler = handlerField.get(tn);
            if (handler instanceof Handler && !(handler instanceof TokenSafeHandler)) {
                handlerField.set(tn, new TokenSafeHandler((Handler) handler));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A system of another layout: the toast is shown as the system does it.
        }
    }

    /** Runs the system handler's messages, dropping the one whose window token is gone. */
    private static final class TokenSafeHandler extends Handler {
        private final Handler base;

        TokenSafeHandler(Handler base) {
            super(base.getLooper());
            this.base = base;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                base.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // The toast's window is gone: nothing to show.
            }
        }
    }
}
