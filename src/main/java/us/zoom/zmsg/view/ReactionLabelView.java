package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageSegment;

/**
 * One reaction label under a message: an emoji and its count (zm_im_reaction_label_view). A label
 * of a reaction the user gave is shown selected.
 */
public class ReactionLabelView extends LinearLayout {

    @Nullable
    private MessageSegment segment;
    @Nullable
    private TextView labelText;

    public ReactionLabelView(Context context) {
        super(context);
    }

    public ReactionLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactionLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        labelText = findViewById(R.id.reaction_label_text);
    }

    /** Shows the reaction's emoji and how many gave it; selected when the user is among them. */
    public void setLabel(MessageSegment segment, int count, boolean mine) {
        this.segment = segment;
        if (labelText != null) {
            labelText.setText(segment.getEmoji() + " " + count);
        }
        setContentDescription(getResources().getString(R.string.zm_mm_reaction_label_description, segment.getEmoji(), count));
        setSelected(mine);
    }

    /** The reaction the label shows; null before one is set. */
    @Nullable
    public MessageSegment getSegment() {
        return segment;
    }
}
