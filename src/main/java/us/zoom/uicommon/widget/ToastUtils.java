package us.zoom.uicommon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;

import us.zoom.core.helper.AppContextProvider;

/**
 * Shows toasts from any thread with the application context. A duration is Toast.LENGTH_SHORT (0) or
 * Toast.LENGTH_LONG (1); an empty text shows nothing.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int duration) {
        showAt(text(resId), duration, null, 0, 0);
    }

    public static void show(@Nullable CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(@Nullable CharSequence text, int duration) {
        showAt(text, duration, null, 0, 0);
    }

    /** text at gravity (Gravity.*), e.g. Gravity.CENTER. */
    public static void showToast(@Nullable CharSequence text, int duration, int gravity) {
        showAt(text, duration, gravity, 0, 0);
    }

    /** A toast of text for context, not yet shown. */
    public static Toast makeText(@Nullable Context context, @Nullable CharSequence text, int duration) {
        Context c = context != null ? context : AppContextProvider.getAppContext();
        return Toast.makeText(c, text == null ? "" : text, duration);
    }

    @Nullable
    private static CharSequence text(int resId) {
        return AppContextProvider.resolveText(resId);
    }

    public static void showAt(@Nullable final CharSequence text, final int duration, @Nullable final Integer gravity,
            final int xOffset, final int yOffset) {
        final Context context = AppContextProvider.getAppContext();
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (gravity != null && gravity != Gravity.NO_GRAVITY) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
