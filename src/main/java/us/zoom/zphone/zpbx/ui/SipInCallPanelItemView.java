package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** One action of the in-call panel: its icon above its label. */
public class SipInCallPanelItemView extends FrameLayout {
    /** The look of an action that can't be used now. */
    private static final float DISABLED_ALPHA = 0.4f;

    protected final ImageView iconView;
    protected final TextView labelView;

    public SipInCallPanelItemView(@NonNull Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        box.addView(iconView);
        box.addView(labelView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the item: label, icon, whether it is on, and the disabled look unless it is always enabled. */
    public void setValue(SipInCallPanelView.PanelItem item) {
        show(item);
        setAlpha(!item.isAlwaysEnabled() && item.isDisable() ? DISABLED_ALPHA : 1f);
    }

    /** Shows the item in its disabled look only, whatever its state. */
    public void setDisableStatus(SipInCallPanelView.PanelItem item) {
        show(item);
        setAlpha(DISABLED_ALPHA);
    }

    private void show(SipInCallPanelView.PanelItem item) {
        labelView.setText(item.getLabel());
        if (item.getIconRes() != 0) {
            iconView.setImageResource(item.getIconRes());
        }
        setSelected(item.isSelected());
        setContentDescription(item.getLabel());
    }
}
