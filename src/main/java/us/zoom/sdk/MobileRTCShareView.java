package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.sdk.SDKShareOutView;

/**
 * The view an app places in its own layout to share its content (an image, a web page, a PDF, the
 * camera or a whiteboard) through InMeetingShareController.startShareViewContent.
 */
public class MobileRTCShareView extends SDKShareOutView {

    public MobileRTCShareView(Context context) {
        super(context);
    }

    public MobileRTCShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileRTCShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
