package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** A plain text view of the SDK's screens. */
public class ZMTextView extends AppCompatTextView {

    public ZMTextView(@NonNull Context context) {
        super(context);
    }

    public ZMTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Says whether a link tapped in the text may be opened. */
    public interface UrlChecker {
        boolean checkUrl(String url);
    }
}
