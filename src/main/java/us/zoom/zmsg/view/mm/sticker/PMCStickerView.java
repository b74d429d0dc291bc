package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small note pinned to a view of the chat screen: an optional title, the text, and a close
 * button when asked for. Its direction says on which side of the anchor it sits.
 */
public class PMCStickerView extends LinearLayout {

    public enum StickerDirection {
        UP,
        DOWN,
        LEFT
    }

    private final TextView titleView;
    private final TextView contentView;
    private final Button closeButton;

    public PMCStickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        closeButton = new Button(context);
        closeButton.setText(android.R.string.ok);
        addView(titleView);
        addView(contentView);
        addView(closeButton);
    }

    public void setContent(CharSequence title, CharSequence content, boolean showClose, OnClickListener closeListener) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(closeListener);
    }
}
