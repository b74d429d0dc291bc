/*
 * Single shared factory that creates TextViews for buttons and labels. Both have LinearLayout
 * parameters with wrap-content width and match-parent height, centered text and the same blue text
 * color. Buttons add 16 dp side and 6 dp vertical padding, 14 sp text, and a background from the
 * drawable factory SmartReplyViewFactory returns. Labels use 13 sp text with no padding or
 * background.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.adapter.smartreply.ui.factory.SmartReplyViewFactory;
import us.zoom.zmsg.view.adapter.smartreply.ui.factory.TextViewFactory;

public final class ButtonTextViewFactory implements TextViewFactory {
    public static final int NONE = 0;
    public static final ButtonTextViewFactory INSTANCE = new ButtonTextViewFactory();

    private ButtonTextViewFactory() {
    }

    @Override
    public TextView createButton(Context context) {
        TextView textView = new TextView(context);
        // -2 is WRAP_CONTENT for the width and -1 is MATCH_PARENT for the height.
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        textView.setPadding(
            UiUtils.dpToPxWithContext(context, 16.0f),
            UiUtils.dpToPxWithContext(context, 6.0f),
            UiUtils.dpToPxWithContext(context, 16.0f),
            UiUtils.dpToPxWithContext(context, 6.0f)
        );
        textView.setTextColor(context.getColor(R.color.zm_v2_btn_txt_blue_normal));
        // Unit 2 is scaled pixels, so the size follows the user's font scale.
        textView.setTextSize(2, 14.0f);
        // 17 is Gravity.CENTER, centering the text both ways.
        textView.setGravity(17);
        // The drawable factory is looked up on every call rather than held by this factory.
        textView.setBackground(SmartReplyViewFactory.Companion.getDrawableFactory().createBackground(context));
        return textView;
    }

    @Override
    public TextView createLabel(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        textView.setTextColor(context.getColor(R.color.zm_v2_btn_txt_blue_normal));
        textView.setTextSize(2, 13.0f);
        textView.setGravity(17);
        return textView;
    }
}
