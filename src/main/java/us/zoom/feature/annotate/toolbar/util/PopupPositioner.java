/*
 * Places a PopupWindow beside an anchor view. It measures the popup content, takes the anchor's
 * window-coordinate bounds from computeAnchorBounds and builds candidate offsets with the calc
 * helpers. It then picks one candidate by a fit test and hands it to updateOrShow, which moves a
 * popup already showing or shows a hidden one. There are three rules: above with fallback below,
 * below with fallback above, and right with fallback left. The static entry points use INSTANCE
 * and the $default bridges, whose bitmask turns chosen optional arguments into null.
 */
package us.zoom.feature.annotate.toolbar.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.UiUtils;

public final class PopupPositioner {

    @NonNull
    public static final PopupPositioner INSTANCE = new PopupPositioner();

    public static final int DEFAULT_ALIGN = 0;

    private static final int ANCHOR_MARGIN = 20;

    private PopupPositioner() {
    }

    /**
     * Prefers above the anchor and switches below when the popup's top would fall above the
     * content root's top. Example: anchor left 100, top 300, size 80x40, popup 200x100, content
     * top 50. Above gives x 100+40-100=40 and y 300-100-20=180, so it is kept. With anchor top
     * 100, y would be -20, so below is used at y 100+40+20=160.
     */
    public final void positionAboveOrBelow(@NonNull PopupWindow popupWindow, @NonNull View anchor, @NonNull Rect anchorBounds) {
        int popupWidth = UiUtils.getViewWidth(popupWindow.getContentView());
        int popupHeight = UiUtils.getViewHeight(popupWindow.getContentView());
        int contentTop = getContentTop(popupWindow);

        int[] aboveOffsets = calcAboveOffsets(anchorBounds, popupWidth, popupHeight);
        int[] offsets = aboveOffsets[1] < contentTop
                ? calcBelowOffsets(anchorBounds, popupWidth)
                : aboveOffsets;

        updateOrShow(popupWindow, offsets, anchor);
    }

    // Bit 2 drops the offset, bit 4 the margin.
    public static Rect computeAnchorBounds$default(PopupPositioner popupPositioner, View view, int[] iArr, Rect rect, int i, Object obj) {
        return popupPositioner.computeAnchorBounds(view, (i & 2) != 0 ? null : iArr, (i & 4) != 0 ? null : rect);
    }

    @NonNull
    public final Rect computeAnchorBounds(@NonNull View anchor, int[] offset, Rect margin) {
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);

        int x = loc[0] + (offset != null ? offset[0] : 0);
        int y = loc[1] + (offset != null ? offset[1] : 0);

