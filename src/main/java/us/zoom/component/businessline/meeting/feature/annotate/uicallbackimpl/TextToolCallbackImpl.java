/*
 * Connects the text box tool to the annotation engine and to the instance's layout. Finished text
 * goes through the window JNI API using the session handle, while menu parameters come from the
 * UI-control API using the anno handle. Bounds, size mapping and the layout snapshot are derived
 * from the coordinator's layout info and from whether this side is the presenter.
 */
package us.zoom.component.businessline.meeting.feature.annotate.uicallbackimpl;

import android.graphics.Rect;

import com.belrozo.annotate.protos.AnnotationProtos;

import us.zoom.feature.annotate.core.business.IAnnoSourceApi;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.info.AnnoLayoutInfo;
import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;
import us.zoom.feature.annotate.toolbar.uicallback.TextBoxUiCallback;

public class TextToolCallbackImpl extends AnnoCallbackBase implements TextBoxUiCallback {
    public TextToolCallbackImpl(AnnoInstInfo annoInfo, IAnnoSourceApi sourceApi) {
        super(annoInfo, sourceApi);
    }

    @Override
    public void applyTextData(short[] pix, AnnotationProtos.AnnoTextDataInfo textToolParams) {
        // Uses the session handle, not the anno handle used by the other methods; the edit is
        // dropped when it is 0.
        long sessionHandle = getSessionHandle();
        if (sessionHandle != 0) {
            getJniApi().editTextDidEndEditing(sessionHandle, pix, textToolParams);
        }
    }

    @Override
    public AnnotationProtos.AnnoTextMenuInfo getMenuInfo() {
        long handle = getHandle();
        if (handle != 0) {
            return getAnnoApi().getTextToolParams(handle);
        }
        // Null when there is no handle, so the text menu must cope with missing parameters.
        return null;
    }

    @Override
    public int mapPageIndex(int theOriginSize) {
        AnnotateCoordinator inst = getAnnoInst();
        if (inst == null) {
            return theOriginSize;
        }
        boolean isInSurfaceView = inst.getConfig().getDrawConfig().isPresenter();
        float percent = inst.getConfig().getLayoutInfo().getScaleInfo().getScale();
        // A presenter or a zero scale keeps the size as given. Otherwise the size is divided by
        // the scale and truncated: 100 at scale 0.5 gives 200, and at 0.3 gives 333. The zero
        // check keeps the code from dividing by zero.
        return (isInSurfaceView || percent == 0) ? theOriginSize : (int) (theOriginSize / percent);
    }

    @Override
    public Rect getBounds() {
        AnnotateCoordinator inst = getAnnoInst();
        if (inst != null) {
            AnnoLayoutInfo info = inst.getConfig().getLayoutInfo();
            boolean hasAnyAction = inst.getConfig().getDrawConfig().isPresenter();
            // The presenter gets the whole view rect; everyone else gets the content rect.
            return hasAnyAction ? info.getViewRect() : info.getContentRect();
        }
        return null;
    }

    @Override
    public TextBoxLayout getLayoutState() {
        AnnotateCoordinator inst = getAnnoInst();
        if (inst != null) {
            AnnoLayoutInfo info = inst.getConfig().getLayoutInfo();
            // Packs the content rect's top-left corner, the scaled width and height, the scale and
            // the presenter flag into one layout value for the text box.
            return new TextBoxLayout(info.getContentRect().left, info.getContentRect().top,
                    info.getScaleInfo().getWidth(), info.getScaleInfo().getHeight(),
                    info.getScaleInfo().getScale(), inst.getConfig().getDrawConfig().isPresenter());
        }
        return null;
    }
}
