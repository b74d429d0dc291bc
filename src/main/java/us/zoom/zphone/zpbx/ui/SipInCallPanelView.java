package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The in-call screen's action panel: a grid of the call's actions (mute, keypad, record, ...),
 * each a {@link PanelItem} shown by SipInCallPanelBaseAdapter.
 */
public class SipInCallPanelView extends RecyclerView {
    private static final int COLUMNS = 3;

    public SipInCallPanelView(@NonNull Context context) {
        this(context, null);
    }

    public SipInCallPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
    }

    /** One action of the panel: its action code (0 mute, 6 record), label, icon and state. */
    public static class PanelItem {
        private final int action;
        private final String label;
        private final int iconRes;
        private boolean selected;
        private boolean disable;
        private boolean alwaysEnabled;

        public PanelItem(int action, String label, int iconRes) {
            this.action = action;
            this.label = label;
            this.iconRes = iconRes;
        }

        public int getAction() {
            return action;
        }

        public String getLabel() {
            return label;
        }

        public int getIconRes() {
            return iconRes;
        }

        /** Whether the action is on (the microphone muted, the call recorded, ...). */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        /** An action that stays usable even while the item is disabled. */
        public boolean isAlwaysEnabled() {
            return alwaysEnabled;
        }

        public void setAlwaysEnabled(boolean alwaysEnabled) {
            this.alwaysEnabled = alwaysEnabled;
        }
    }
}
