package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.SessionBriefInfo;

/**
 * The title row of a chat in the draft rows (sessionListItemTitleView): the chat's title and its
 * status marks. The chat list rows use the single-line ZmSessionBriefInfoTitleSlimView.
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

    /** The text view of the chat's title, made on first use (the navigation context is the list's). */
    public ZMSimpleEmojiTextView getTitleView(@Nullable NavContext navContext) {
        if (titleView == null) {
            titleView = new ZMSimpleEmojiTextView(getContext());
            titleView.setSingleLine(true);
            addView(titleView, 0);
        }
        return titleView;
    }

    /** Shows the chat's marks after its title: muted, a contact outside the organization. */
    public void setSessionBriefInfo(@Nullable SessionBriefInfo info, boolean slim) {
        StringBuilder marks = new StringBuilder();
        if (info != null && info.isMuted()) {
            marks.append(getContext().getString(R.string.zm_im_chatlist_filter_muted_516881));
        }
        if (info != null && info.getAccountStatusInfo() != null && info.getAccountStatusInfo().isExternalUserForUi()) {
            marks.append(marks.length() > 0 ? " " : "").append(getContext().getString(R.string.zm_im_chatlist_filter_external_929464));
        }
        if (marksView == null) {
            marksView = new TextView(getContext());
            marksView.setSingleLine(true);
            addView(marksView);
        }
        marksView.setText(marks);
        marksView.setVisibility(marks.length() > 0 ? VISIBLE : GONE);
    }

    @Nullable
    private ZMSimpleEmojiTextView titleView;
    @Nullable
    private TextView marksView;
}
