package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The title row of a chat in the chat lists and draft rows (sessionListItemTitleView): the chat's
 * title and its status marks. The single-line variant is ZmSessionBriefInfoTitleSlimView.
 */
public class ZmSessionBriefInfoTitleView extends LinearLayout {

    public ZmSessionBriefInfoTitleView(Context context) {
        super(context);
    }

    public ZmSessionBriefInfoTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSessionBriefInfoTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the chat's title, in a text view made on first use. */
    public void setTitle(CharSequence title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setSingleLine(true);
            addView(titleView, 0);
        }
        titleView.setText(title);
    }

    @Nullable
    private TextView titleView;
}
