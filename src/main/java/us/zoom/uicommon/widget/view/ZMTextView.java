package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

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

    /**
     * Lets the links in the text be tapped while a tap elsewhere goes on to the view's own click:
     * only a touch on a link is taken.
     */
    public static class ClickableMovementMethod extends LinkMovementMethod {

        private static ClickableMovementMethod instance;

        public static ClickableMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickableMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            if (widget.getLayout() == null) {
                return false;
            }
            int line = widget.getLayout().getLineForVertical(y);
            int offset = widget.getLayout().getOffsetForHorizontal(line, x);
            if (buffer.getSpans(offset, offset, ClickableSpan.class).length == 0) {
                return false;
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
