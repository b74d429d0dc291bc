package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The meta-info header of a chat-app (template) message (subTemplateMsgMetaInfoView in the
 * template message layouts): the sender's screen name and a "visible to you" marker, which the
 * message views fill (TemplateMsgDataHelper).
 */
public class TemplateMsgMetaInfoView extends LinearLayout {

    private TextView screenNameView;
    private TextView visibleToYouView;

    public TemplateMsgMetaInfoView(Context context) {
        super(context);
        init(context);
    }

    public TemplateMsgMetaInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TemplateMsgMetaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        screenNameView = new TextView(context);
        addView(screenNameView);
        visibleToYouView = new TextView(context);
        visibleToYouView.setText(R.string.zm_lbl_template_msg_visible_to_you);
        visibleToYouView.setVisibility(GONE);
        addView(visibleToYouView);
    }

    public void setScreenName(@Nullable String screenName) {
        screenNameView.setText(screenName);
    }

    /**
     * visibility is a View visibility (VISIBLE, INVISIBLE, GONE).
     */
    public void setVisibleToYouVisibility(int visibility) {
        visibleToYouView.setVisibility(visibility);
    }
}
