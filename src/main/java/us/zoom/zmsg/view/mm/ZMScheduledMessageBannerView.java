package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The banner above a chat's input that tells of the messages scheduled to be sent in the
 * session. Meeting chat has no scheduled messages and keeps it hidden.
 */
public class ZMScheduledMessageBannerView extends LinearLayout {

    /** Told of a tap on the banner: the position of the message it points at, and the view tapped. */
    public interface BannerListener {
        void onViewAction(int position, View view);
    }

    public ZMScheduledMessageBannerView(Context context) {
        this(context, null);
    }

    public ZMScheduledMessageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
