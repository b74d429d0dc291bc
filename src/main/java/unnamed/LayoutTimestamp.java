package unnamed;

import us.zoom.feature.annotate.core.view.AnnoLayoutHelper;
import us.zoom.feature.annotate.core.viewdelegate.TextureViewDelegate;

/**
 * Layout callback of an annotation layer: the position the layer was given goes to the UI as the
 * feedback offset of the annotation whose render view handle the layout was made for (timestamp).
 */
public final class LayoutTimestamp implements AnnoLayoutHelper.LayoutCallback {
    public final long timestamp;

    public LayoutTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void onRectChanged(int x, int y, int oriX, int oriY) {
        TextureViewDelegate.forwardFeedbackOffset(x, y, timestamp, oriX, oriY);
    }
}
