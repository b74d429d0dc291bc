package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A phone keypad: the twelve keys 1 to 9, *, 0 and #, three to a row. Each key pressed is told to the
 * key listener as the character it shows.
 */
public class DialKeyboardView extends GridLayout {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};

    /** Told of each key pressed. */
    public interface OnKeyDialListener {
        void onKeyDial(String dialKey);
    }

    @Nullable
    private OnKeyDialListener onKeyDialListener;

    public DialKeyboardView(@NonNull Context context) {
        this(context, null);
    }

    public DialKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(v -> {
                if (onKeyDialListener != null) {
                    onKeyDialListener.onKeyDial(key);
                }
            });
            addView(button);
        }
    }

    public void setOnKeyDialListener(@Nullable OnKeyDialListener listener) {
        onKeyDialListener = listener;
    }
}
