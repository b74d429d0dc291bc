package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.UiUtils;

/**
 * Makes the header of a context menu: its title, and below it a message when there is one.
 */
public final class MenuHeaderViewFactory {
    private MenuHeaderViewFactory() {
    }

    @NonNull
    public static LinearLayout create(Context context, @NonNull String title, @Nullable String message) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        int padding = UiUtils.dpToPx(16f);
        header.setPadding(padding, padding, padding, padding / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(titleView);
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            header.addView(messageView);
        }
        return header;
    }
}
