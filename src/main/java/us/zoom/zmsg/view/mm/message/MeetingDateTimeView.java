package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The date and time line of a meeting card: the day (or day range) and the time (or time range)
 * on one line.
 */
public class MeetingDateTimeView extends AppCompatTextView {

    public MeetingDateTimeView(Context context) {
        super(context);
    }

    public MeetingDateTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingDateTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows "date, time"; either part may be empty. */
    public void setDateTime(@Nullable CharSequence date, @Nullable CharSequence time) {
        StringBuilder text = new StringBuilder();
        if (date != null && date.length() > 0) {
            text.append(date);
        }
        if (time != null && time.length() > 0) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(time);
        }
        setText(text);
    }
}
