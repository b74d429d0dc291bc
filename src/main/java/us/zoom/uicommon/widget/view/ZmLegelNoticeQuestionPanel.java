package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The line under a meeting's chat input that asks who can see the chat (recording, archiving,
 * data loss prevention); tapping it opens the legal notice. Its text is the question the meeting
 * asks.
 */
public class ZmLegelNoticeQuestionPanel extends LinearLayout {

    private final TextView buttonText;

    public ZmLegelNoticeQuestionPanel(@NonNull Context context) {
        this(context, null);
    }

    public ZmLegelNoticeQuestionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        buttonText = new TextView(context);
        addView(buttonText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setButtonText(@Nullable CharSequence text) {
        buttonText.setText(text);
        setContentDescription(text);
    }

    public CharSequence getButtonText() {
        return buttonText.getText();
    }

    /** The question from a string resource. */
    public void setButtonText(int resId) {
        setButtonText(getResources().getText(resId));
    }
}
