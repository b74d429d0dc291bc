package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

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
}
