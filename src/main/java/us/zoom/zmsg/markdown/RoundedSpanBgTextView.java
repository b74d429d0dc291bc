package us.zoom.zmsg.markdown;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The title and subtitle text of a chat message template card (zm_message_template), which its
 * binding holds; no built file calls a member on it.
 */
public class RoundedSpanBgTextView extends AppCompatTextView {

    public RoundedSpanBgTextView(Context context) {
        super(context);
    }

    public RoundedSpanBgTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedSpanBgTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
