package us.zoom.zmsg.view.mm;

import android.view.View;

/**
 * What a reaction's count change carries: the reaction view the "+1"/"-1" rises from, the text's
 * color and whether the count went up.
 */
public class FloatingTextActionData implements MessageItemBase {

    private final View anchorView;
    private final int textColor;
    private final boolean increase;

    public FloatingTextActionData(View anchorView, int textColor, boolean increase) {
        this.anchorView = anchorView;
        this.textColor = textColor;
        this.increase = increase;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isIncrease() {
        return increase;
    }
}
