package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.view.mm.MessageBinding;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;

/**
 * One section of a template (card) message, inside the message view that shows the card; a
 * section may list files.
 */
public class MMMessageTemplateSectionView extends LinearLayout {

    public MMMessageTemplateSectionView(Context context) {
        super(context);
    }

    public MMMessageTemplateSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A file picked in the section is reported, as a template action on its message, to the
     * action listener of the message view that holds the section.
     */
    public static void handleFileSelected(@NonNull MMMessageTemplateSectionView view, MessageItem item, @Nullable MMZoomFile file) {
        if (file == null) {
            return;
        }
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof AbsMessageView) {
                ((AbsMessageView) parent).dispatchMessageAction(MessageItemAction.MessageItemSelectTemplateAction, new MessageBinding(item));
                return;
            }
        }
    }
}
