/*
 * Carries a role description for accessibility services while staying invisible: it draws nothing,
 * measures to zero and occupies one pixel in its parent's middle. The description starts as the
 * button role string and can be replaced through the setter.
 */
package us.zoom.prism.accessibility;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class AccessibilityRoleView extends ZMPrismTextView {
    public static final int STABLE = 8;

    private String roleDescription;

    public AccessibilityRoleView(Context context) {
        super(context);
        String defaultRoleDescription = context.getString(R.string.zm_prism_acc_role_button);
        defaultRoleDescription.getClass();
        this.roleDescription = defaultRoleDescription;
    }

    public final String getRoleDescription() {
        return this.roleDescription;
    }

    public final void setRoleDescription(String roleDescription) {
        roleDescription.getClass();
        this.roleDescription = roleDescription;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        info.getClass();
        super.onInitializeAccessibilityNodeInfo(info);
        // Added after super fills the node, as an extra under the key used for role descriptions.
        info.getExtras().putCharSequence(
                "AccessibilityNodeInfo.roleDescription",
                (CharSequence) this.roleDescription
        );
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws nothing, so any text set on the view never appears.
        canvas.getClass();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero size keeps the view from taking room in its parent's layout.
        this.setMeasuredDimension(0, 0);
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        // When the parent is not a View or has zero width or height, super.layout is skipped and
        // the view keeps its earlier bounds.
        ViewParent parent = this.getParent();
        int parentWidth = 0;
        int parentHeight = 0;

        if (parent instanceof View) {
            parentWidth = ((View) parent).getWidth();
        }

        if (parent instanceof View) {
            parentHeight = ((View) parent).getHeight();
        }

        // keeps a 1x1 box at the parent's center
        if (parentWidth != 0 && parentHeight != 0) {
            // Example: a 301x200 parent gives center (150, 100) and bounds 150,100 to 151,101,
            // because the int cast truncates.
            int centerX = (int) ((double) parentWidth * 0.5);
            int centerY = (int) ((double) parentHeight * 0.5);
            super.layout(centerX, centerY, centerX + 1, centerY + 1);
        }
    }
}
