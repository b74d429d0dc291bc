package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.videomeetings.databinding.ZmImReactionLabelViewBinding;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageSegment;

/**
 * The row of reaction labels under a message (zm_message_reaction_labels_view_layout): one label
 * a reaction the message has, hidden while it has none. A tapped label goes to the listener.
 */
public class ReactionLabelsView extends LinearLayout {

    /** Told when a reaction label is tapped. */
    public interface OnReactionLabelClickListener {
        void onReactionLabelClick(View view, MessageItem item, MessageSegment segment);
    }

    public ReactionLabelsView(Context context) {
        super(context);
    }

    public ReactionLabelsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactionLabelsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the message's reactions, each given by the user (the messaging engine tells only the
     * user's own reactions, so each counts one).
     */
    public void setReactions(MessageItem item, @Nullable List<MessageSegment> reactions,
            @Nullable OnReactionLabelClickListener listener) {
        removeAllViews();
        if (reactions == null || reactions.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MessageSegment segment : reactions) {
            ReactionLabelView label = ZmImReactionLabelViewBinding.inflate(inflater, this, true).labelView;
            label.setLabel(segment, 1, true);
            label.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReactionLabelClick(v, item, segment);
                }
            });
        }
    }
}