        return new Rect(x - (margin != null ? margin.left : 0),
                y - (margin != null ? margin.top : 0),
                anchor.getMeasuredWidth() + x + ((margin != null ? margin.right : 0) << 1),
                anchor.getMeasuredHeight() + y + ((margin != null ? margin.bottom : 0) << 1));
    }

    /**
     * Returns 0 when the popup content has no activity; above placement is then rejected only for
     * a negative top.
     */
    private final int getContentTop(PopupWindow popupWindow) {
        View contentRoot = getContentRootView(popupWindow);
        return contentRoot != null ? contentRoot.getTop() : 0;
    }

    private final void updateOrShow(@NonNull PopupWindow popup, int[] offsets, @NonNull View anchor) {
        // Passing -1 for width and height keeps the popup's current size while moving it.
        if (popup.isShowing()) {
            popup.update(offsets[0], offsets[1], -1, -1);
        } else {
            // Gravity 0 (no gravity) makes the offsets count from the window's top-left corner.
            popup.showAtLocation(anchor, 0, offsets[0], offsets[1]);
        }
    }

    /**
     * Centres the popup horizontally on the anchor and leaves ANCHOR_MARGIN between the popup's
     * bottom and the anchor's top; the halves use integer division, so odd widths round down.
     */
    private final int[] calcAboveOffsets(@NonNull Rect anchorBounds, int popupWidth, int popupHeight) {
        return new int[]{anchorBounds.left + anchorBounds.width() / 2 - popupWidth / 2,
                anchorBounds.top - popupHeight - ANCHOR_MARGIN};
    }

    private final int[] calcBelowOffsets(@NonNull Rect anchorBounds, int popupWidth) {
        return new int[]{anchorBounds.left + anchorBounds.width() / 2 - popupWidth / 2,
                anchorBounds.top + anchorBounds.height() + ANCHOR_MARGIN};
    }

    private final int[] calcRightOffsets(@NonNull Rect anchorBounds, int popupHeight) {
        // Centres the popup vertically on the anchor with its left edge ANCHOR_MARGIN past the
        // anchor's right edge; calcLeftOffsets mirrors this on the other side.
        return new int[]{anchorBounds.left + anchorBounds.width() + ANCHOR_MARGIN,
                anchorBounds.top + anchorBounds.height() / 2 - popupHeight / 2};
    }

    private final int[] calcLeftOffsets(@NonNull Rect anchorBounds, int popupWidth, int popupHeight) {
        return new int[]{anchorBounds.left - popupWidth - ANCHOR_MARGIN,
                anchorBounds.top + anchorBounds.height() / 2 - popupHeight / 2};
    }

    // Bit 4 drops the offset, bit 8 the margin.
    public static void showBelowAnchor$default(PopupWindow popupWindow, View view, int[] iArr, Rect rect, int i, Object obj) {
        if ((i & 4) != 0) {
            iArr = null;
        }
        if ((i & 8) != 0) {
            rect = null;
        }
        showBelowAnchor(popupWindow, view, iArr, rect);
    }

    public static final void showBelowAnchor(@NonNull PopupWindow popupWindow, @NonNull View view, int[] iArr, Rect rect) {
        INSTANCE.positionAboveOrBelow(popupWindow, view, INSTANCE.computeAnchorBounds(view, iArr, rect));
    }

    private final View getContentRootView(@NonNull PopupWindow popupWindow) {
        Activity activity = UiUtils.findActivity(popupWindow.getContentView());
        return activity != null ? activity.findViewById(android.R.id.content) : null;
    }

    public static final void showWithOffset(@NonNull PopupWindow popupWindow, @NonNull View view, int[] iArr) {
        showBelowAnchor$default(popupWindow, view, iArr, null, 8, null);
    }

    // Bit 4 drops the offset, bit 8 the margin.
    public static void showAtRect$default(PopupWindow popupWindow, View view, int[] iArr, Rect rect, int i, Object obj) {
        if ((i & 4) != 0) {
            iArr = null;
        }
        if ((i & 8) != 0) {
            rect = null;
        }
        showAtRect(popupWindow, view, iArr, rect);
    }

    /**
     * The anchor bounds come from the given view, but the popup is shown against the activity's
     * content root; when there is no content root, nothing is shown.
     */
    public static final void showAtRect(@NonNull PopupWindow popupWindow, @NonNull View view, int[] iArr, Rect rect) {
        Rect rect2 = INSTANCE.computeAnchorBounds(view, iArr, rect);
        View contentRoot = INSTANCE.getContentRootView(popupWindow);
        if (contentRoot == null) {
            return;
        }
        INSTANCE.positionBelowOrAbove(popupWindow, contentRoot, rect2);
    }

    /**
     * Prefers below the anchor and switches above when the popup's top would lie lower than the
     * viewport bottom minus the popup height. Example: viewport bottom 1000, popup height 100,
     * anchor top 850 and height 40 give a below y of 910. That exceeds 900, so the popup goes
     * above at 850-100-20=730. The viewport is the content view's bounds, or the root view's
     * bounds when no content view is found.
     */
    public final void positionBelowOrAbove(@NonNull PopupWindow popupWindow, @NonNull View anchorView, @NonNull Rect anchorBounds) {
        int popupWidth = UiUtils.getViewWidth(popupWindow.getContentView());
        int popupHeight = UiUtils.getViewHeight(popupWindow.getContentView());

        int[] belowOffsets = calcBelowOffsets(anchorBounds, popupWidth);
        View rootView = anchorView.getRootView();
        View contentView = rootView.findViewById(android.R.id.content);
        if (contentView != null) {
            rootView = contentView;
        }
        Rect viewportBounds = computeAnchorBounds$default(this, rootView, null, null, 6, null);

        int[] aboveOffsets = belowOffsets[1] > viewportBounds.bottom - popupHeight
                ? calcAboveOffsets(anchorBounds, popupWidth, popupHeight)
                : belowOffsets;

        updateOrShow(popupWindow, aboveOffsets, anchorView);
    }

    public final void showWithAlignment(@NonNull PopupWindow popupWindow, @NonNull View view, boolean z) {
        Rect anchorBounds = computeAnchorBounds$default(this, view, null, null, 6, null);
        if (z) {
            positionRight(popupWindow, view, anchorBounds);
        } else {
            positionBelowOrAbove(popupWindow, view, anchorBounds);
        }
    }

    public final void positionRight(@NonNull PopupWindow popupWindow, @NonNull View anchorView, @NonNull Rect rect) {
        int popupWidth = UiUtils.getViewWidth(popupWindow.getContentView());
        int popupHeight = UiUtils.getViewHeight(popupWindow.getContentView());

        int[] rightOffsets = calcRightOffsets(rect, popupHeight);
        Rect windowFrame = new Rect();
        anchorView.getWindowVisibleDisplayFrame(windowFrame);
        // Falls back to the left side when the right-side x exceeds the visible frame width minus
        // the popup width; with a frame width of 1080 and a popup 300 wide, any x above 780 flips.
        int[] offsets = rightOffsets[0] > windowFrame.width() - popupWidth
                ? calcLeftOffsets(rect, popupWidth, popupHeight)
                : rightOffsets;

        int[] finalOffsets = offsets;
        // The array is changed in place; only the top is clamped to 0, and x is left as computed.
        finalOffsets[1] = Math.max(0, finalOffsets[1]);

        updateOrShow(popupWindow, finalOffsets, anchorView);
    }

    public static final void show(@NonNull PopupWindow popupWindow, @NonNull View view) {
        // Mask 12 sets both the offset and the margin to null.
        showBelowAnchor$default(popupWindow, view, null, null, 12, null);
    }
}
