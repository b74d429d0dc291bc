package us.zoom.meeting.multitasking.controller.data;

import android.util.Size;

import kotlin.Pair;

/**
 * Offset is an untyped Pair, so callers must know its element types.
 */
public interface MultitaskingDataSource {
    int getMode();

    int getSpanCount();

    Pair getOffset();

    void setPreviewSize(Size size);

    void refresh();

    void reset();
}
