/*
 * A segmented-control button that reports itself to accessibility as one cell of a single-row
 * collection. When a checkedIcon is set, setChecked shows it while checked and clears the icon
 * when unchecked. With no checkedIcon, the icon is left as it is.
 */
package us.zoom.prism.segmentedcontrol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.common.CheckedStateDescriber;
import us.zoom.prism.common.SelectedStateDescriber;
import us.zoom.prism.extension.ContextUtils;
import us.zoom.videomeetings.R;

/**
 * An item of a segmented control.
 *
 * While [isChecked] is true and a [checkedIcon] is set, the item shows the [checkedIcon].
 **/
public final class SegmentedControlItem extends ZMPrismButton {
    public SegmentedControlItem(@NonNull Context context) {
        super(ContextUtils.createThemedContext(context, R.style.ZMPrismSegmentedItem), null, 0);
        setIconGravity(1);
    }

    @Nullable
    private Drawable checkedIcon;

    @Nullable
    public final Drawable getCheckedIcon() {
        return this.checkedIcon;
    }

    public final void setCheckedIcon(@Nullable Drawable checkedIcon) {
        // Intrinsics.areEqual treats two nulls as equal, so setting the same drawable again does
        // nothing. While unchecked, the new icon is only stored and appears on the next
        // setChecked(true). Setting null while checked clears the shown icon.
        if (!Intrinsics.areEqual(this.checkedIcon, checkedIcon)) {
            this.checkedIcon = checkedIcon;
            if (this.isChecked()) {
                setIcon(checkedIcon);
            }
        }
    }

    /**
     * In multi selection mode the item's state is described as checked, otherwise as selected.
     **/
    public final void setIsMultiSelection(boolean multiSelection) {
        setStateDescriptionStrategy(multiSelection ? CheckedStateDescriber.INSTANCE :
                SelectedStateDescriber.INSTANCE);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Without a checkedIcon, an icon set elsewhere is kept, so only items that have a
        // checkedIcon lose their icon when unchecked.
        Drawable checkedIcon = this.checkedIcon;
        if (checkedIcon != null) {
            setIcon(!checked ? null : checkedIcon);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        } else {
            // Example: the third child of its parent reports row 0, column 2, spans of 1, no
            // heading, and selected when checked. With no ViewGroup parent, such as while
            // detached, no collection item info is added.
            int columnIndex = ((ViewGroup) parent).indexOfChild(this);
            info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1,
                    columnIndex, 1, false, this.isChecked()));
        }
    }
}
