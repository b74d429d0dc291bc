package us.zoom.uicommon.widget.popwindow;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.uicommon.interfaces.ZmStatusItem;

/** A pop-up list of status items: a tap on one tells the listener and closes the pop-up. */
public class PopWindow extends ZMPopupWindow {

    /** Told which status was picked. */
    public interface Listener {
        void onStatusChanged(ZmStatusItem item);
    }

    public PopWindow(@NonNull Context context, @NonNull List<? extends ZmStatusItem> items, @NonNull Listener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (ZmStatusItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getStatusText());
            row.setOnClickListener(v -> {
                dismiss();
                listener.onStatusChanged(item);
            });
            list.addView(row);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setWithoutButton(true);
    }
}
