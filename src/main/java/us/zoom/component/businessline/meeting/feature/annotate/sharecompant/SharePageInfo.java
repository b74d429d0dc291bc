package us.zoom.component.businessline.meeting.feature.annotate.sharecompant;

import android.graphics.Bitmap;

/**
 * The page of a share when its capture pauses: the annotation handle reads its picture.
 */
public interface SharePageInfo {
    /** The shared view as drawn, or null when nothing is drawn yet. */
    Bitmap getShareViewBitmap();
}
