/*
 * Writes a smart reply's text, colors and content description into a TextView; views of any other
 * type are left unchanged.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos;

import android.view.View;
import android.widget.TextView;

public final class TextReplyBinder extends AbstractSmartReplyBinder<SmartReplyDVO> {

    public static final int DEFAULT_TYPE3 = 0;

    public TextReplyBinder(SmartReplyDVO smartReplyDvo) {
        super(smartReplyDvo);
        smartReplyDvo.getClass();
    }

    @Override
    public <V extends View> void bind(V view) {
        view.getClass();
        if (view instanceof TextView) {
            SmartReplyDVO it = getItem();
            TextView text = (TextView) view;
            text.setText(getItem().getText());
            // A zero color or background counts as unset, so the view keeps its current one.
            if (it.getColor() != 0) {
                text.setTextColor(it.getColor());
            }
            if (it.getBackground() != 0) {
                view.setBackgroundColor(it.getBackground());
            }
            text.setContentDescription(getItem().getText());
            // 1 marks the view as important for accessibility.
            view.setImportantForAccessibility(1);
        }
    }
}
