package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * One reaction label under a message: an emoji and its count (zm_im_reaction_label_view).
 */
public class ReactionLabelView extends LinearLayout {

    public ReactionLabelView(Context context) {
        super(context);
    }

    public ReactionLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactionLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
