/*
 * Shows a short floating "+1" or "-1" text over a view when a reaction is added or removed.
 * handleItemAction unpacks the anchor view, color and direction and passes them to
 * handleOptionClick. That method keeps at most one FloatingTextView alive, dismissing the previous
 * one before it builds and shows the next. releaseResources dismisses whatever is still showing.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.message.handler.itf.opt.MessageOptionHandler;
import us.zoom.zmsg.view.floatingtext.FloatingTextView;
import us.zoom.zmsg.view.mm.FloatingTextActionData;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public class ReactionFloatingTextHandler extends MMFragmentModule implements MessageOptionHandler {
    private void dismissFloatingText() {
        if (floatingText != null) {
            floatingText.dismiss();
            floatingText = null;
        }
    }

    @Override
    public void handleOptionClick(View anchorView, int textColor, boolean isIncrease) {
        // A null anchor is ignored, and any text already showing stays.
        if (anchorView == null) {
            return;
        }

        // A new text replaces the old one instead of stacking, so rapid clicks show only the
        // latest.
        if (floatingText != null) {
            floatingText.dismiss();
            floatingText = null;
        }

        // The text is "+1" when isIncrease is true and "-1" otherwise, built on the host activity.
        floatingText = new FloatingTextView.Builder(this.getHostActivity())
                .setText(isIncrease ? "+1" : "-1")
                .setTextColor(textColor)
                .build();
        floatingText.create();
        floatingText.show(anchorView);
    }

    @NonNull
    @Override
    public List<MessageItemAction> getSupportedActions() {
        return Collections.singletonList(MessageItemAction.ReactionShowFloatingText);
    }

    @Override
    public void releaseResources() {
        dismissFloatingText();
    }

    @Override
    public boolean handleItemAction(@NonNull Fragment fragmentManager,
                                @NonNull AbsMessageView.OnMessageActionListener viewHolder,
                                @NonNull MessageItemAction action,
                                @NonNull FloatingTextActionData optionView) {
        if (action == MessageItemAction.ReactionShowFloatingText) {
            handleOptionClick(optionView.getAnchorView(), optionView.getTextColor(), optionView.isIncrease());
        }
        return false;
    }

    /**
     * The text currently on screen, or null once it has been dismissed or when none has been
     * shown.
     */
    @Nullable
    private FloatingTextView floatingText;
}
