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
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.ReactionActionData;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * The row of reaction labels under a message (zm_message_reaction_labels_view_layout): one label
 * a reaction the message has, hidden while it has none. A tapped label reports the reaction
 * bar's label click to the message's action listener, a long press the label's long click; the
 * label is selected while the reaction is the user's.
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

    /**
     * Shows the message's reactions, each given by the user (the messaging engine tells only the
     * user's own reactions, so each counts one).
     */
    public void setReactions(MessageItem item, @Nullable List<MessageSegment> reactions,
            @Nullable AbsMessageView.OnMessageActionListener listener) {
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
                    listener.onMessageAction(MessageItemAction.ReactionClickReactionLabel,
                            new ReactionActionData(v, item, segment, v.isSelected()));
                }
            });
            label.setOnLongClickListener(v -> listener != null
                    && listener.onMessageAction(MessageItemAction.ReactionLongClickReactionLabel,
                            new ReactionActionData(v, item, segment, v.isSelected())));
        }
    }
}
