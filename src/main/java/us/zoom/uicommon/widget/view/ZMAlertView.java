package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import us.zoom.libtools.utils.UiUtils;

/**
 * A banner with an icon, a message and an optional close button, coloured by its message type. Showing and
 * hiding it (also through the close button) is told to its visibility listener.
 */
public class ZMAlertView extends LinearLayout {

    /** The kind of message, which sets the banner's colours. */
    public enum MessageType {
        INFO,
        WARNING
    }

    /** Told when the banner is shown and when it is dismissed. */
    public interface VisibilityListener {
        /** A listener may care about the showing or the dismissal only. */
        default void onShow() {
        }

        default void onDismiss() {
        }
    }

    private final ImageView icon;
    private final TextView text;
    private final TextView closeButton;
    private final View divider;
    @Nullable
    private VisibilityListener visibilityListener;

    public ZMAlertView(@NonNull Context context) {
        this(context, null);
    }

    public ZMAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int pad = UiUtils.dpToPxWithContext(getContext(), 12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        row.addView(icon);
        text = new TextView(context);
        text.setPadding(pad, 0, pad, 0);
        row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeButton = new TextView(context);
        closeButton.setText("\u2715");
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        closeButton.setContentDescription(context.getText(android.R.string.cancel));
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(v -> hideAlert());
        row.addView(closeButton);
        addView(row);
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        divider.setVisibility(GONE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, pad / 12)));
        setMessageType(MessageType.INFO);
    }

    public void setText(@Nullable CharSequence message) {
        text.setText(message);
    }

    public void setText(int resId) {
        text.setText(resId);
    }

    public void setMovementMethod(@Nullable MovementMethod method) {
        text.setMovementMethod(method);
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    /** INFO: light blue with dark text; WARNING: light amber with dark text. */
    public void setMessageType(@NonNull MessageType type) {
        setBackgroundColor(type == MessageType.WARNING ? 0xFFFFF4E5 : 0xFFE8F1FD);
        text.setTextColor(0xFF232333);
    }

    /** Shows a close button that hides the banner. */
    public void setBtnCancel(boolean show) {
        closeButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
    }

    public void setVisibilityListener(@Nullable VisibilityListener l) {
        visibilityListener = l;
    }

    public void showAlert() {
        setVisibility(VISIBLE);
    }

    public void hideAlert() {
        setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        int old = getVisibility();
        super.setVisibility(visibility);
        if (visibilityListener == null || old == visibility) {
            return;
        }
        if (visibility == VISIBLE) {
            visibilityListener.onShow();
        } else if (old == VISIBLE) {
            visibilityListener.onDismiss();
        }
    }
}
