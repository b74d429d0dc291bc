/*
 * Holds one rich-text style and the list of character ranges it covers. addOffset either appends a
 * new range or merges it into the first stored range when the two overlap or touch. removeOffset
 * drops the first range whose start and end both match. The list getter returns the live list, so
 * callers see later changes.
 */
package us.zoom.internal.impl;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IRichTextStyleItem;
import us.zoom.sdk.IRichTextStyleOffset;
import us.zoom.sdk.RichTextStyle;

public class RichTextStyleItemImpl implements IRichTextStyleItem {

    private final RichTextStyle textStyle;
    private final List<IRichTextStyleOffset> offsets = new ArrayList<>();

    public RichTextStyleItemImpl(final RichTextStyle style) {
        textStyle = style;
    }

    public void addOffset(final IRichTextStyleOffset offset) {
        if (offsets.size() == 0) {
            offsets.add(offset);
        } else if (offsets.size() > 0) {
            // Only the first stored range is compared. Ranges that share an end point count as
            // overlapping: for stored 0-5 and new 5-7, both tests are false, so the ranges merge
            // to 0-7.
            if (offset.getPositionEnd() < offsets.get(0).getPositionStart()
                || offset.getPositionStart() > offsets.get(0).getPositionEnd()) {
                offsets.add(offset);
            } else {
                // Example: stored 0-5, new 3-8 gives start 0 and end 8. The one range 0-8 takes
                // the place of the stored 0-5.
                final int start = Math.min(offset.getPositionStart(), offsets.get(0).getPositionStart());
                final int end = Math.max(offset.getPositionEnd(), offsets.get(0).getPositionEnd());
                // The merged range keeps the reserve value of the new offset.
                offsets.set(0, new RichTextStyleOffset(start, end, offset.getReserve()));
            }
        }
    }

    public void removeOffset(final IRichTextStyleOffset offset) {
        if (offsets.size() == 0) {
            return;
        }
        int index = -1;
        for (int i = 0; i < offsets.size(); i++) {
            // Matching uses positions only; the reserve value is not compared.
            if (offsets.get(i).getPositionStart() == offset.getPositionStart()
                    && offsets.get(i).getPositionEnd() == offset.getPositionEnd()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            offsets.remove(index);
        }
    }

    @Override
    public RichTextStyle getTextStyle() {
        return textStyle;
    }

    @Override
    public List<IRichTextStyleOffset> getTextStyleOffsetList() {
        return offsets;
    }

    @Override
    public String toString() {
        return "IRichTextStyleItem(" +
                "textStyle: " + textStyle +
                ", textStyleOffsets: " + offsets +
                ")";
    }
}
