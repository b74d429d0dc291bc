package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * One item of a template (card) message, inside the message view that shows the card.
 */
public class MMMessageTemplateItemView extends LinearLayout {

    /** Told of an action the user took on the item; returns whether it was handled. */
    public interface OnActionListener {
        boolean onActionSelected(MessageItemAction action, MessageItemBase data);
    }

    public MMMessageTemplateItemView(Context context) {
        super(context);
    }

    public MMMessageTemplateItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An action on the item goes to the action listener of the message view that holds it; false
     * when it is in none, or that view has no listener.
     */
    public static boolean handleActionSelected(@NonNull MMMessageTemplateItemView view, MessageItemAction action, MessageItemBase data) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof AbsMessageView) {
                AbsMessageView.OnMessageActionListener listener = ((AbsMessageView) parent).getOnMessageActionListener();
                return listener != null && listener.onMessageAction(action, data);
            }
        }
        return false;
    }
}
