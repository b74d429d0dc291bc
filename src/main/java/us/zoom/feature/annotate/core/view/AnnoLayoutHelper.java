/*
 * Sizes and places an annotation view from its layout info and writes the chosen bounds back into
 * that info. It handles margin params for views inside a layout and window params for views added
 * as windows; any other params type yields null. Full screen (the OLD_WB draw type) fills the
 * content rect at the origin; otherwise the view takes the smaller of content and page size and
 * sits at the page rect's top-left, clamped to zero.
 */
package us.zoom.feature.annotate.core.view;

import android.view.ViewGroup;
import android.view.WindowManager;

import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoLayoutInfo;
import us.zoom.feature.annotate.core.info.AnnoViewInfo;

/**
 * @Description: 标注View布局的help class
 */
public class AnnoLayoutHelper {

    /**
     * Returns the same params object it was given, mutated, or null when a non-full-screen content
     * or page size is zero or the params are of neither type; callers must handle null.
     */
    public static ViewGroup.LayoutParams computeLayoutParams(
            AnnoViewInfo annoViewInfo, ViewGroup.LayoutParams layoutParams, LayoutCallback layoutCallback) {
        boolean isFullScreen = annoViewInfo.getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.OLD_WB;

        AnnoLayoutInfo layoutInfo = annoViewInfo.getLayoutInfo();
        AnnoLayoutInfo.AnnoPagePosition pageRectPos = layoutInfo.getPagePosition();
        int layoutWidth = layoutInfo.getContentRect().width();
        int layoutHeight = layoutInfo.getContentRect().height();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (isFullScreen) {
                marginLayoutParams.width = layoutWidth;
                marginLayoutParams.height = layoutHeight;
                marginLayoutParams.leftMargin = 0;
                marginLayoutParams.topMargin = 0;
            } else {
                int pageWidth = layoutInfo.getPageRect().width();
                int pageHeight = layoutInfo.getPageRect().height();
                if (layoutWidth == 0 || layoutHeight == 0 || pageHeight == 0 || pageWidth == 0) {
                    return null;
                }

                // Example: content 1080x1920, page rect 1200x800 at left -50, top 100, page
                // position (0, 0): w = 1080, h = 800, x = 0, y = 100.
                int w = Math.min(layoutWidth, pageWidth);
                int h = Math.min(layoutHeight, pageHeight);
                int x = Math.max(0, layoutInfo.getPageRect().left + pageRectPos.getPageX());
                int y = Math.max(0, layoutInfo.getPageRect().top + pageRectPos.getPageY());

                marginLayoutParams.width = w;
                marginLayoutParams.height = h;
                marginLayoutParams.leftMargin = x;
                marginLayoutParams.topMargin = y;

                // Receives both the clamped position and the unclamped page position, (0, 100,
                // -50, 100) in the example above; layoutCallback must be non-null on this path.
                layoutCallback.onRectChanged(x, y, layoutInfo.getPageRect().left + pageRectPos.getPageX(), layoutInfo.getPageRect().top + pageRectPos.getPageY());
            }

            layoutInfo.setViewBounds(
                    marginLayoutParams.leftMargin,
                    marginLayoutParams.topMargin,
                    marginLayoutParams.width,
                    marginLayoutParams.height
            );
            return marginLayoutParams;
        }

        if (layoutParams instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) layoutParams;
            int w, h, x, y;
            if (isFullScreen) {
                w = layoutWidth;
                h = layoutHeight;
                x = 0;
                y = 0;
            } else {
                int pageWidth = layoutInfo.getPageRect().width();
                int pageHeight = layoutInfo.getPageRect().height();
                if (layoutWidth == 0 || layoutHeight == 0 || pageHeight == 0 || pageWidth == 0) {
                    return null;
                }

                w = Math.min(layoutWidth, pageWidth);
                h = Math.min(layoutHeight, pageHeight);
                // Unlike the margin path, the window path ignores the page position offset and
                // does not call the callback.
                x = Math.max(0, layoutInfo.getPageRect().left);
                y = Math.max(0, layoutInfo.getPageRect().top);
            }

            windowLayoutParams.width = w;
            windowLayoutParams.height = h;
            windowLayoutParams.x = x;
            windowLayoutParams.y = y;

            layoutInfo.setViewBounds(
                    x, y,
                    w, h
            );
            return windowLayoutParams;
        }

        return null;
    }

    public interface LayoutCallback {
        void onRectChanged(int x, int y, int oriX, int oriY);
    }
}
