package us.zoom.zmsg.view.adapter.composeBox.vos;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An option as a compose box's options row shows it: the option, whether it starts a new line, its
 * state (0: shown and enabled) and what a tap on it does (a built-in option's action, or an app
 * shortcut's click listener).
 */
public class ComposeOptItem {
    /** What a tap on an option does. */
    public interface OptClickListener {
        void onClick();
    }

    @NonNull
    private final OptItemData optItem;
    @Nullable
    private final OptClickListener action;
    @Nullable
    private OptClickListener shortcutOptClickListener;
    private boolean newLine;
    private int state;

    public ComposeOptItem(@NonNull OptItemData optItem) {
        this(optItem, null);
    }

    public ComposeOptItem(@NonNull OptItemData optItem, @Nullable OptClickListener action) {
        this.optItem = optItem;
        this.action = action;
    }

    @NonNull
    public OptItemData getOptItem() {
        return optItem;
    }

    public boolean isNewLine() {
        return newLine;
    }

    public void setNewLine(boolean newLine) {
        this.newLine = newLine;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setShortcutOptClickListener(@Nullable OptClickListener listener) {
        this.shortcutOptClickListener = listener;
    }

    /** Does what a tap on the option does: its action, else its shortcut's listener. */
    public void performClick() {
        if (action != null) {
            action.onClick();
        } else if (shortcutOptClickListener != null) {
            shortcutOptClickListener.onClick();
        }
    }
}
