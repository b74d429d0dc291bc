package us.zoom.zmsg.view.mm.message.messageHeader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The titlebar of a message: the sender's screen name and the labels beside it (tally, room,
 * edited, unread, send failed, "visible to you"), the read receipt count and the text talkback
 * reads for the message. The message's header views extend it; TitlebarDataHelper fills it.
 * Visibilities are View constants (0 VISIBLE, 4 INVISIBLE, 8 GONE).
 */
public abstract class AbsMessageTitlebar extends LinearLayout {

    private TextView screenNameView;
    private TextView tallyLabelView;
    private TextView zoomRoomLabelView;
    private TextView editedLabelView;
    private TextView unreadLabelView;
    private TextView sendFailedLabelView;
    private TextView visibleToYouView;
    private TextView readReceiptView;
    private TextView accessibilityTalkbackView;

    public AbsMessageTitlebar(Context context) {
        super(context);
        init(context);
    }

    public AbsMessageTitlebar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsMessageTitlebar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        screenNameView = addLabel(context, 0, VISIBLE);
        tallyLabelView = addLabel(context, 0, GONE);
        zoomRoomLabelView = addLabel(context, R.string.zm_lbl_zoom_room_194181, GONE);
        editedLabelView = addLabel(context, 0, GONE);
        unreadLabelView = addLabel(context, R.string.zm_lbl_message_titlebar_unread, GONE);
        sendFailedLabelView = addLabel(context, 0, GONE);
        visibleToYouView = addLabel(context, R.string.zm_lbl_template_msg_visible_to_you, GONE);
        readReceiptView = addLabel(context, 0, GONE);
        accessibilityTalkbackView = addLabel(context, 0, GONE);
    }

    private TextView addLabel(Context context, int textRes, int visibility) {
        TextView label = new TextView(context);
        if (textRes != 0) {
            label.setText(textRes);
        }
        label.setVisibility(visibility);
        addView(label);
        return label;
    }

    public void setScreenName(@Nullable String screenName) {
        screenNameView.setText(screenName);
    }

    public void setScreenNameVisibility(int visibility) {
        screenNameView.setVisibility(visibility);
    }

    @Nullable
    public Integer getScreenNameVisibility() {
        return screenNameView.getVisibility();
    }

    public void setTallyLabel(@Nullable String tallyLabel) {
        tallyLabelView.setText(tallyLabel);
    }

    public void setTallyLabelVisibility(int visibility) {
        tallyLabelView.setVisibility(visibility);
    }

    @Nullable
    public Integer getTallylabelVisibility() {
        return tallyLabelView.getVisibility();
    }

    public void setZoomRoomLabelVisibility(int visibility) {
        zoomRoomLabelView.setVisibility(visibility);
    }

    public void setEditedLabelText(@Nullable String text) {
        editedLabelView.setText(text);
    }

    public void setEditedLabelVisibility(int visibility) {
        editedLabelView.setVisibility(visibility);
    }

    @Nullable
    public View getEdited() {
        return editedLabelView;
    }

    public void setUnreadLabelVisibility(int visibility) {
        unreadLabelView.setVisibility(visibility);
    }

    @Nullable
    public View getUnread() {
        return unreadLabelView;
    }

    /** Shows text as the send-failed label; an empty or null text hides the label. */
    public void setSendFailedLabelText(@Nullable String text) {
        sendFailedLabelView.setText(text);
        sendFailedLabelView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setVisibleToYouVisibility(int visibility) {
        visibleToYouView.setVisibility(visibility);
    }

    /** Shows how many of the chat's members (total) have read the message (read). */
    public void setReadReceiptCount(long read, long total) {
        readReceiptView.setText(getContext().getString(R.string.zm_lbl_message_titlebar_read_receipt, read, total));
    }

    public void setReadReceiptVisibility(int visibility) {
        readReceiptView.setVisibility(visibility);
    }

    @Nullable
    public View getReadReceiptText() {
        return readReceiptView;
    }

    /** The text talkback reads for the message; the titlebar is described by it as well. */
    public void setAccessibilityTalkbackText(@Nullable String text) {
        accessibilityTalkbackView.setText(text);
        setContentDescription(text);
    }

    public void setAccessibilityTalkbackTextVisibility(int visibility) {
        accessibilityTalkbackView.setVisibility(visibility);
    }
}
