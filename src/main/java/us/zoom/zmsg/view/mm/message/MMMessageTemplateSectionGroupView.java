package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The sections of a chat message template card (zm_message_template), which its binding holds; no
 * file calls a member on it.
 */
public class MMMessageTemplateSectionGroupView extends LinearLayout {

    public MMMessageTemplateSectionGroupView(Context context) {
        super(context);
    }

    public MMMessageTemplateSectionGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMMessageTemplateSectionGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
