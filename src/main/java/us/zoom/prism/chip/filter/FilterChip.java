/*
 * Builds a filter chip by wrapping one themed ZMPrismButton that fills the frame's width, and
 * routes the checked state, toggling, text and click listener straight to that button, so the chip
 * keeps no state of its own. An accessibility delegate on the button reports the chip's place
 * among its parent's children together with its checked state.
 */
package us.zoom.prism.chip.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.ChipView;
import us.zoom.prism.extension.ContextUtils;
import us.zoom.videomeetings.R;

public final class FilterChip extends ChipView {
    public static final int STABILITY_FLAG = 8;

    /**
     * Sole holder of the checked state; isChecked, setChecked and toggle all read or change this
     * button.
     */
    private final ZMPrismButton button;

    public FilterChip(Context context) {
        super(context);

        // Null attributes and a zero default style attribute leave the look to the context built
        // from the chip filter style.
        this.button = new ZMPrismButton(
                ContextUtils.createThemedContext(context, R.style.ZMPrismChipFilterButtonItem),
                null,
                0
        );

        // Horizontal padding goes on the frame, not the button, with zero top and bottom padding.
        int horizontalPadding = context.getResources()
                .getDimensionPixelSize(R.dimen.dimension_control_padding_horizontal_md);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);

        addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow the assignment of button, because setChecked dereferences it.
        setChecked(false);
        initAccessibilityDelegate();
    }

    private void initAccessibilityDelegate() {
        button.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            // Maps the chip to one row of a collection: row 0 spanning 1, column equal to the
            // chip's child index spanning 1, not a heading, selected when checked; the third child
            // of its parent, for example, reports column 2.
            @Override
            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(view, info);
                // getParent here is the chip's parent, not the button's, since the anonymous class
                // calls the outer FilterChip's method.
                ViewParent parent = getParent();
                if (!(parent instanceof ViewGroup)) {
                    return;
                }
                // Reports the chip's position within its parent group and its checked state
                info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        0,
                        1,
                        ((ViewGroup) parent).indexOfChild(FilterChip.this),
                        1,
                        false,
                        isChecked()
                ));
            }
        });
    }

    @Override // android.widget.Checkable
    public boolean isChecked() {
        return button.isChecked();
    }

    @Override // android.widget.Checkable
    public void setChecked(boolean checked) {
        button.setChecked(checked);
    }

    @Override // android.view.View
    public void setOnClickListener(View.OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    public final void setText(CharSequence text) {
        button.setText(text);
    }

    @Override // android.widget.Checkable
    public void toggle() {
        button.toggle();
    }
}
