package us.zoom.uicommon.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import us.zoom.core.helper.AppContextProvider;

/**
 * One toast at a time, with the application context: a new one replaces the one showing, and
 * dismiss takes it away early. A duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1); a
 * longer duration in milliseconds (kept up for screen readers) shows the long toast. A toast takes
 * no taps, so a link in its text is shown, not followed.
 */
public final class ZmCustomToast {
    public static final ZmCustomToast INSTANCE = new ZmCustomToast();

    @Nullable
    private Toast current;

    private ZmCustomToast() {
    }

    public void show(@Nullable CharSequence text, int duration) {
        Context context = AppContextProvider.getAppContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        dismiss();
        current = Toast.makeText(context, text, duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        current.show();
    }

    public void dismiss() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
