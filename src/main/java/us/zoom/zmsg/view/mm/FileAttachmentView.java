package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The view of one file attached to a message; a tap on it goes to its {@link OnClickListener}.
 */
public class FileAttachmentView extends FrameLayout {

    /** Told which attachment was tapped. */
    public interface OnClickListener {
        void onClick(@NonNull FileAttachment attachment);
    }

    public FileAttachmentView(@NonNull Context context) {
        super(context);
    }

    public FileAttachmentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
