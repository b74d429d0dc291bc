package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The row of reaction labels under a message (zm_message_reaction_labels_view_layout).
 */
public class ReactionLabelsView extends LinearLayout {

    public ReactionLabelsView(Context context) {
        super(context);
    }

    public ReactionLabelsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactionLabelsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
