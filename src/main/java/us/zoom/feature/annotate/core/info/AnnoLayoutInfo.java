/*
 * Mutable layout record for an annotation view: Android Rects for the view, page and content
 * areas, a page position, and an affine transform. The rects and the position are final objects
 * that the setters update in place, while the transform is replaced as a whole. getScaleInfo
 * derives the text-sizing figures from the transform's x scale and the page rect's size.
 */
package us.zoom.feature.annotate.core.info;

import android.graphics.Rect;

/**
 * 布局区域
 */
public class AnnoLayoutInfo {

    /**
     * The getters below return these same Rect objects, so a caller that edits one changes this
     * layout.
     */
    private final Rect viewRect;
    private final Rect pageRect;
    private final Rect contentRect;
    //在整页中的坐标
    private final AnnoPagePosition pagePosition;
    //变换信息
    private AnnoTransform transform;

    public AnnoLayoutInfo() {
        viewRect = new Rect();
        pageRect = new Rect();
        contentRect = new Rect();
        pagePosition = new AnnoPagePosition();
        // A fresh transform has every value at 0, so getScaleInfo reports scale 0 until
        // setTransform supplies another transform.
        transform = new AnnoTransform();
    }

    public Rect getContentRect() {
        return contentRect;
    }

    public Rect getPageRect() {
        return pageRect;
    }

    public AnnoTransform getTransform() {
        return transform;
    }

    public AnnoPagePosition getPagePosition() {
        return pagePosition;
    }

    public Rect getViewRect() {
        return viewRect;
    }

    /**
     * Takes edge coordinates; setViewBounds is the variant that takes a position and a size.
     */
    public void setViewRect(int left, int top, int right, int bottom) {
        viewRect.set(left, top, right, bottom);
    }

    public void setPageRect(int left, int top, int right, int bottom) {
        pageRect.set(left, top, right, bottom);
    }

    public void setContentRect(int left, int top, int right, int bottom){
        contentRect.set(left, top, right, bottom);
    }

    /**
     * Updates the existing position object, so references already obtained from getPagePosition
     * see the new values.
     */
    public void setPagePosition(int x, int y) {
        pagePosition.setPageX(x);
        pagePosition.setPageY(y);
    }

    public void setTransform(AnnoTransform transform) {
        this.transform = transform;
    }

    /**
     * Plain holder for a 2D affine matrix: scale, skew and translate on each axis. The no-argument
     * constructor leaves them all at 0.
     */
    public static class AnnoTransform {
        private float scaleX;
        private float scaleY;
        private float skewX;
        private float skewY;
        private float translateX;
        private float translateY;

        public AnnoTransform() {
        }

        public AnnoTransform(float scaleX, float scaleY, float skewX, float skewY, float translateX, float translateY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.skewX = skewX;
            this.skewY = skewY;
            this.translateX = translateX;
            this.translateY = translateY;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getSkewX() {
            return skewX;
        }

        public float getSkewY() {
            return skewY;
        }

        public float getTranslateX() {
            return translateX;
        }

        public float getTranslateY() {
            return translateY;
        }
    }

    public static class AnnoPagePosition {
        private int pageX;
        private int pageY;

        public AnnoPagePosition() {
            this.pageX = 0;
            this.pageY = 0;
        }

        public AnnoPagePosition(int pageX, int pageY) {
            this.pageX = pageX;
            this.pageY = pageY;
        }

        /**
         * Restores the same origin that the no-argument constructor sets.
         */
        public void reset() {
            this.pageX = 0;
            this.pageY = 0;
        }

        public int getPageX() {
            return pageX;
        }

        public int getPageY() {
            return pageY;
        }

        public void setPageY(int pageY) {
            this.pageY = pageY;
        }

        public void setPageX(int pageX) {
            this.pageX = pageX;
        }
    }

    /**
     * Records where the annotation view was placed: the view rect from its position and size
     * (setViewBounds(10, 20, 100, 200) gives the rect 10, 20, 110, 220).
     */
    public void setViewBounds(int x, int y, int width, int height) {
        viewRect.set(x, y, x + width, y + height);
    }

    /** The scale the page is drawn at and the page's size, as the text box sizes its font and box. */
    public ScaleInfo getScaleInfo() {
        // Uses only scaleX, so a transform with different x and y scales is reduced to its x
        // scale. Example: page rect (0, 0, 800, 600) with scaleX 1.5 gives scale 1.5, width 800,
        // height 600.
        return new ScaleInfo(transform.getScaleX(), pageRect.width(), pageRect.height());
    }

    /**
     * Immutable snapshot: later changes to the layout do not reach an existing ScaleInfo.
     */
    public static class ScaleInfo {
        private final float scale;
        private final int width;
        private final int height;

        public ScaleInfo(float scale, int width, int height) {
            this.scale = scale;
            this.width = width;
            this.height = height;
        }

        public float getScale() {
            return scale;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
