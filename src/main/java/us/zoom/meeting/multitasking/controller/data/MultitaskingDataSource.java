package us.zoom.meeting.multitasking.controller.data;

import android.util.Size;

import kotlin.Pair;

import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * Offset is the meeting's current principal scene and the view inside it, or null when unknown.
 */
public interface MultitaskingDataSource {
    int getMode();

    int getSpanCount();

    Pair<PrincipleScene, InsideScene> getOffset();

    void setPreviewSize(Size size);

    void refresh();

    void reset();
}
